/*
 * A frame was rejected: by the platform (direction REQUEST, the error code of its control word)
 * or by this side while checking the reply (direction RESPONSE).
 */
package app.protocol.core.session.error;

import app.protocol.session.exception.ResponseException;
import app.protocol.session.message.Direction;

public class ChannelException extends ResponseException {
    private final Direction direction;
    private final ErrorKind kind;

    public ChannelException(Direction direction, ErrorKind kind, String message) {
        super(message);
        this.direction = direction;
        this.kind = kind;
    }

    public Direction getDirection() {
        return direction;
    }

    public ErrorKind getKind() {
        return kind;
    }
}
