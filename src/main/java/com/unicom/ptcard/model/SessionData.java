/*
 * Session data the platform returns for a card command (status 9001): initial vector, data and
 * session key.
 */
package com.unicom.ptcard.model;

import app.protocol.core.crypto.key.SessionKey;

public class SessionData {
    private byte[] iv;
    private byte[] data;
    private SessionKey sessionKey;

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSessionKey(SessionKey sessionKey) {
        this.sessionKey = sessionKey;
    }
}
