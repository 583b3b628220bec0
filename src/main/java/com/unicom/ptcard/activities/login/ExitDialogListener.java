/*
 * Button handler for the prompt posted by ShowMessageRunnable; it reaches Login through that
 * runnable, then logs out and ends the process.
 */
package com.unicom.ptcard.activities.login;

import android.content.DialogInterface;

/**
* 对话框的退出操作
* 
*/
class ExitDialogListener implements DialogInterface.OnClickListener {
	final ShowMessageRunnable owner;
	ExitDialogListener(ShowMessageRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.login.logoutAndExit();
	}
}
