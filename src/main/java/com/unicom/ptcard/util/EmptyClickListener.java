/*
 * A click listener that does nothing, used for OK-only prompt dialogs.
 */
package com.unicom.ptcard.util;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
	}
}
