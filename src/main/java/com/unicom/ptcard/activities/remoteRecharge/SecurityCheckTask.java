/*
 * Shows progress, then sends the user to login when PtCardApp.token equals the empty string;
 * otherwise it posts SecurityDialogTask to the activity's handler.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.framework.PtCardApp;

class SecurityCheckTask implements Runnable {

    final RemoteRecharge activity;

    SecurityCheckTask(RemoteRecharge remoterecharge) {
        activity = remoterecharge;
    }

    @Override
    public void run() {
        activity.showProgress(activity.handler, "正在处理，很快的哦，请稍等一下~~");
        // "".equals is null-tolerant: a null token is not equal, so it takes the dialog branch.
        if ("".equals(PtCardApp.token)) {
            activity.goToLoginWithFlag(activity, false);
        } else {
            activity.handler.post(new SecurityDialogTask(this));
        }
    }
}
