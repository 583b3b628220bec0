/*
 * Captures an error message at construction and passes it to the result screen's showErrorMessage
 * each time the runnable executes.
 */
package com.unicom.ptcard.activities.rechargeRecords;

class ResultErrorRunnable
        implements Runnable {

    final RechargeRecordsResult result;
    private final String message;

    ResultErrorRunnable(RechargeRecordsResult rechargeRecordsResult, String s) {
        result = rechargeRecordsResult;
        message = s;
    }

    public void run() {
        result.showErrorMessage(message);
    }
}
