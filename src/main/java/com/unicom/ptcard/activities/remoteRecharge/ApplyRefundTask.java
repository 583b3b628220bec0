/*
 * Runnable that calls applyRefund(false) on its RemoteRecharge, on whatever thread runs it.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class ApplyRefundTask implements Runnable {

	final RemoteRecharge activity;

	ApplyRefundTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		activity.applyRefund(false);
	}
}
