/*
 * Confirm handler of the recharge warning dialog; it hands off to HomeActivity.sendRechargeSms,
 * which sends the order SMS.
 */
package com.unicom.ptcard.activities.home;

import android.content.DialogInterface;

class SmsConfirmDialogListener implements DialogInterface.OnClickListener{
	final HomeActivity activity;
	
	SmsConfirmDialogListener(HomeActivity aActivity){
		activity = aActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendRechargeSms();
	}
}
