/*
 * Runs on a worker thread: shows progress, validates the amount, then fetches an order number by
 * running orderNoRunnable on its own thread and polling until that thread ends. When both
 * orderBytes and orderMessage are set, the order is stored in pendingOrder and message 1001 goes
 * to the activity's handler; PayResultHandler starts the UnionPay payment on that code. Once the
 * amount check passes, loading is dismissed on both the success and the failure path.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.os.Message;

import com.unicom.ptcard.util.RechargeHelper;

class PayOrderTask implements Runnable {

    final RemoteRecharge activity;

    PayOrderTask(RemoteRecharge remoterecharge) {
        activity = remoterecharge;
    }

    @Override
    public void run() {
        activity.showProgress(activity.handler, "正在处理，很快的哦，请稍等一下~~");
        if (activity.checkAmount(false)) {
            activity.payChannel = 3;
            // Cleared before each request so a result left over from an earlier attempt cannot
            // pass the check below.
            activity.orderBytes = null;
            activity.orderNoThread = new Thread(activity.orderNoRunnable);
            activity.orderNoThread.start();
            // wait until the order number request has finished
            while (activity.orderNoThread.isAlive()) {
                try {
                    Thread.sleep(150L);
                } catch (Exception e) {
                    RechargeHelper.log(e.getMessage(), 2);
                }
            }
            // Success needs both fields non-null; if either is missing, only a log line is written
            // and the loading is dismissed.
            if (activity.orderBytes != null && activity.orderMessage != null) {
                activity.pendingOrder = activity.orderMessage;
                Message message = new Message();
                message.what = 1001;
                activity.handler.sendMessage(message);
                activity.postDismissLoading(activity.handler);
                return;
            }
            RechargeHelper.logInfo("订单号获取失败");
            activity.postDismissLoading(activity.handler);
        }
    }
}
