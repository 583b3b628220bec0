/*
 * Runnable wrapper where each run calls requestInvoice with false on the held
 * RechargeRecordsResult.
 */
package com.unicom.ptcard.activities.rechargeRecords;

class RequestInvoiceRunnable implements Runnable {
    final RechargeRecordsResult result;

    RequestInvoiceRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.requestInvoice(false);
    }
}
