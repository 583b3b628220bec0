/*
 * Runnable that passes its stored message to the activity's showErrorMessage when the handler runs
 * it.
 */
package com.unicom.ptcard.framework;

class ShowErrorRunnable implements Runnable {
    final BaseActivity activity;

    ShowErrorRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    private final String message;

    @Override
    public void run() {
        activity.showErrorMessage(message);
    }
}
