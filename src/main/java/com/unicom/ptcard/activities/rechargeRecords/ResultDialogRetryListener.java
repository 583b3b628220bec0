package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;

class ResultDialogRetryListener implements DialogInterface.OnClickListener {
    final RechargeRecordsResult result;

    ResultDialogRetryListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        (new Thread(result.emptyRunnable)).start();
    }
}
