/*
 * On click, when the shake reminder is on in dataService and checkAmount(true) passes, clears
 * stopped and starts rechargeRunnable on a new thread kept in rechargeThread.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.view.View;

class RechargeClickListener implements android.view.View.OnClickListener {

	final RemoteRecharge activity;

	RechargeClickListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(View v) {
		// The && short-circuits, so checkAmount is not called at all while the shake reminder is
		// off.
		if (activity.app.dataService.isShakeRemind() && activity.checkAmount(true)) {
			activity.stopped = false;
			activity.rechargeThread = new Thread(activity.rechargeRunnable);
			activity.rechargeThread.start();
		}
	}
}
