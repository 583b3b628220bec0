/*
 * Unchecked error for a request the session cannot carry (for example an empty request).
 */
package app.protocol.exception;

public class SessionException extends RuntimeException {
    public SessionException(String message) {
        super(message);
    }
}
