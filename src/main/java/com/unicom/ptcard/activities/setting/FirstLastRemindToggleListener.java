/*
 * Flips the first-last reminder. It reads the toggle's Integer tag, writes the opposite tag and
 * image back, and stores the new state in dataManager each time it is clicked.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

import com.unicom.ptcard.R;

class FirstLastRemindToggleListener implements View.OnClickListener {
    final Setting setting;

    FirstLastRemindToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        int firstLastOn;
        // Tag 1 means on, so this branch switches it off; a missing tag would throw here.
        if (Integer.parseInt(setting.firstLastRemindToggle.getTag().toString()) == 1) {
            setting.firstLastRemindToggle.setTag(0);
            setting.firstLastRemindToggle
                    .setImageResource(R.drawable.toggle_off);
            firstLastOn = 0;
        } else {
            setting.firstLastRemindToggle.setTag(1);
            setting.firstLastRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            firstLastOn = 1;
        }
        setting.dataManager
                .setFirstLastRemind(firstLastOn == 1 ? true
                        : false);
    }
}
