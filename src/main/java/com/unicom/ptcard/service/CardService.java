package com.unicom.ptcard.service;

import com.unicom.ptcard.model.CertInfo;

import java.util.List;

public interface CardService {
    CertInfo decode(byte[] cardId);
    void setAccount(String account);
    void setTestMode(boolean enabled);
    boolean isTestMode();
    List getSavedCards();
    void setDeviceId(String deviceId);
    void setDebug(boolean enabled);
    boolean isDebug();
    boolean isServiceReady();
    int getMaxRetry();
    List getCardList();
    String getAccount();
}
