/*
 * Runnable that shows the stored message in the fragment's error dialog; dismissAndShowError posts
 * it after the progress dismissal.
 */
package com.unicom.ptcard.framework;

class FragmentErrorRunnable implements Runnable {
    final BaseFragment fragment;

    FragmentErrorRunnable(BaseFragment fragment, String errorMessage) {
        this.fragment = fragment;
        this.errorMessage = errorMessage;
    }

    private final String errorMessage;

    @Override
    public void run() {
        fragment.showErrorDialog(errorMessage);
    }
}
