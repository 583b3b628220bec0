/*
 * Dialog click listener whose handler does nothing, whichever button was pressed.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class IgnoreOptionListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    IgnoreOptionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // to ignore
    }
}
