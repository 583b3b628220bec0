/*
 * Runnable that shows a prompt saying the transit card cannot be recharged remotely until it is
 * activated; its one button calls the activity's orderSmsListener.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.R;
import com.unicom.ptcard.util.DialogHelper;

class ActivateCardDialog implements Runnable {

    final RemoteRecharge activity;

    ActivateCardDialog(RemoteRecharge remoterecharge) {
        activity = remoterecharge;
    }

    @Override
    public void run() {
        DialogHelper.showDialog(activity, R.drawable.dialog_prompt,  "Hi，您的交通卡还不能进行空中充值哦！请先激活吧", activity.getString(R.string.remote_recharge_open_card), activity.orderSmsListener,  true);
    }
}
