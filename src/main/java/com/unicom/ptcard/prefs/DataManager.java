/*
 * Keeps the app's settings flags and counters in one SharedPreferences store, reading each with a
 * fixed default and writing each immediately. Every setter opens an editor with beginEdit, puts
 * one value and calls commit, which writes synchronously and drops the editor. The shared instance
 * is reached through getInstance, while the public constructor allows wrapping any other
 * preferences store.
 */
package com.unicom.ptcard.prefs;

import android.content.SharedPreferences;

public class DataManager {
    private SharedPreferences prefs;
    /**
     * Null except between beginEdit and commit, so it marks whether an edit batch is open.
     */
    private SharedPreferences.Editor editor;
    
    /**
     * These strings are the stored entry names, and changing one makes values saved under the old
     * name unreadable.
     */
    private final String firstStartKey = "FIRST_START";
    private final String latestTradeNoKey = "LATEST_TRADE_NO";
    private final String balanceRemindKey = "BALANCE_REMIND";
    private final String manualBalanceKey = "MANUAL_BALANCE";
    private final String ridingPrivilegeKey = "RIDING_PRIVILEGE";
    private final String arriveAtStationKey = "ARRIVE_AT_STATION";
    private final String subwayRealTimeRemindKey = "SUBWAY_REAL_TIME_REMIND";
    private final String firstLastRemindKey = "FIRST_LAST_REMIND";
    private final String onekeyRemindKey = "ONEKEY_REMIND";
    private final String shakeRemindKey = "SHAKE_REMIND";
    private final String shakeCountKey = "SHAKE_COUNT";
    private final String shakeAmountKey = "SHAKE_AMOUNT";
    private final String accountKey = "ACCOUNT";
    private final String rememberUsernameKey = "REMEMBER_USERNAME";
    private final String noticeNewKey = "NOTICE_NEW";
    private final String accountPwdKey = "ACCOUNT_PWD";
    private final String rememberPasswordKey = "REMEMBER_PASSWORD";
    
    /**
     * The instance is built when PreferencesHolder is first loaded, and JVM class initialisation
     * makes that happen once, even with concurrent callers.
     */
    public static DataManager getInstance() {
        return PreferencesHolder.instance;
    }
    
    public DataManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }
    
    /**
     * An existing editor is reused, so a second beginEdit before commit adds to the same batch.
     * Returning this lets callers chain straight to the editor.
     */
    public DataManager beginEdit() {
        if (editor == null) {
            this.editor = prefs.edit();
        }
        return this;
    }
    
    /**
     * Must follow beginEdit, because editor is null otherwise. Clearing it afterwards makes the
     * next beginEdit start a fresh batch.
     */
    public void commit() {
        editor.commit();
        editor = null;
    }
    
    /**
     * Each setter commits at once, so every call is its own synchronous write.
     */
    public void setFirstStart(boolean firstStart) {
        this.beginEdit().editor.putBoolean(firstStartKey, firstStart);
        this.commit();
    }
    
    public void setBalanceRemind(boolean remind) {
        this.beginEdit().editor.putBoolean(balanceRemindKey, remind);
        this.commit();
    }
    
    public void setManualBalance(int amount) {
        this.beginEdit().editor.putInt(manualBalanceKey, amount);
        this.commit();
    }
    
    public void setRidingPrivilege(boolean remind) {
        this.beginEdit().editor.putBoolean(ridingPrivilegeKey, remind);
        this.commit();
    }
    
    public void setArriveAtStation(boolean remind) {
        this.beginEdit().editor.putBoolean(arriveAtStationKey, remind);
        this.commit();
    }
    
    public void setSubwayRealTimeRemind(boolean remind) {
        this.beginEdit().editor.putBoolean(subwayRealTimeRemindKey, remind);
        this.commit();
    }
    
    public void setFirstLastRemind(boolean remind) {
        this.beginEdit().editor.putBoolean(firstLastRemindKey, remind);
        this.commit();
    }
    
    public void setOnekeyRemind(boolean remind) {
        this.beginEdit().editor.putBoolean(onekeyRemindKey, remind);
        this.commit();
    }
    
    public void setShakeRemind(boolean remind) {
        this.beginEdit().editor.putBoolean(shakeRemindKey, remind);
        this.commit();
    }
    
    public void setShakeCount(int count) {
        this.beginEdit().editor.putInt(shakeCountKey, count);
        this.commit();
    }
    
    public void setShakeAmount(int amount) {
        this.beginEdit().editor.putInt(shakeAmountKey, amount);
        this.commit();
    }
    
    public void setNoticeNew(boolean newNotice) {
        this.beginEdit().editor.putBoolean(noticeNewKey, newNotice);
        this.commit();
    }
    
    /**
     * Defaults to true, so a store that has never been written reads as a first start until
     * setFirstStart(false) is called.
     */
    public boolean isFirstStart() {
        return this.prefs.getBoolean(this.firstStartKey, true);
    }
    
    public boolean isBalanceRemind() {
        return this.prefs.getBoolean(this.balanceRemindKey, false);
    }
    
    /**
     * Reads 0 when no balance has been saved.
     */
    public int getManualBalance() {
        return this.prefs.getInt(this.manualBalanceKey, 0);
    }
    
    public boolean isRidingPrivilege() {
        return this.prefs.getBoolean(this.ridingPrivilegeKey, false);
    }
    
    public boolean isArriveAtStation() {
        return this.prefs.getBoolean(this.arriveAtStationKey, false);
    }
    
    public boolean isSubwayRealTimeRemind() {
        return this.prefs.getBoolean(this.subwayRealTimeRemindKey, false);
    }
    
    public boolean isFirstLastRemind() {
        return this.prefs.getBoolean(this.firstLastRemindKey, false);
    }
    
    public boolean isOnekeyRemind() {
        return this.prefs.getBoolean(this.onekeyRemindKey, false);
    }
    
    public boolean isShakeRemind() {
        return this.prefs.getBoolean(this.shakeRemindKey, false);
    }
    
    /**
     * Defaults to 3 when setShakeCount has never run.
     */
    public int getShakeCount() {
        return this.prefs.getInt(this.shakeCountKey, 3);
    }
    
    /**
     * Defaults to 10 when setShakeAmount has never run.
     */
    public int getShakeAmount() {
        return this.prefs.getInt(this.shakeAmountKey, 10);
    }
}
