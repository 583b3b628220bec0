/*
 * Dialog button handler that just closes the dialog; the fragment reference is stored but onClick
 * does not read it.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
	final BaseFragment fragment;
	
	OkClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
