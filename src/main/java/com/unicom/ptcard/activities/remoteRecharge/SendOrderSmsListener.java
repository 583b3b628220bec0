/*
 * Dialog button listener that sends the order SMS through sendSmsOrder, on the thread that
 * delivers the click.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class SendOrderSmsListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	SendOrderSmsListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendSmsOrder();
	}
}
