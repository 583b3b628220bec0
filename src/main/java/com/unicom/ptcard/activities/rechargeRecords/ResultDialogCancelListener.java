/*
 * Dialog button listener holding the result activity; its onClick body is empty, so the button
 * gets only the dialog's own default handling.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;

class ResultDialogCancelListener implements DialogInterface.OnClickListener {

    final RechargeRecordsResult result;

    ResultDialogCancelListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
