package com.unicom.ptcard.activities.rechargeRecords;

class ResultLoadRunnable implements Runnable {

    final RechargeRecordsResult result;

    ResultLoadRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    @Override
    public void run() {
        result.applyRefund(false);
    }
}
