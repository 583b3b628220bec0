/*
 * Cancel listener that forwards a dialog's cancellation to the held activity's onProgressCancel
 * hook.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    DownloadCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onProgressCancel();
    }
}
