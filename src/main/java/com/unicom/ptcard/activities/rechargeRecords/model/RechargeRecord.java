/*
 * Serializable holder for one recharge records result: a title, an account, an item list, a record
 * count, and int amounts for success, refund and refunded totals, all set and read through plain
 * accessors.
 */
package com.unicom.ptcard.activities.rechargeRecords.model;

import java.io.Serializable;
import java.util.List;

public class RechargeRecord
        implements Serializable {
    /**
     * Plain int amounts; nothing here checks sign or range, so values are stored exactly as set.
     */
    private int successAmount;
    private String title;
    /**
     * Raw List with untyped elements, so callers must cast each item they read.
     */
    private List items;
    private String account;
    private int refundedAmount;
    private int refundAmount;
    private int recordCount;

    public int getSuccessAmount() {
        return successAmount;
    }

    public void setRefundedAmount(int refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setSuccessAmount(int successAmount) {
        this.successAmount = successAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List getItems() {
        return items;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
