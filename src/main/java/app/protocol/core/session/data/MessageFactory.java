/*
 * Creates messages and their tagged elements, and decodes a received body into a message.
 */
package app.protocol.core.session.data;

import app.protocol.core.session.data.codec.MessageFormatException;

public interface MessageFactory {
    Message createMessage(int command);

    /** An element for a declared tag; an undeclared tag is a format error. */
    DataElement createElement(byte tag) throws MessageFormatException;

    /** Decodes the elements of a body (no command, no status word) for a declared command. */
    Message parseMessage(int command, byte[] body) throws MessageFormatException;
}
