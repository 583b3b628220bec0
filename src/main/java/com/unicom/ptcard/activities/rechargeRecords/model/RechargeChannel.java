/*
 * Enumerates recharge payment channels, each pairing a numeric code with a display label read back
 * through getCode and getLabel.
 */
package com.unicom.ptcard.activities.rechargeRecords.model;

import java.io.Serializable;

public enum RechargeChannel implements Serializable {
    alipay_one_key(1, "\u652F\u4ED8\u5B9D(\u4E00\u952E\u652F\u4ED8)"),
    alipay_safe(2, "\u652F\u4ED8\u5B9D(\u5FEB\u6377\u652F\u4ED8)"),
    unipay(3, "\u94F6\u8054\u652F\u4ED8"),
    card_funds_transfer(88, "\u8865\u539F\u5361\u7684\u4F59\u989D"),
    promotion(96, "\u4FC3\u9500\u6D3B\u52A8"),
    other_way(255, "\u5176\u4ED6");

    /**
     * Codes are not contiguous (1, 2, 3, 88, 96, 255), so match channels by this code, never by
     * ordinal.
     */
    private int code;

    private String label;

    RechargeChannel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
