/*
 * Dialog click listener that ends the whole app through the fragment's exitApp, whichever button
 * was pressed.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class ExitAppClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    ExitAppClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.exitApp();
    }
}
