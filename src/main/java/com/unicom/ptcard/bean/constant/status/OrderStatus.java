/*
 * Status of a recharge order as the platform reports it in tag 21: codes 1..12, mapped by
 * RechargeHelper.toRechargeStatus; error stands for any other code.
 */
package com.unicom.ptcard.bean.constant.status;

public enum OrderStatus {
    notPay(1, "未支付"),
    hasPaid(2, "已支付"),
    success(3, "充值成功"),
    failure(4, "充值失败"),
    unknown(5, "状态未知"),
    apilyForRefund(6, "申请退款"),
    hasRefunded(7, "已退款"),
    refundFailure(8, "退款失败"),
    payFailure(9, "支付失败"),
    waitForPay(10, "等待支付"),
    recharging(11, "充值中"),
    doubt(12, "疑账"),
    error(0, "异常");

    private int code;
    private String description;

    OrderStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
