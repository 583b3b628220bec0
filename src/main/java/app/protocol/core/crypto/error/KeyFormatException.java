/*
 * A key element does not hold a key of the expected length.
 */
package app.protocol.core.crypto.error;

public class KeyFormatException extends Exception {
    public KeyFormatException(String message) {
        super(message);
    }
}
