/*
 * Hands out one shared Channel and creates a ProtocolClient on the first request. Creation is
 * synchronized and checks for null again, so callers that arrive at the same time construct only
 * one client.
 */
package app.protocol.session;

import app.protocol.session.message.ProtocolClient;

public class ProtocolProvider {
    private static volatile Channel instance;

    public static Channel getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new ProtocolClient();
        }
    }
}
