/*
 * No-op dialog click listener that BaseFragment.showErrorDialog attaches to its confirm button.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class IgnoreConfirmListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    IgnoreConfirmListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
