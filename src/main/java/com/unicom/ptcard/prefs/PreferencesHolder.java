/*
 * Builds the shared DataManager from the app's private "FM_PTCard" preferences.
 */
package com.unicom.ptcard.prefs;

import android.content.Context;

import com.unicom.ptcard.framework.PtCardApp;

class PreferencesHolder {
    static final DataManager instance = new DataManager(PtCardApp.getInstance().getSharedPreferences("FM_PTCard", Context.MODE_PRIVATE));
}
