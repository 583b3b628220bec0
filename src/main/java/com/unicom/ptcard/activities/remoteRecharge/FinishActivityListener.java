/*
 * Dialog button handler that closes the RemoteRecharge screen it was built with by calling finish
 * on it, whatever button was pressed.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final RemoteRecharge recharge;

    FinishActivityListener(RemoteRecharge remoteRecharge) {
        recharge = remoteRecharge;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        recharge.finish();
    }
}
