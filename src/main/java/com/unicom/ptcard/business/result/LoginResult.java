/*
 * Outcome of login: a success flag with no getter, plus userId and userType, which NfcBusiness
 * copies from the platform reply when the code is 1011 or 1001.
 */
package com.unicom.ptcard.business.result;

public class LoginResult {
    boolean success;
    int userId;
    int userType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
