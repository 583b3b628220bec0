/*
 * Long-press listener for the records list that always returns false, reporting the long press as
 * not consumed so the list handles it as unhandled.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.view.View;
import android.widget.AdapterView;

class ResultItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final RechargeRecordsResult result;

    ResultItemLongClickListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        return false;
    }
}
