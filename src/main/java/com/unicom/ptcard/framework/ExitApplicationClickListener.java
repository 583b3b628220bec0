/*
 * Dialog button listener that exits the application through BaseActivity.exitApplication,
 * whichever dialog or button fired it.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class ExitApplicationClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ExitApplicationClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitApplication();
    }
}
