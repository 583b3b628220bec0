package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
	final BaseFragment target;
	
	OkClickListener(BaseFragment baseFragment) {
		this.target = baseFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
