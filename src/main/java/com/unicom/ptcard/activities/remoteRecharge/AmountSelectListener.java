/*
 * Keeps amountView in step with the amount radio buttons: each of the four buttons writes its
 * fixed amount into the text view.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.widget.RadioGroup;

class AmountSelectListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	final RemoteRecharge activity;

	AmountSelectListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The checked id is compared with each radio button's id in turn; any other id, including
        // -1 when the group is cleared, empties amountView.
        if (checkedId == activity.oneHundredRadio.getId()) {

            activity.amountView.setText("100");

        } else if (checkedId == activity.twoHundredsRadio.getId()) {

            activity.amountView.setText("200");

        } else if (checkedId == activity.threeHundredsRadio.getId()) {

            activity.amountView.setText("300");

        } else if (checkedId == activity.fiveHundredsRadio.getId()) {

            activity.amountView.setText("500");
        } else {
            activity.amountView.setText("");
        }
	}
}
