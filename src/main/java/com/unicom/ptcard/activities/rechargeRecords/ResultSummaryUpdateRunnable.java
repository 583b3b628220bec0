/*
 * Refreshes the result screen's summary labels for record count, successful total and refund total
 * from its records and cent amounts, then tells the adapter to redraw the list.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import com.unicom.ptcard.util.RechargeHelper;

class ResultSummaryUpdateRunnable implements Runnable {
    final RechargeRecordsResult result;

    ResultSummaryUpdateRunnable(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void run() {
        result.cardCountView.setText((new StringBuilder("\u6570\u91CF\uFF1A")).append(result.records.size()).toString());
        // Amounts are kept in cents: a successAmount of 12345 becomes 123.45f before formatMoney
        // formats it.
        result.amountTotalView.setText((new StringBuilder("\u5145\u503C\u6210\u529F\uFF1A")).append(RechargeHelper.formatMoney((float)result.successAmount / 100F)).append("\u5143").toString());
        String refundText;
        // A zero refund clears the refund label instead of showing a zero amount.
        if (result.refundAmount == 0)
            refundText = "";
        else
            refundText = (new StringBuilder("\u7533\u8BF7\u9000\u6B3E\uFF1A")).append(RechargeHelper.formatMoney((float)result.refundAmount / 100F)).append("\u5143").toString();
        result.refundTotalView.setText(refundText);
        result.adapter.notifyDataSetChanged();
    }
}
