/*
 * Implements CardService by delegating preference flags to a DataManager, and lists and
 * certificates to a RecordSource from DatabaseProvider. Both stores, the account and the password
 * sit in static fields, so every instance shares them. The first constructor's context decides the
 * record source.
 */
package com.unicom.ptcard.service;

import android.content.Context;

import com.unicom.ptcard.model.CertInfo;
import com.unicom.ptcard.prefs.DataManager;
import com.unicom.ptcard.database.DatabaseProvider;
import com.unicom.ptcard.database.RecordSource;
import com.unicom.ptcard.util.NumberUtil;

import java.util.List;

public class CardServiceImpl implements CardService {
    private static String password;

    static RecordSource recordSource;
    private static String account;
    static DataManager configStore;
    /**
     * Synchronized and rechecks null, so concurrent constructors create only one record source.
     */
    private static synchronized void initRecordSource(Context context) {
        if (recordSource == null) {
            recordSource = DatabaseProvider.getInstance(context);
        }
    }

    public CardServiceImpl(Context context) {
        if (recordSource == null) {
            initRecordSource(context);
        }
        if (configStore == null) {
            configStore = DataManager.getInstance();
        }
    }

    /**
     * Certificates are looked up by the hex string of orderNo, not by the raw bytes.
     */
    @Override
    public CertInfo findCertificate(byte[] orderNo) {
        return recordSource.findCertificate(NumberUtil.bytesToHex(orderNo));
    }

    /**
     * Null or empty accounts are ignored and keep the previous value; any other value is stored
     * lowercased, e.g. "User1" becomes "user1".
     */
    @Override
    public void setAccount(String account) {

        if (account != null && !"".equals(account)) {
            this.account = account.toLowerCase();
        }
    }

    @Override
    public void setFirstStart(boolean newValue) {
        configStore.setFirstStart(newValue);
    }

    @Override
    public boolean isFirstStart() {
        return configStore.isFirstStart();
    }

    @Override
    public List getNotices() {
        return recordSource.listNotices();
    }

    /**
     * Stored as given, in a static field shared by all instances.
     */
    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setNoticeNew(boolean newValue) {
        configStore.setNoticeNew(newValue);
    }

    @Override
    public boolean isOnekeyRemind() {
        return configStore.isOnekeyRemind();
    }

    @Override
    public boolean isShakeRemind() {
        return configStore.isShakeRemind();
    }

    @Override
    public int getShakeAmount() {
        return configStore.getShakeAmount();
    }

    @Override
    public List getCardList() {
        return recordSource.listRecords();
    }

    /**
     * Never returns null: an unset account reads as an empty string.
     */
    @Override
    public String getAccount() {
        return account == null ? "" : account;
    }
}
