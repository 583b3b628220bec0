package com.unicom.ptcard.activities.remoteRecharge;

import android.view.View;

class StartBindListener implements android.view.View.OnClickListener {

	final RemoteRecharge activity;

	StartBindListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(View v) {
		activity.pollThread = new Thread(activity.stopRechargeRunnable);
		activity.pollThread.start();
	}
}
