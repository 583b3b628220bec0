package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;

class ResultDialogConfirmListener implements DialogInterface.OnClickListener {

    final RechargeRecordsResult result;

    ResultDialogConfirmListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        result.sendOrderSms();
    }
}
