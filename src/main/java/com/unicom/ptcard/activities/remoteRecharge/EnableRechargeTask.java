package com.unicom.ptcard.activities.remoteRecharge;

class EnableRechargeTask implements Runnable {

	final RemoteRecharge activity;

	EnableRechargeTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		activity.payAfterOrder(false);
	}
}
