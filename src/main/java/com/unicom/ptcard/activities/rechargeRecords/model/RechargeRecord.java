package com.unicom.ptcard.activities.rechargeRecords.model;

import java.io.Serializable;
import java.util.List;

public class RechargeRecord
        implements Serializable {
    private int status;
    private String rechargeTime;
    private List items;
    private String orderNo;
    private int amount;
    private int refundAmount;
    private int pageIndex;

    public int getStatus() {
        return status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public List getItems() {
        return items;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
