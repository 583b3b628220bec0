/*
 * Dialog button listener that starts a new thread running the activity's refundRunnable, so the
 * refund call is kept off the UI thread.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class ApplyRefundListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	ApplyRefundListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(activity.refundRunnable).start();
	}
}
