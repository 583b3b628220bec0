/*
 * Protocol log on standard output and error. isEnabled follows the current ProtocolSettings;
 * callers check it before debug output.
 */
package app.protocol.util.log;

import app.protocol.sdk.runtime.config.ProtocolContext;
import app.protocol.sdk.runtime.config.ProtocolSettings;

public class ProtocolLogger {
    public boolean isEnabled() {
        ProtocolSettings settings = ProtocolContext.getInstance().getSettings();
        return settings != null && settings.isEnabled();
    }

    public void debug(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    public void error(String tag, String message) {
        System.err.println(tag + ": " + message);
    }
}
