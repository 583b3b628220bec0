/*
 * Dialog click listener that calls sendOrderSms on the held result directly on the calling thread,
 * whatever button was pressed.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;

class OrderSmsListener implements DialogInterface.OnClickListener {

    final RechargeRecordsResult result;

    OrderSmsListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        result.sendOrderSms();
    }
}
