/*
 * Button listener for a dialog on the result screen; onClick is empty, so pressing it has only the
 * dialog's default effect.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;

class ResultDialogKeepListener implements DialogInterface.OnClickListener {

    final RechargeRecordsResult result;

    ResultDialogKeepListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
