/*
 * Runnable that calls stopRecharge(false), which sets the activity's stopped flag and clears busy.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class StopRechargeTask implements Runnable {

	final RemoteRecharge activity;

	StopRechargeTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		activity.stopRecharge(false);
	}
}
