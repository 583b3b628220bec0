/*
 * On a click, dismisses the query screen's progress dialog if one exists, starts the shared query
 * runnable on a new thread, then calls the app object's loadDeviceId.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.view.View;

class QueryRefreshClickListener implements View.OnClickListener {
    final RechargeRecordsQuery query;

    QueryRefreshClickListener(RechargeRecordsQuery rechargeRecordsQuery) {
        query = rechargeRecordsQuery;
    }

    public void onClick(View v) {
        if (query.progressDialog != null)
            query.progressDialog.dismiss();
        (new Thread(query.queryRunnable)).start();
        query.app.loadDeviceId();
    }
}
