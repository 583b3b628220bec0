/*
 * Confirm handler for the dialog shown when no valid phone number was loaded; it logs out and ends
 * the process.
 */
package com.unicom.ptcard.activities.login;

import android.content.DialogInterface;

/**
 * 再登录弹框确定按钮监听。
 *
 */
class ReloginExitListener implements DialogInterface.OnClickListener {
	final Login login;
	ReloginExitListener(Login login) {
		this.login = login;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.login.logoutAndExit();
	}
}
