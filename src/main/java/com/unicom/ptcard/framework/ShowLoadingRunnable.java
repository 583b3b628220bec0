/*
 * Runnable that shows the activity's loading dialog with a message fixed at construction, on
 * whatever thread runs it.
 */
package com.unicom.ptcard.framework;

class ShowLoadingRunnable implements Runnable {
    final BaseActivity activity;

    ShowLoadingRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    private final String message;

    @Override
    public void run() {
        activity.showLoading(message);
    }
}
