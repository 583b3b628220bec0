/*
 * View click listener that calls performAction on the held activity.
 */
package com.unicom.ptcard.framework;

import android.view.View;

class ViewActionClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ViewActionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.performAction();
    }
}
