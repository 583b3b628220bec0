/*
 * On the confirming dialog button, reads the order item at the stored selectedRecordIndex from the
 * view data, then starts the retry-recharge runnable on a new thread. The list lookup throws if
 * the index is outside the items, and then the retry thread never starts.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;
import com.unicom.ptcard.model.OrderItem;

class ResultRechargeConfirmListener implements DialogInterface.OnClickListener {

    final RechargeRecordsResult result;

    ResultRechargeConfirmListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        OrderItem orderItem = (OrderItem) result.viewData
                .getItems().get(result.selectedRecordIndex);
        (new Thread(result.retryRechargeRunnable)).start();
    }
}
