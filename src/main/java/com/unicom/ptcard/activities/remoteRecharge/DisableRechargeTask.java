package com.unicom.ptcard.activities.remoteRecharge;

class DisableRechargeTask implements Runnable {

	final RemoteRecharge activity;

	DisableRechargeTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		activity.queryOneKeyResult(false);
	}
}
