/*
 * Cancel listener that forwards a dialog's cancellation to the held activity's onProgressCancel
 * hook, whichever dialog was cancelled.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    ProgressCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onProgressCancel();
    }
}
