/*
 * Runnable that shows a prompt saying the transit card service has not been ordered yet; the order
 * button calls orderSmsListener and the cancel button calls finishListener.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.R;
import com.unicom.ptcard.util.DialogHelper;

class OrderRequiredDialog implements Runnable {

    final RemoteRecharge activity;

    OrderRequiredDialog(RemoteRecharge remoterecharge) {
        activity = remoterecharge;
    }

    @Override
    public void run() {
        DialogHelper.showDialog(activity, R.drawable.dialog_prompt,  "Hi，您的交通卡业务尚未订购，还不能进行充值哦！请先订购吧", activity.getString(R.string.remote_recharge_order), activity.orderSmsListener, activity.getString(R.string.remote_recharge_order_cancel), activity.finishListener, true);
    }
}
