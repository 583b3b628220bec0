package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class StartRetryListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	StartRetryListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.refreshThread = new Thread(new RetryTask(this));
		activity.refreshThread.start();
	}
}
