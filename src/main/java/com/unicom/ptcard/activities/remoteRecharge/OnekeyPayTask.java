/*
 * Runnable that calls payByOnekey(false) on its RemoteRecharge, on whatever thread runs it.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class OnekeyPayTask implements Runnable {

	final RemoteRecharge activity;

	OnekeyPayTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		activity.payByOnekey(false);
	}
}
