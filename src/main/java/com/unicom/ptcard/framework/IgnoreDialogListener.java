/*
 * No-op dialog click listener; ShowMessageRunnable passes it to the activity's prompt dialog.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class IgnoreDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    IgnoreDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // to ignore
    }
}
