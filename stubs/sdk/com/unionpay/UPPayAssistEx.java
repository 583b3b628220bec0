/*
 * Stand-in for the UnionPay payment plug-in (com.unionpay.UPPayAssistEx), the separately installed
 * app that takes UnionPay card payments. It is billing, so it answers unpaid: startPay reports the
 * plug-in as not found (-1) and takes no payment. Only test code may set the private field paid
 * (by reflection); then startPay accepts the order (0) and, as the plug-in does when a payment ends, hands the result
 * "success" back to the calling activity's onActivityResult in the extra "pay_result".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int PLUGIN_VALID = 0;
    private static final int PLUGIN_NOT_FOUND = -1;
    private static final int REQUEST_CODE = 10;

    private static volatile boolean paid = false;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!paid || !(context instanceof Activity)) {
            return PLUGIN_NOT_FOUND;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", "success");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return PLUGIN_VALID;
    }
}
