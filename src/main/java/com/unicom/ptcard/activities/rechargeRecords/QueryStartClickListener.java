/*
 * Starts the query screen's shared query runnable on a fresh thread for each click, so repeated
 * clicks can run queries at the same time.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.view.View;

class QueryStartClickListener implements View.OnClickListener {
    final RechargeRecordsQuery query;

    QueryStartClickListener(RechargeRecordsQuery rechargeRecordsQuery) {
        query = rechargeRecordsQuery;
    }

    public void onClick(View v) {
        (new Thread(query.queryRunnable)).start();
    }
}
