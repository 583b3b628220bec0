package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class StartPollListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	StartPollListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(activity.statusRunnable).start();
	}
}
