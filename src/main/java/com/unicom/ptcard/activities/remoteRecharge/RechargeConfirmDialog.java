package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.R;
import com.unicom.ptcard.util.DialogHelper;

class RechargeConfirmDialog implements Runnable {

    final RemoteRecharge activity;
    private final String cardNumber;
    private final String channel;
    private final int value;

    RechargeConfirmDialog(RemoteRecharge remoterecharge, String cardNumber,
                          String channel, int value) {
        activity = remoterecharge;
        this.cardNumber = cardNumber;
        this.channel = channel;
        this.value = value;
    }

    @Override
    public void run() {
        String title = activity.buildUnfinishedTip(cardNumber, channel, value);
        DialogHelper.showDialog(activity,  R.drawable.dialog_prompt, title, activity.getString(R.string.dialog_btn_recharge), activity.errorListener, activity.getString(R.string.dialog_btn_later), activity.helpListener, true);
    }
}
