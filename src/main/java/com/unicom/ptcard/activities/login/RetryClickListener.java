/*
 * Retry handler: closes any open message dialog, starts the login check again on a new thread,
 * then asks the app to reload the device id.
 */
package com.unicom.ptcard.activities.login;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final Login login;
	RetryClickListener(Login login) {
		this.login = login;
	}
	@Override
	public void onClick(View v) {
		if (this.login.messageDialog != null) {
			this.login.messageDialog.dismiss();
		}
		new Thread(this.login.checkLoginTask).start();
		this.login.app.loadDeviceId();
	}
}
