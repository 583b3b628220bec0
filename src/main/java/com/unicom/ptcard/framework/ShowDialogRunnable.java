/*
 * Runnable that holds a title, message and icon resource and opens the activity's progress dialog
 * with them when run, so a background thread can post it to a handler.
 */
package com.unicom.ptcard.framework;

class ShowDialogRunnable implements Runnable {
    final BaseActivity activity;

    ShowDialogRunnable(BaseActivity activity, String title, String message,
                       int iconResId) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.iconResId = iconResId;
    }

    private final String title;
    private final String message;
    private final int iconResId;

    @Override
    public void run() {
        activity.showProgressDialog(title, message, iconResId);
    }
}
