/*
 * Runnable that calls activity.hideLoading(false) when run.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class HideLoadingTask implements Runnable {

	final RemoteRecharge activity;

	HideLoadingTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		activity.hideLoading(false);
	}
}
