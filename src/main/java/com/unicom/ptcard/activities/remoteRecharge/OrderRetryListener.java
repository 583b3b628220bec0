package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class OrderRetryListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	OrderRetryListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendSmsOrder();
	}
}
