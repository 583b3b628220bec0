/*
 * Checked exception carrying a protocol error message, handed to listeners through onError.
 */
package app.protocol;

/**
 * 协议异常
 */
public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}
