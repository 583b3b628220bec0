/*
 * Dialog button listener bound to the result activity; its onClick does nothing, leaving the click
 * to the dialog's built-in default handling.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;

class ResultDialogDismissListener implements DialogInterface.OnClickListener {

    final RechargeRecordsResult result;

    ResultDialogDismissListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
