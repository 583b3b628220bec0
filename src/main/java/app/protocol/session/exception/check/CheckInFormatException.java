/*
 * Unchecked error for a check-in (sign-in) reply that does not have the expected layout.
 */
package app.protocol.session.exception.check;

public class CheckInFormatException extends RuntimeException {
    public CheckInFormatException(String message) {
        super(message);
    }
}
