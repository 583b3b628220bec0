/*
 * Shows a fixed short toast on the result screen and removes the records list's footer view; both
 * steps touch views, so this must run on the UI thread.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.widget.Toast;

class ResultEndToastRunnable implements Runnable {

    final RechargeRecordsResult result;

    ResultEndToastRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        Toast.makeText(result, "\u62C9\u5230\u5E95\u4E86\uFF0C\u5C31\u8FD9\u4E48\u591A\u8BB0\u5F55\u54E6~~", Toast.LENGTH_SHORT).show();
        result.resultListView.removeFooterView(result.footerView);
    }
}
