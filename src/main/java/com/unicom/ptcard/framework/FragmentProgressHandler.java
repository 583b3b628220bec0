/*
 * Handler for the fragment's loading dialog: it acts only on messages whose what is 0x15, setting
 * the bar to arg1 on its 0 to 100 scale. loadingDialog must already exist when such a message
 * arrives.
 */
package com.unicom.ptcard.framework;

import android.os.Handler;
import android.os.Message;

class FragmentProgressHandler extends Handler {
    final BaseFragment fragment;

    FragmentProgressHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0x15:
            fragment.loadingDialog.setProgress(msg.arg1);
            break;
        }
        super.handleMessage(msg);
    }
}
