/*
 * Reply of a BusinessApi call: a success flag, a string code that NfcBusiness maps to an ErrorCode
 * on failure, and untyped data that callers cast to a type that depends on the operation.
 */
package com.unicom.ptcard.business.result;

public class ApiResult {
    boolean success;
    String code;
    Object data;

    public void setData(Object data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {

        return data;
    }
}
