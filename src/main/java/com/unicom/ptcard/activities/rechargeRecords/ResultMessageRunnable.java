package com.unicom.ptcard.activities.rechargeRecords;

class ResultMessageRunnable implements Runnable{
    final RechargeRecordsResult result;
    private final boolean backAfterConfirm;
    private final String message;
    private final boolean cancelable;

    ResultMessageRunnable(RechargeRecordsResult rechargeRecordsResult, boolean backAfterConfirm, String message, boolean cancelable) {
        result = rechargeRecordsResult;
        this.backAfterConfirm = backAfterConfirm;
        this.message = message;
        this.cancelable = cancelable;
    }

    public void run() {
        if (backAfterConfirm)
            result.showConfirmDialog(message, result.finishListener, cancelable);
        else
            result.showConfirmDialog(message, result.closeListener, cancelable);
    }
}
