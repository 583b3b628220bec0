/*
 * View click listener that closes the fragment's custom dialog if one is open, then runs the
 * fragment's update download on a new thread, one thread per click.
 */
package com.unicom.ptcard.framework;

import android.view.View;

class RetryDownloadClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    RetryDownloadClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        Thread t = new Thread(fragment.downloadRunnable);
        t.start();
    }
}
