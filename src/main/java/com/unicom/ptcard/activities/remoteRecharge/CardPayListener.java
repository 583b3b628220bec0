/*
 * Dialog button listener that runs payByAlipay(false), the card payment, on a new thread and
 * stores that thread in the activity's refreshThread.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class CardPayListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	CardPayListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.refreshThread = new Thread(new CardPayTask(this));
		activity.refreshThread.start();
	}
}
