/*
 * Opens the remote recharge screen with no extras, then hides the home activity's loading
 * indicator through dismissLoading once the launch has been requested.
 */
package com.unicom.ptcard.activities.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.unicom.ptcard.activities.remoteRecharge.RemoteRecharge;

class RemoteRechargeDialogListener implements DialogInterface.OnClickListener{
	final HomeActivity activity;
	
	RemoteRechargeDialogListener(HomeActivity aActivity){
		activity = aActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent launchIntent = new Intent(activity, RemoteRecharge.class);
		activity.startActivity(launchIntent);
		activity.dismissLoading();
	}
}
