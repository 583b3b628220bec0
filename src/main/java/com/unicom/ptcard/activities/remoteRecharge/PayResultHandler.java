/*
 * Handler for RemoteRecharge messages. Code 1001 starts UnionPay with pendingOrder, code 1 parses
 * a payment result string in obj and reacts to its status and signature check, and code 21 moves
 * progressDialog to arg1. Other codes do nothing beyond the base handler. An outer catch keeps any
 * exception from leaving handleMessage.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.os.Handler;
import android.os.Message;

import com.unicom.ptcard.R;
import com.unicom.ptcard.security.DialogUtil;
import com.unicom.ptcard.security.PayResultParser;
import com.unicom.ptcard.util.RechargeHelper;
import com.unionpay.UPPayAssistEx;

class PayResultHandler extends Handler {

    final RemoteRecharge activity;

    PayResultHandler(RemoteRecharge remoterecharge) {
        activity = remoterecharge;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 1001:
                    // startPay receives the activity, two null arguments, the order from
                    // pendingOrder and "00"; a return of 2 or -1 makes payHelper show its install
                    // dialog.
                    int ret = UPPayAssistEx.startPay(activity, null, null, activity.pendingOrder, "00");
                    RechargeHelper.logInfo((new StringBuilder())
            .append("startPay ret=").append(ret).toString());
                    if(ret==2||ret==-1)
                    {
                        activity.payHelper.showInstallDialog(activity);
                    }
                    break;

                case 1:
                    String strRet = (String) message.obj;
                    RechargeHelper.log(strRet, 2);
                    activity.dismissLoading();
                    try {
                        // The status is cut out between the text after resultStatus={ and the
                        // following };memo=. For strRet "resultStatus={9000};memo={}", start is 0,
                        // head is 14 and tail is 18, so substring(14, 18) gives 9000. If a marker
                        // is missing, indexOf returns -1 and substring throws into the catch
                        // below.
                        int start = strRet.indexOf("resultStatus=");
                        int head = (new StringBuilder()).append("resultStatus={").toString().length();
                        int tail = strRet.indexOf("};memo=");
                        String resultStatus = strRet.substring(start + head, tail);
                        PayResultParser parser = new PayResultParser(strRet);
                        // A verifyPayResult value of 1 shows the sign-check-failed alert and stops
                        // there; any other value goes on to the status check.
                        int checkSign = parser.verifyPayResult();
                        if (checkSign == 1) {
                            DialogUtil.showDialog(activity, "提示", activity.getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
                        } else {
                            // Only status 9000 starts successRunnable on resultThread; any other
                            // status shows a payment-failed dialog.
                            if (resultStatus.equals("9000")) {
                                activity.resultThread = new Thread(activity.successRunnable);
                                activity.resultThread.start();
                            } else {
                                DialogUtil.showDialog(activity, "提示", "支付失败", R.drawable.infoicon);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a parse failure the raw result string is shown to the user, except
                        // when the exception message equals android.os.DeadObjectException.
                        if (!(e.getMessage().equals("android.os.DeadObjectException"))) {
                            DialogUtil.showDialog(activity, "提示", strRet, R.drawable.infoicon);
                        }
                    }
                    break;

                case 21:
                    // arg1 carries the new progress value.
                    activity.progressDialog.setProgress(message.arg1);
                    break;

                default:
                    break;
            }
            // Called after the switch for every message, whichever case ran.
            super.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
