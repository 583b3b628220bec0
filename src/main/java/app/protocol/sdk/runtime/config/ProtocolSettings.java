/*
 * Settings of the protocol layer: whether it logs.
 */
package app.protocol.sdk.runtime.config;

public interface ProtocolSettings {
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
