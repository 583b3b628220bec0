/*
 * Forwards a tap on a records list row to the result screen's onRecordClicked with the row
 * position; the clicked view and row id are not used.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.view.View;
import android.widget.AdapterView;

class ResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final RechargeRecordsResult result;

    ResultItemClickListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        result.onRecordClicked(position);
    }
}
