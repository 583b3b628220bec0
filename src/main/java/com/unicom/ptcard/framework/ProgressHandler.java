/*
 * Activity handler whose only handled message, with what 0x15, sets the activity's progressDialog
 * to arg1; any other code goes only to the base Handler.
 */
package com.unicom.ptcard.framework;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final BaseActivity activity;

    ProgressHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0x15:
            activity.progressDialog.setProgress(msg.arg1);
            break;
        }
        super.handleMessage(msg);
    }
}
