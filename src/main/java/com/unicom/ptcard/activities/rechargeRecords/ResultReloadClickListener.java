/*
 * On a click, dismisses the result screen's progress dialog if one exists, then starts the result
 * screen's refund runnable on a new thread.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.view.View;

class ResultReloadClickListener implements View.OnClickListener {
    final RechargeRecordsResult result;

    ResultReloadClickListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onClick(View v) {
        if (result.progressDialog != null)
            result.progressDialog.dismiss();
        (new Thread(result.refundRunnable)).start();
    }
}
