/*
 * View click listener that closes the activity's message dialog if one exists, then runs the
 * activity's downloadTask on a new thread, so each click starts a separate thread.
 */
package com.unicom.ptcard.framework;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DownloadClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
        }
        Thread t = new Thread(activity.downloadTask);
        t.start();
    }
}
