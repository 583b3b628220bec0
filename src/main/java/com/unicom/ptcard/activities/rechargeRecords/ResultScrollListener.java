/*
 * Drives paging on the result screen: onScroll stores the index just past the last visible row and
 * the total row count, and onScrollStateChanged uses them, once the list is idle or flinging at
 * the bottom, to either load another page on a worker thread or stop with a toast and drop the
 * footer.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.widget.AbsListView;
import android.widget.Toast;

class ResultScrollListener implements AbsListView.OnScrollListener {

    final RechargeRecordsResult result;

    ResultScrollListener(RechargeRecordsResult rechargeRecordsResult) {
        result = rechargeRecordsResult;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Equals totalItemCount exactly when the last row, footer included, is on screen; e.g.
        // first 5 plus 6 visible gives 11 of 11.
        result.visibleItemEnd = firstVisibleItem + visibleItemCount;
        result.totalItemCount = totalItemCount;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // At the bottom of the list: load the next page only if the last one was full (10 records)
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && result.visibleItemEnd == result.totalItemCount)
            if (result.records.size() % 10 == 0 && !result.allLoaded) {
                // Keeps loads single: a new worker starts only if none exists or the previous one
                // has finished.
                if (result.workerThread == null || !result.workerThread.isAlive()) {
                    result.workerThread = new Thread(result.loadMoreRunnable);
                    result.workerThread.start();
                }
            } else {
                // Reached for a partial page or once allLoaded is set, e.g. 23 records give 23 %
                // 10 = 3; an empty list gives 0 % 10 = 0 and still tries a load.
                Toast.makeText(result, "\u5C31\u8FD9\u4E48\u591A\u8BB0\u5F55\u54E6\uFF0C\u6B32\u67E5\u8BE2\u66F4\u591A\u8BB0\u5F55\uFF0C\u8BF7\u5728\u7F51\u7AD9\u67E5\u8BE2~~", Toast.LENGTH_SHORT).show();
                result.resultListView.removeFooterView(result.footerView);
            }
    }
}
