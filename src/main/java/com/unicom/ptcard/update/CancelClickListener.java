/*
 * Dialog button handler that only dismisses the dialog; the installer reference is stored but not
 * used in onClick.
 */
package com.unicom.ptcard.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(PluginInstaller installer) {
		this.installer = installer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final PluginInstaller installer;
}
