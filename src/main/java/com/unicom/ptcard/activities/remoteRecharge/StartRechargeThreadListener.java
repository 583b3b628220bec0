/*
 * Dialog button handler that runs the activity's payAfterOrderRunnable on a new background thread on every
 * click, so that work stays off the dialog's calling thread.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class StartRechargeThreadListener implements DialogInterface.OnClickListener {
    final RemoteRecharge recharge;

    StartRechargeThreadListener(RemoteRecharge remoteRecharge) {
        recharge = remoteRecharge;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(recharge.payAfterOrderRunnable).start();
    }
}
