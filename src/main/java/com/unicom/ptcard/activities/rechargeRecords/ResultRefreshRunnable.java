package com.unicom.ptcard.activities.rechargeRecords;

class ResultRefreshRunnable implements Runnable {
    final RechargeRecordsResult result;

    ResultRefreshRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.handleDisputedBill(false);
    }
}
