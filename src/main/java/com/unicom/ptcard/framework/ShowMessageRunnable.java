/*
 * Runnable that shows its message in the activity's prompt dialog with a no-op button listener.
 */
package com.unicom.ptcard.framework;

class ShowMessageRunnable implements Runnable {
    final BaseActivity activity;

    ShowMessageRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    private final String message;

    @Override
    public void run() {
        activity.showPromptDialog(message, new IgnoreDialogListener(activity), true);
    }
}
