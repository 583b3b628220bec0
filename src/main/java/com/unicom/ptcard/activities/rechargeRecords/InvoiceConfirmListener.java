/*
 * Dialog click listener that, whatever button is pressed, starts a new thread running the held
 * result's invoiceRunnable, so that work leaves the calling thread.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;

class InvoiceConfirmListener implements DialogInterface.OnClickListener {
    final RechargeRecordsResult result;

    InvoiceConfirmListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        (new Thread(result.invoiceRunnable)).start();
    }
}
