/*
 * Runnable that calls confirmRecharge(false) on its RemoteRecharge, on whatever thread runs it.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class ConfirmRechargeRunnable implements Runnable {
    final RemoteRecharge recharge;

    ConfirmRechargeRunnable(RemoteRecharge remoteRecharge) {
        recharge = remoteRecharge;
    }

    @Override
    public void run() {
        recharge.confirmRecharge(false);
    }
}
