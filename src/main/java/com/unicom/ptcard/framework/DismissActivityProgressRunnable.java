/*
 * Runnable that calls dismissProgressDialog on the held activity, so the dismissal can be queued
 * on a handler.
 */
package com.unicom.ptcard.framework;

class DismissActivityProgressRunnable implements Runnable {
    final BaseActivity activity;

    DismissActivityProgressRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
    }
}
