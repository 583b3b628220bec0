package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class StartTaskListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	StartTaskListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.refreshThread = new Thread(new StartTaskTask(this));
		activity.refreshThread.start();
	}
}
