package com.unicom.ptcard.activities.rechargeRecords;

class ResultQueryRunnable implements Runnable{
    final RechargeRecordsResult result;
    private final boolean primary;
    private final String message;
    private final boolean showToast;

    ResultQueryRunnable(RechargeRecordsResult rechargeRecordsResult, boolean flag, String s, boolean flag1) {
        result = rechargeRecordsResult;
        primary = flag;
        message = s;
        showToast = flag1;
    }

    public void run() {
        if (primary)
            result.showConfirmDialog(message, result.refundConfirmListener, showToast);
        else
            result.showConfirmDialog(message, result.refundCancelListener, showToast);
    }
}
