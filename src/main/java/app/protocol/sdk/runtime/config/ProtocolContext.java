/*
 * Holds the ProtocolSettings in force; NfcBusiness sets them before each call.
 */
package app.protocol.sdk.runtime.config;

public class ProtocolContext {
    private static final ProtocolContext instance = new ProtocolContext();
    private volatile ProtocolSettings settings;

    public static ProtocolContext getInstance() {
        return instance;
    }

    public void setSettings(ProtocolSettings settings) {
        this.settings = settings;
    }

    public ProtocolSettings getSettings() {
        return settings;
    }
}
