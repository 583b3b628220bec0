/*
 * On click, starts stopRechargeRunnable on a new thread and keeps that thread in
 * stopRechargeThread.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.view.View;

class StartBindListener implements android.view.View.OnClickListener {

	final RemoteRecharge activity;

	StartBindListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(View v) {
		activity.stopRechargeThread = new Thread(activity.stopRechargeRunnable);
		activity.stopRechargeThread.start();
	}
}
