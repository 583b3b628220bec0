/*
 * Wraps a RechargeRecordsResult so that running this Runnable calls its applyRefund method,
 * passing false.
 */
package com.unicom.ptcard.activities.rechargeRecords;

class ApplyRefundRunnable implements Runnable {

    final RechargeRecordsResult result;

    ApplyRefundRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    @Override
    public void run() {
        result.applyRefund(false);
    }
}
