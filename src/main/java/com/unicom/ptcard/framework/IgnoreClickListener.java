/*
 * Dialog click listener whose click handler does nothing; the held fragment is never read.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    IgnoreClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // TO IGNORE
    }
}
