/*
 * Runnable wrapper where each run calls retryRecharge with false on the held
 * RechargeRecordsResult.
 */
package com.unicom.ptcard.activities.rechargeRecords;

class RetryRechargeRunnable implements Runnable {
    final RechargeRecordsResult result;

    RetryRechargeRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.retryRecharge(false);
    }
}
