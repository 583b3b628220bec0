/*
 * Cancel handler for the first-start usage notice: declining it logs out and ends the whole
 * process, so the app is not used.
 */
package com.unicom.ptcard.activities.login;

import android.content.DialogInterface;

/**
 * 不同意使用须知监听器，直接退出
 *
 */
class NoticeCancelListener implements DialogInterface.OnClickListener {
	final Login login;
	NoticeCancelListener(Login login) {
		this.login = login;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.login.logoutAndExit();
	}
}
