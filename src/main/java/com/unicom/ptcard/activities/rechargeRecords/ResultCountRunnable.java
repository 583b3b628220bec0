package com.unicom.ptcard.activities.rechargeRecords;

class ResultCountRunnable implements Runnable {
    final RechargeRecordsResult result;

    ResultCountRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.retryRecharge(false);
    }
}
