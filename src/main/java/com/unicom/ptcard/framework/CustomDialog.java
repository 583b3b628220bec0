/*
 * Dialog subclass that takes a theme and keeps the context it was built with.
 */
package com.unicom.ptcard.framework;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

	private Context context;

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

}
