/*
 * Handles the confirm button of the first-start usage notice by clearing the first-start flag and
 * then starting the login check on Login.
 */
package com.unicom.ptcard.activities.login;

import android.content.DialogInterface;

/**
 * 确定使用须知监听器
 *
 */
class AgreeNoticeListener implements DialogInterface.OnClickListener {
	final Login login;
	AgreeNoticeListener(Login login) {
		this.login = login;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		try {
			// If saving the flag fails the error is only printed, and the login check still
			// starts.
			this.login.app.dataService.setFirstStart(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.login.startCheckLogin();
	}

}
