package com.unicom.ptcard.activities.remoteRecharge;

class StartTaskTask implements Runnable {

	final StartTaskListener activity;

	StartTaskTask(StartTaskListener starttasklistener) {
		activity = starttasklistener;
	}

	@Override
	public void run() {
		activity.activity.payByAlipay(true);
	}
}
