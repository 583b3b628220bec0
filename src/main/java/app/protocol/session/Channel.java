/*
 * Abstraction over the protocol connection: sending commands and envelopes, exchanging raw bytes
 * through transform, and querying whether the link is open, ready or connected.
 */
package app.protocol.session;

import app.protocol.exception.SessionException;
import app.protocol.session.exception.ResponseException;
import app.protocol.session.message.Command;
import app.protocol.session.message.Envelope;

public interface Channel {
    boolean connect(Command command) throws ResponseException, SessionException;

    boolean isOpen();

    boolean signIn(Envelope envelope, boolean flag);

    byte[] transform(byte[] bytes) throws ResponseException, SessionException;

    boolean isReady();

    boolean isConnected();
}
