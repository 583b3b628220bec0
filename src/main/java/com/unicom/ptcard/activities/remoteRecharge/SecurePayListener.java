/*
 * Dialog button listener that runs payByAlipay(true), the secure payment, on a new thread and
 * stores that thread in the activity's refreshThread.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class SecurePayListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	SecurePayListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.refreshThread = new Thread(new SecurePayTask(this));
		activity.refreshThread.start();
	}
}
