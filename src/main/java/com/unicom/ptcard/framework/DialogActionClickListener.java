/*
 * Dialog click listener that ignores which button was pressed and calls performAction on the held
 * activity.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class DialogActionClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DialogActionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.performAction();

    }
}
