/*
 * Dialog button listener keeping a result activity reference; the empty onClick leaves the button
 * with only the dialog's default handling.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;

class ResultDialogIgnoreListener implements DialogInterface.OnClickListener {

    final RechargeRecordsResult result;

    ResultDialogIgnoreListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
