/*
 * Handles a click on a payment option in RemoteRecharge. It first dismisses any open message
 * dialog and reloads the device id, then acts on the activity's lastStatus. Status 1 runs
 * onekeyRunnable on a new thread. Status 2 calls confirmPayment directly when
 * PtCardApp.phoneNumber is empty, and otherwise shows a dialog whose two buttons are wired to the
 * activity's securePayListener and cardPayListener. Any other status does nothing after the first two
 * steps.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.view.View;

import com.unicom.ptcard.R;
import com.unicom.ptcard.framework.PtCardApp;
import com.unicom.ptcard.util.DialogHelper;

class PayOptionClickListener implements View.OnClickListener {
    final RemoteRecharge recharge;

    PayOptionClickListener(RemoteRecharge remoteRecharge) {
        recharge = remoteRecharge;
    }

    @Override
    public void onClick(View v) {
        if (recharge.messageDialog != null) {
            recharge.messageDialog.dismiss();
        }
        recharge.app.loadDeviceId();
        switch (recharge.lastStatus) {
            case 1:
                new Thread(recharge.onekeyRunnable).start();
                break;
            case 2:
                if ("".equals(PtCardApp.phoneNumber)) {
                    recharge.confirmPayment(recharge, false);
                } else {
                    DialogHelper.showDialog(recharge,
                            R.drawable.info,
                            recharge.getString(R.string.remote_recharge_alipay_security_info),
                            recharge.getString(R.string.remote_recharge_alipay_security_pay),
                            recharge.securePayListener,
                            recharge.getString(R.string.remote_recharge_alipay_card_pay),
                            recharge.cardPayListener, true);
                }
                break;
        }
    }
}
