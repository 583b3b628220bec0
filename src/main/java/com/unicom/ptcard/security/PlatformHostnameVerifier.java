/*
 * Hostname check that delegates every call to the default verifier of HttpsURLConnection.
 */
package com.unicom.ptcard.security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class PlatformHostnameVerifier implements HostnameVerifier {
    final NetworkClient owner;
    
    PlatformHostnameVerifier(NetworkClient client) {
        this.owner = client;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
