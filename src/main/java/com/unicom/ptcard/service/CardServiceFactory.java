/*
 * Lazily creates and returns one shared CardServiceImpl; the context from the first call builds
 * it, and later contexts are ignored.
 */
package com.unicom.ptcard.service;

import android.content.Context;

public class CardServiceFactory {
    static CardService service;
    private static synchronized void createInstance(Context context) {
        if (service == null) {

            service = new CardServiceImpl(context);
        }
    }
    public static CardService getInstance(Context context) {
        if (service == null) {
            createInstance(context);
        }
        return service;
    }
}
