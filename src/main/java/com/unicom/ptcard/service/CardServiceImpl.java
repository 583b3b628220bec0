package com.unicom.ptcard.service;

import android.content.Context;

import com.unicom.ptcard.model.CertInfo;
import com.unicom.ptcard.prefs.DataManager;
import com.unicom.ptcard.database.DatabaseProvider;
import com.unicom.ptcard.database.RecordSource;
import com.unicom.ptcard.util.NumberUtil;

import java.util.List;

public class CardServiceImpl implements CardService {
    private static String deviceId;

    static RecordSource cardDriver;
    private static String account;
    static DataManager configStore;
    private static synchronized void initCardDriver(Context context) {
        if (cardDriver == null) {
            cardDriver = DatabaseProvider.getInstance(context);
        }
    }

    public CardServiceImpl(Context context) {
        if (cardDriver == null) {
            initCardDriver(context);
        }
        if (configStore == null) {
            configStore = DataManager.getInstance();
        }
    }

    @Override
    public CertInfo decode(byte[] cardId) {
        return cardDriver.findRecord(NumberUtil.bytesToHex(cardId));
    }

    @Override
    public void setAccount(String account) {

        if (account != null && !"".equals(account)) {
            this.account = account.toLowerCase();
        }
    }

    @Override
    public void setTestMode(boolean newValue) {
        configStore.setFirstStart(newValue);
    }

    @Override
    public boolean isTestMode() {
        return configStore.isFirstStart();
    }

    @Override
    public List getSavedCards() {
        return cardDriver.listRecentRecords();
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void setDebug(boolean newValue) {
        configStore.setNoticeNew(newValue);
    }

    @Override
    public boolean isDebug() {
        return configStore.isOnekeyRemind();
    }

    @Override
    public boolean isServiceReady() {
        return configStore.isShakeRemind();
    }

    @Override
    public int getMaxRetry() {
        return configStore.getShakeAmount();
    }

    @Override
    public List getCardList() {
        return cardDriver.listRecords();
    }

    @Override
    public String getAccount() {
        return account == null ? "" : account;
    }
}
