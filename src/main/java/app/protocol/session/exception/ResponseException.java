/*
 * Unchecked base of the errors a channel raises while exchanging frames: CommunicationException
 * for I/O failures and ChannelException for frames the other side rejected or sent malformed.
 */
package app.protocol.session.exception;

public class ResponseException extends RuntimeException {
    public ResponseException(String message) {
        super(message);
    }

    public ResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
