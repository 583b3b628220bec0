/*
 * Holds a single SessionManager as the CardSession and records the CardService passed on the call
 * that finds no instance; later calls return the same object and drop their service argument.
 */
package com.unicom.ptcard.session;

import com.unicom.ptcard.service.CardService;

public class SessionManager implements CardSession {
    private static SessionManager instance;
    private static CardService cardService;

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
    }

    public static CardSession getInstance(CardService service) {
        if (instance == null) {
            createInstance();
            cardService = service;
        }
        return instance;
    }
}
