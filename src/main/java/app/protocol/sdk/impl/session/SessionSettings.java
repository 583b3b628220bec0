/*
 * The settings a session call runs with.
 */
package app.protocol.sdk.impl.session;

import app.protocol.sdk.runtime.config.ProtocolSettings;

public class SessionSettings implements ProtocolSettings {
    private boolean enabled;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
