/*
 * Flips the riding-privilege reminder. It reads the toggle's Integer tag, writes the opposite tag
 * and matching image, and stores the new state in dataManager on every click. No other widget
 * depends on this switch.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

import com.unicom.ptcard.R;

class RidingPrivilegeToggleListener implements View.OnClickListener {
    final Setting setting;

    RidingPrivilegeToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        int privilegeOn;
        // The tag is set by refreshSettings, and a view with no tag would make getTag().toString()
        // throw here.
        if (Integer.parseInt(setting.ridingPrivilegeToggle.getTag().toString()) == 1) {
            setting.ridingPrivilegeToggle.setTag(0);
            setting.ridingPrivilegeToggle
                    .setImageResource(R.drawable.toggle_off);
            privilegeOn = 0;
        } else {
            setting.ridingPrivilegeToggle.setTag(1);
            setting.ridingPrivilegeToggle
                    .setImageResource(R.drawable.toggle_on);
            privilegeOn = 1;
        }
        setting.dataManager
                .setRidingPrivilege(privilegeOn == 1 ? true
                        : false);
    }
}
