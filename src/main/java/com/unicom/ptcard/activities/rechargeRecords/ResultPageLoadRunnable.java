package com.unicom.ptcard.activities.rechargeRecords;

class ResultPageLoadRunnable implements Runnable {
    final RechargeRecordsResult result;

    ResultPageLoadRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.requestInvoice(false);
    }
}
