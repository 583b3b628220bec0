/*
 * Dialog button listener that starts activity.payRunnable on a new thread, so the payment work
 * does not run on the thread delivering the click.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.DialogInterface;

class ConfirmPayListener implements DialogInterface.OnClickListener {
    final RemoteRecharge activity;

    ConfirmPayListener(RemoteRecharge remoterecharge) {
        activity = remoterecharge;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(activity.payRunnable).start();
    }
}
