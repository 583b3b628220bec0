/*
 * Runnable that carries a title, message and icon resource and opens the fragment's loading dialog
 * with them; postShowProgress posts it so background code can show the dialog on the handler's
 * thread.
 */
package com.unicom.ptcard.framework;

class FragmentProgressRunnable implements Runnable {
    final BaseFragment fragment;

    FragmentProgressRunnable(BaseFragment fragment, String title, String message,
                             int iconResId) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.iconResId = iconResId;
    }

    private final String title;
    private final String message;
    private final int iconResId;

    @Override
    public void run() {
        fragment.showProgressDialog(title, message, iconResId);
    }
}
