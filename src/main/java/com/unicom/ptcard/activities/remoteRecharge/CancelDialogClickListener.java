/*
 * On click, dismisses alertDialog if one is set, then starts shakeRunnable on a new thread.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.view.View;

class CancelDialogClickListener implements android.view.View.OnClickListener {

	final RemoteRecharge activity;

	CancelDialogClickListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(View v) {
		if (activity.alertDialog != null) {
			activity.alertDialog.dismiss();
		}
		// The thread starts whether or not a dialog existed to dismiss.
		new Thread(activity.shakeRunnable).start();
	}
}
