/*
 * Empty marker type for a session; SessionManager implements it and NfcBusiness stores it.
 */
package com.unicom.ptcard.session;

public interface CardSession {

}
