package com.unicom.ptcard.activities.remoteRecharge;

class LoadingStateTask implements Runnable {

	final RemoteRecharge activity;

	LoadingStateTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		activity.applyRefund(false);
	}
}
