/*
 * Button handler for the dialog from Login.showErrorMessage; any click logs out, finishes tracked
 * activities and ends the process.
 */
package com.unicom.ptcard.activities.login;

import android.content.DialogInterface;

/**
* 展示错误异常的对话框的点击监听器
* 
*/
class ErrorDialogExitListener implements DialogInterface.OnClickListener {
	final Login login;
	ErrorDialogExitListener(Login login) {
		this.login = login;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.login.logoutAndExit();
	}
}
