/*
 * On the dialog button click, sets the result screen's activity result to code 20 with an empty
 * intent and finishes it, so an activity that started it for a result receives code 20 with no
 * extras.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;
import android.content.Intent;

class ResultFinishClickListener implements DialogInterface.OnClickListener {

    final RechargeRecordsResult result;

    ResultFinishClickListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent();
        result.setResult(20, data);
        result.finish();
    }
}
