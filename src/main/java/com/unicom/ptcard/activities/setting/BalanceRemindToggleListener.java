/*
 * Flips the balance reminder, using the toggle's Integer tag as the current state, and saves the
 * result to dataManager. Switching off unchecks and disables both mode radios and locks the amount
 * field. Switching on checks auto and enables the radios. setChecked fires no click, so the amount
 * field keeps its current enabled state.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

import com.unicom.ptcard.R;

class BalanceRemindToggleListener implements View.OnClickListener {
    final Setting setting;

    BalanceRemindToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        int remindOn;
        // The tag comes from refreshSettings, and without a tag getTag() returns null and toString
        // throws.
        if (Integer.parseInt(setting.balanceRemindToggle.getTag().toString()) == 1) {
            setting.balanceRemindToggle.setTag(0);
            setting.balanceRemindToggle.setImageResource(R.drawable.toggle_off);
            setting.manualRadio.setEnabled(false);
            setting.autoRadio.setEnabled(false);
            setting.manualRadio.setChecked(false);
            setting.autoRadio.setChecked(false);
            remindOn = 0;
            setting.balanceRemindEditText.setEnabled(false);
        } else {
            setting.balanceRemindToggle.setTag(1);
            setting.balanceRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            setting.autoRadio.setChecked(true);
            setting.manualRadio.setEnabled(true);
            setting.autoRadio.setEnabled(true);
            remindOn = 1;
        }
        setting.dataManager
                .setBalanceRemind(remindOn == 1 ? true
                        : false);
    }
}
