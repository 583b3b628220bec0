/*
 * Flips the arrive-at-station reminder. It reads the toggle's Integer tag as the current state,
 * writes back the opposite tag with the matching image, and stores the new value in dataManager on
 * every click.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

import com.unicom.ptcard.R;

class ArriveAtStationToggleListener implements View.OnClickListener {
    final Setting setting;

    ArriveAtStationToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        int arriveAtStationOn;
        // Tag 1 means on, so this branch switches it off; the tag must already exist, which
        // refreshSettings ensures.
        if (Integer.parseInt(setting.arriveAtStationToggle.getTag().toString()) == 1) {
            setting.arriveAtStationToggle.setTag(0);
            setting.arriveAtStationToggle
                    .setImageResource(R.drawable.toggle_off);
            arriveAtStationOn = 0;
        } else {
            setting.arriveAtStationToggle.setTag(1);
            setting.arriveAtStationToggle
                    .setImageResource(R.drawable.toggle_on);
            arriveAtStationOn = 1;
        }
        setting.dataManager
                .setArriveAtStation(arriveAtStationOn == 1 ? true
                        : false);
    }
}
