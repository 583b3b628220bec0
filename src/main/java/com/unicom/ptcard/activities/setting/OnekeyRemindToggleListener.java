/*
 * Flips the one-key reminder, using the toggle's Integer tag, and saves the result to dataManager.
 * Switching it off also turns shake remind off, both on screen and in dataManager, and locks the
 * shake amount and count fields, because shake recharge depends on one-key. Switching it on leaves
 * shake remind off until the user turns it on.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

import com.unicom.ptcard.R;

class OnekeyRemindToggleListener implements View.OnClickListener {
    final Setting setting;

    OnekeyRemindToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        int onekeyOn;
        if (Integer.parseInt(setting.onekeyRemindToggle.getTag().toString()) == 1) {
            setting.onekeyRemindToggle.setTag(0);
            setting.onekeyRemindToggle.setImageResource(R.drawable.toggle_off);
            setting.shakeRemindToggle.setTag(0);
            setting.shakeRemindToggle.setImageResource(R.drawable.toggle_off);
            setting.shakeAmountEditText.setEnabled(false);
            setting.shakeCountEditText.setEnabled(false);
            setting.dataManager.setShakeRemind(false);
            onekeyOn = 0;
        } else {
            setting.onekeyRemindToggle.setTag(1);
            setting.onekeyRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            onekeyOn = 1;
        }
        setting.dataManager
                .setOnekeyRemind(onekeyOn == 1 ? true
                        : false);
    }
}
