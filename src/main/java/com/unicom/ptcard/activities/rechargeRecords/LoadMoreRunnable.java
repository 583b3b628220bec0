/*
 * Runnable wrapper whose run calls loadMore with false on the held RechargeRecordsResult.
 */
package com.unicom.ptcard.activities.rechargeRecords;

class LoadMoreRunnable implements Runnable {

    final RechargeRecordsResult result;

    LoadMoreRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.loadMore(false);
    }
}
