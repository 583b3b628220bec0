/*
 * On click, runs checkAmount(false) and starts securityCheckRunnable on a new thread only if the
 * amount passes.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.view.View;

class StartRechargeClickListener implements android.view.View.OnClickListener {

	final RemoteRecharge activity;

	StartRechargeClickListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkAmount(false)) {
			new Thread(activity.securityCheckRunnable).start();
		}
	}
}
