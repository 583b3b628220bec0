/*
 * Click handler for the manual radio that makes the balance amount field editable again, without
 * changing focus.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

class EnableAmountEditListener implements View.OnClickListener {
    final Setting setting;

    EnableAmountEditListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.balanceRemindEditText.setEnabled(true);
    }
}
