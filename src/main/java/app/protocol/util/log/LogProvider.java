/*
 * Hands out the protocol's one logger.
 */
package app.protocol.util.log;

public class LogProvider {
    private static final LogProvider instance = new LogProvider();
    private final ProtocolLogger logger = new ProtocolLogger();

    public static LogProvider getInstance() {
        return instance;
    }

    public ProtocolLogger getLogger() {
        return logger;
    }
}
