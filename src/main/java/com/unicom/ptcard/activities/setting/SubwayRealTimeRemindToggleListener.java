/*
 * Flips the subway real-time reminder. It reads the toggle's Integer tag as the current state,
 * writes the opposite tag and matching image, and saves the new value through dataManager
 * immediately on every click.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

import com.unicom.ptcard.R;

class SubwayRealTimeRemindToggleListener implements View.OnClickListener {
    final Setting setting;

    SubwayRealTimeRemindToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        int subwayRealTimeOn;
        // Tag 1 means on, so this branch switches it off; refreshSettings must have set the tag
        // first or this parse throws.
        if (Integer.parseInt(setting.subwayRealTimeRemindToggle.getTag().toString()) == 1) {
            setting.subwayRealTimeRemindToggle.setTag(0);
            setting.subwayRealTimeRemindToggle
                    .setImageResource(R.drawable.toggle_off);
            subwayRealTimeOn = 0;
        } else {
            setting.subwayRealTimeRemindToggle.setTag(1);
            setting.subwayRealTimeRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            subwayRealTimeOn = 1;
        }
        setting.dataManager
                .setSubwayRealTimeRemind(subwayRealTimeOn == 1 ? true
                        : false);
    }
}
