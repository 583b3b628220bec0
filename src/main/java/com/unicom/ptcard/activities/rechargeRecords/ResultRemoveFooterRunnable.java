/*
 * Removes the footer view from the records list, a view change Android permits only on the UI
 * thread.
 */
package com.unicom.ptcard.activities.rechargeRecords;

class ResultRemoveFooterRunnable implements Runnable {
    final RechargeRecordsResult result;

    ResultRemoveFooterRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.resultListView.removeFooterView(result.footerView);
    }
}
