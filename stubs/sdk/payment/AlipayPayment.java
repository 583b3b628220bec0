/*
 * Stand-in for the Alipay payment service, which takes the order text from the card platform, pays it
 * in the Alipay app and hands the result text back to the caller's handler as message 1. It is
 * billing, so it answers unpaid: a resultStatus other than 9000, with a memo saying that nothing was
 * paid. Only test code may set the private field paid (by reflection); then the answer has
 * resultStatus 9000 and carries the order text back in result.
 */
package payment;

import android.os.Handler;

public class AlipayPayment {
    private static final int RESULT_MESSAGE = 1;

    private static volatile boolean paid = false;

    public static void pay(String order, Handler handler) {
        String result = paid ? "resultStatus={9000};memo={};result={" + order + "}"
                : "resultStatus={4000};memo={未支付，没有扣款};result={}";
        handler.obtainMessage(RESULT_MESSAGE, result).sendToTarget();
    }
}
