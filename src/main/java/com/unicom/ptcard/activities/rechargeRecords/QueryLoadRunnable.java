/*
 * Runs a recharge-records query on whichever thread executes it, passing false to
 * RechargeRecordsQuery.queryRecords.
 */
package com.unicom.ptcard.activities.rechargeRecords;

class QueryLoadRunnable implements Runnable {
    final RechargeRecordsQuery query;

    QueryLoadRunnable(RechargeRecordsQuery rechargeRecordsQuery) {
        query = rechargeRecordsQuery;
    }

    public void run() {
        query.queryRecords(false);
    }
}
