/*
 * Confirm handler for the pending-order prompt: opens the recharge records query with the
 * directQuery extra set to true, unlike a menu launch, which passes no extras.
 */
package com.unicom.ptcard.activities.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.unicom.ptcard.activities.rechargeRecords.RechargeRecordsQuery;

class RecordsDialogListener implements DialogInterface.OnClickListener{
	final HomeActivity activity;
	
	RecordsDialogListener(HomeActivity aActivity){
		activity = aActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, RechargeRecordsQuery.class);
		intent.putExtra("directQuery", true);
		activity.startActivity(intent);
	}
}
