/*
 * Dialog button listener with an empty onClick, so this dismiss button triggers no work in
 * RemoteRecharge.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class DismissNoOpListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	DismissNoOpListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
