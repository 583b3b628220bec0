/*
 * Dialog button listener with an empty onClick, so this close button triggers no work in
 * RemoteRecharge.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class CloseNoOpListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	CloseNoOpListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
