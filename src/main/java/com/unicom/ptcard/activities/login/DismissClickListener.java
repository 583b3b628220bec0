/*
 * Click handler that closes the Login message dialog when one exists and does nothing otherwise.
 */
package com.unicom.ptcard.activities.login;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final Login login;
	DismissClickListener(Login login) {
		this.login = login;
	}
	@Override
	public void onClick(View v) {
		if (this.login.messageDialog != null) {
			this.login.messageDialog.dismiss();
		}
	}
}
