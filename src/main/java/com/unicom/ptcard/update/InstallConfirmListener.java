/*
 * Confirm-button handler that asks the installer to start the download using the stored context,
 * then closes the dialog.
 */
package com.unicom.ptcard.update;

import android.content.Context;
import android.content.DialogInterface;

class InstallConfirmListener implements DialogInterface.OnClickListener {
	private final Context context;

	InstallConfirmListener(PluginInstaller installer, Context context) {
		this.installer = installer;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.installer.startDownload(this.context);

		dialog.dismiss();
	}

	final PluginInstaller installer;
}
