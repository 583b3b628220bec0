/*
 * Flips the shake-recharge reminder and saves it. Switching it on also forces one-key on, in its
 * tag, image and dataManager, and unlocks the shake amount and count fields. Switching it off
 * locks those fields but leaves one-key unchanged. Together with OnekeyRemindToggleListener, this
 * keeps shake remind from being on while one-key is off.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

import com.unicom.ptcard.R;

class ShakeRemindToggleListener implements View.OnClickListener {
    final Setting setting;

    ShakeRemindToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {

        int shakeOn;
        // Tag 1 means the reminder is currently on, so this branch is the switch-off path.
        if (Integer.parseInt(setting.shakeRemindToggle.getTag().toString()) == 1) {
            setting.shakeRemindToggle.setTag(0);
            setting.shakeRemindToggle.setImageResource(R.drawable.toggle_off);
            setting.shakeAmountEditText.setEnabled(false);
            setting.shakeCountEditText.setEnabled(false);
            shakeOn = 0;
        } else {
            // Shake recharge needs the one-key remind switched on as well
            setting.onekeyRemindToggle.setTag(1);
            setting.onekeyRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            setting.shakeRemindToggle.setTag(1);
            setting.shakeRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            setting.shakeAmountEditText.setEnabled(true);
            setting.shakeCountEditText.setEnabled(true);
            setting.dataManager.setOnekeyRemind(true);
            shakeOn = 1;
        }
        setting.dataManager
                .setShakeRemind(shakeOn == 1 ? true
                        : false);
    }
}
