/*
 * Click handler attached to the app switch status row, whose onClick is empty, so clicks change
 * nothing.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

class AppSwitchStatusNoOpListener implements View.OnClickListener {
    final Setting setting;

    AppSwitchStatusNoOpListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
    }
}
