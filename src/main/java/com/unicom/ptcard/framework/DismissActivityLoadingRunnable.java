/*
 * Runnable that, when posted to a handler, calls dismissLoading on the held activity.
 */
package com.unicom.ptcard.framework;

class DismissActivityLoadingRunnable implements Runnable {
    final BaseActivity activity;

    DismissActivityLoadingRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
    }
}
