/*
 * Dialog button listener with an empty onClick, so this neutral button triggers no work in
 * RemoteRecharge.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class NeutralNoOpListener implements DialogInterface.OnClickListener {

	final RemoteRecharge activity;

	NeutralNoOpListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
