/*
 * Dialog button listener with an empty onClick, so this confirm button triggers no work in
 * RemoteRecharge.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class ConfirmNoOpListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	ConfirmNoOpListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
