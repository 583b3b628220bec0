package com.unicom.ptcard.activities.remoteRecharge;

class ToggleLoadingTask implements Runnable {

	final RemoteRecharge activity;

	ToggleLoadingTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		activity.onReserved(false);
	}
}
