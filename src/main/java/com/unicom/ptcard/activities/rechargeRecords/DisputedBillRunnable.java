/*
 * Wraps a RechargeRecordsResult as a Runnable, and each run calls its handleDisputedBill with
 * false.
 */
package com.unicom.ptcard.activities.rechargeRecords;

class DisputedBillRunnable implements Runnable {
    final RechargeRecordsResult result;

    DisputedBillRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.handleDisputedBill(false);
    }
}
