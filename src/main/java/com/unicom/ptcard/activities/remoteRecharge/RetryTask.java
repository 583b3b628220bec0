package com.unicom.ptcard.activities.remoteRecharge;

class RetryTask implements Runnable {

	final StartRetryListener activity;

	RetryTask(StartRetryListener startretrylistener) {
		activity = startretrylistener;
	}

	@Override
	public void run() {
		activity.activity.payByAlipay(false);
	}
}
