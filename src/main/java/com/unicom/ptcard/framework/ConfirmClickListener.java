package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ConfirmClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitApplication();
    }
}
