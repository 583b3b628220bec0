package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.util.RechargeHelper;

/**
 * Shows a progress message, sleeps in a fixed loop, then shows a SIM access error; the loading is
 * dismissed in finally whether the loop ends or throws.
 */
class ReadInternalTagTask implements Runnable {

	final RemoteRecharge activity;

	ReadInternalTagTask(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void run() {
		try {
			activity.showProgress(activity.handler, "正在开启，稍等片刻哦~~");
			int time = 0;
			// time rises by 2 on each pass and stops at 100, so the loop runs 50 times of 200 ms
			// each, about 10 seconds.
			do {
				time += 2;
				RechargeHelper.logInfo((new StringBuilder())
						.append("休眠200毫秒 : ").append(time).toString());
				Thread.sleep(200);
			} while (time != 100);
			// The same error message is shown after a completed loop and in the catch.
			activity.showMessage("sim卡访问异常！");
		} catch (Exception e) {
			RechargeHelper.log((new StringBuilder())
					.append("readInternalTagRun Exception:").append(e.getMessage()).toString(), 2);
			activity.showMessage("sim卡访问异常！");
		} finally {
			activity.postDismissLoading(activity.handler);
		}
	}
}
