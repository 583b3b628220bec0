package com.unicom.ptcard.activities.rechargeRecords;

class ResultFirstPageRunnable implements Runnable {

    final RechargeRecordsResult result;

    ResultFirstPageRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.loadMore(false);
    }
}
