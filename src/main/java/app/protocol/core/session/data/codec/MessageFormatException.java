/*
 * A message or one of its elements could not be built, encoded or decoded.
 */
package app.protocol.core.session.data.codec;

import app.protocol.ProtocolException;

public class MessageFormatException extends ProtocolException {
    public MessageFormatException(String message) {
        super(message);
    }
}
