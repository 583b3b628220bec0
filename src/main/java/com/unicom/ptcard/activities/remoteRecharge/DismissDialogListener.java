/*
 * Dialog button listener that closes the dialog whose button was pressed, calling dismiss on the
 * DialogInterface passed in.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final RemoteRecharge activity;

    DismissDialogListener(RemoteRecharge remoterecharge) {
        activity = remoterecharge;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
