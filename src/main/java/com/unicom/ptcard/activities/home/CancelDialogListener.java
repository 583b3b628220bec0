/*
 * Negative-button handler for the home dialogs; a click does nothing beyond the dialog's own
 * handling.
 */
package com.unicom.ptcard.activities.home;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
	final HomeActivity activity;
	
	CancelDialogListener(HomeActivity aActivity){
		activity = aActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
