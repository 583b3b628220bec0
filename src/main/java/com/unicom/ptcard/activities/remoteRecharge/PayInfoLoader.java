/*
 * Checks whether the Alipay app is installed, stores the answer in activity.ready, then wakes one
 * thread waiting on activity.lock.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.pay.alipay.AlipayAppChecker;

class PayInfoLoader implements Runnable {

	final RemoteRecharge activity;

	PayInfoLoader(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		AlipayAppChecker fetcher = new AlipayAppChecker(activity);
		// ready is written before the notify, so the woken thread sees the result once it
		// reacquires the lock.
		activity.ready = fetcher.isInstalled();
		// wake up the thread waiting for the result
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
