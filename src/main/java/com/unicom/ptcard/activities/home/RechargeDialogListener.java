/*
 * Confirm handler for the unpaid-trade prompt: opens RemoteRecharge carrying the trade extras
 * saved in HomeActivity.tradeBundle, which is set only when switchMode is 1.
 */
package com.unicom.ptcard.activities.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.unicom.ptcard.activities.remoteRecharge.RemoteRecharge;

class RechargeDialogListener implements DialogInterface.OnClickListener{
	final HomeActivity activity;
	
	RechargeDialogListener(HomeActivity aActivity){
		activity = aActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, RemoteRecharge.class);
		intent.putExtras(activity.tradeBundle);
		activity.startActivity(intent);
	}
}
