/*
 * One recharge order as the platform returns it (queryOrder, queryPage). Each field is a record
 * tag.
 */
package com.unicom.ptcard.model;

import com.unicom.ptcard.bean.constant.status.OrderStatus;

import java.io.Serializable;

public class OrderItem implements Serializable {
    /** tag 13: pay channel (RechargeChannel code) */
    private int payType;
    /** tag 15 */
    private byte[] orderId;
    /** tag 16: amount in fen */
    private int amount;
    /** tag 17: order number */
    private byte[] orderNo;
    /** tag 19: trade date yyyyMMdd */
    private String tradeDate;
    /** tag 20: trade time HHmmss */
    private String tradeTime;
    /** tag 21 */
    private OrderStatus status;
    /** tag 22 */
    private int retries;
    /** tag 23 */
    private byte[] extra;
    /** tag 24: invoice taken, 0 no, 1 yes */
    private int billStatus;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    public void setOrderId(byte[] orderId) {
        this.orderId = orderId;
    }

    public byte[] getOrderId() {
        return orderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setOrderNo(byte[] orderNo) {
        this.orderNo = orderNo;
    }

    public byte[] getOrderNo() {
        return orderNo;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getDate() {
        return tradeDate;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTime() {
        return tradeTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public int getBillFlag() {
        return billStatus;
    }
}
