/*
 * Dialog button listener that stores the result activity; because onClick has no body, the button
 * gets only the dialog's default handling.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;

class ResultDialogNeutralListener implements DialogInterface.OnClickListener {

    final RechargeRecordsResult result;

    ResultDialogNeutralListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
