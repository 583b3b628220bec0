/*
 * Dialog click listener that clears the session and ends the app through the fragment's
 * logoutAndExit.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    LogoutClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.logoutAndExit();
    }
}
