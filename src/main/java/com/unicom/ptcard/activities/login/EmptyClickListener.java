/*
 * Click handler whose onClick does nothing, so a click on its view has no effect.
 */
package com.unicom.ptcard.activities.login;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final Login login;
	EmptyClickListener(Login login) {
		this.login = login;
	}
	@Override
	public void onClick(View v) {
		//ignore
	}
}
