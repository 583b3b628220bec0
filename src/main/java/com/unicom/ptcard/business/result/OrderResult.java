/*
 * Payment reply holding receipt bytes, a message and a status; NfcBusiness.pay copies the receipt
 * and, for payType 3, the message into a new instance.
 */
package com.unicom.ptcard.business.result;

public class OrderResult {
    byte[] receipt;
    String message;
    int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public byte[] getReceipt() {
        return receipt;
    }

    public void setReceipt(byte[] receipt) {
        this.receipt = receipt;
    }

    public String getMessage() {
        return message;
    }
}
