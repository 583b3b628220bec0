/*
 * Click handler for the auto radio that locks the balance amount field and clears its focus, so it
 * stops receiving input.
 */
package com.unicom.ptcard.activities.setting;

import android.view.View;

class DisableAmountEditListener implements View.OnClickListener {
    final Setting setting;

    DisableAmountEditListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.balanceRemindEditText.setEnabled(false);
        setting.balanceRemindEditText.clearFocus();
    }
}
