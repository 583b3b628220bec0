/*
 * Runnable that calls dismissProgressDialog on the held fragment; BaseFragment queues it through
 * postDismissProgress.
 */
package com.unicom.ptcard.framework;

class DismissProgressRunnable implements Runnable {
    final BaseFragment fragment;

    DismissProgressRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissProgressDialog();
    }
}
