/*
 * Notifies the result screen's list adapter that its data changed; Android adapters require this
 * call on the UI thread.
 */
package com.unicom.ptcard.activities.rechargeRecords;

class ResultAdapterRefreshRunnable implements Runnable {
    final RechargeRecordsResult result;

    ResultAdapterRefreshRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.adapter.notifyDataSetChanged();
    }
}
