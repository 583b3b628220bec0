/*
 * Runnable that shows the prompt about an unfinished recharge with a recharge button and a later
 * button. Its date, time and amount are fixed when it is built, so it can be handed over and run
 * later.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.R;
import com.unicom.ptcard.util.DialogHelper;

class RechargeConfirmDialog implements Runnable {

    final RemoteRecharge activity;
    private final String tradeDate;
    private final String tradeTime;
    private final int amount;

    RechargeConfirmDialog(RemoteRecharge remoterecharge, String tradeDate,
                          String tradeTime, int amount) {
        activity = remoterecharge;
        this.tradeDate = tradeDate;
        this.tradeTime = tradeTime;
        this.amount = amount;
    }

    @Override
    public void run() {
        // buildUnfinishedTip turns the date, time and amount into the dialog text; the recharge
        // button calls rechargeListener and the later button calls laterListener.
        String title = activity.buildUnfinishedTip(tradeDate, tradeTime, amount);
        DialogHelper.showDialog(activity,  R.drawable.dialog_prompt, title, activity.getString(R.string.dialog_btn_recharge), activity.rechargeListener, activity.getString(R.string.dialog_btn_later), activity.laterListener, true);
    }
}
