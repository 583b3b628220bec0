/*
 * Tracks screen state in activity.busy: SCREEN_OFF sets it true, USER_PRESENT sets it false, and
 * SCREEN_ON leaves it unchanged.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {

    final RemoteRecharge activity;

    ScreenStateReceiver(RemoteRecharge remoterecharge) {
        activity = remoterecharge;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // SCREEN_ON has an empty branch, so a screen that lights up while still locked keeps busy
        // true until the USER_PRESENT broadcast arrives.
        if ("android.intent.action.SCREEN_ON".equals(intent.getAction()))
            ;
        else
            if ("android.intent.action.SCREEN_OFF".equals(intent.getAction()))
                activity.busy = true;
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction()))
            activity.busy = false;
    }
}
