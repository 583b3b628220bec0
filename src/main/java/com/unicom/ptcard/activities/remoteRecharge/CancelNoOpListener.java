/*
 * Dialog button listener with an empty onClick, so this cancel button triggers no work in
 * RemoteRecharge.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class CancelNoOpListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	CancelNoOpListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
