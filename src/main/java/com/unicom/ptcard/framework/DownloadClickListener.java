package com.unicom.ptcard.framework;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DownloadClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        Thread t = new Thread(activity.downloadRunnable);
        t.start();
    }
}
