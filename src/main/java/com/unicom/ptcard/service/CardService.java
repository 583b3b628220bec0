/*
 * Declares the local store the app reads: certificates by order number, account and password,
 * first-start and notice flags, reminder settings, notices and card records.
 */
package com.unicom.ptcard.service;

import com.unicom.ptcard.model.CertInfo;

import java.util.List;

public interface CardService {
    CertInfo findCertificate(byte[] orderNo);
    void setAccount(String account);
    void setFirstStart(boolean firstStart);
    boolean isFirstStart();
    List getNotices();
    void setPassword(String password);
    void setNoticeNew(boolean newNotice);
    boolean isOnekeyRemind();
    boolean isShakeRemind();
    int getShakeAmount();
    List getCardList();
    String getAccount();
}
