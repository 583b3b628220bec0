/*
 * The link to the platform could not be opened or broke during an exchange.
 */
package app.protocol.core.session.error;

import app.protocol.session.exception.ResponseException;

public class CommunicationException extends ResponseException {
    public CommunicationException(String message) {
        super(message);
    }

    public CommunicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
