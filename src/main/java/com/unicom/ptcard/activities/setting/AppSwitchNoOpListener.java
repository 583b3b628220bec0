/*
 * Click handler attached to the app switch toggle, whose onClick is empty, so clicks change
 * nothing.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

class AppSwitchNoOpListener implements View.OnClickListener {
    final Setting setting;

    AppSwitchNoOpListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
    }
}
