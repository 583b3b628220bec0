package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.pay.alipay.PayInfoFetcher;

class PayInfoLoader implements Runnable {

	final RemoteRecharge activity;

	PayInfoLoader(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		PayInfoFetcher fetcher = new PayInfoFetcher(activity);
		activity.ready = fetcher.fetch();
		// wake up the thread waiting for the result
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
