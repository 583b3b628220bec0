/*
 * Runnable that calls payAfterOrder(false) on its RemoteRecharge, on whatever thread runs it.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class PayAfterOrderTask implements Runnable {

	final RemoteRecharge activity;

	PayAfterOrderTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		activity.payAfterOrder(false);
	}
}
