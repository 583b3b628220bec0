/*
 * The 16-byte session key the platform hands over in tag -95 (0xA1) of a session-data reply.
 */
package app.protocol.core.crypto.key;

import app.protocol.core.crypto.error.KeyFormatException;
import app.protocol.core.session.data.DataElement;
import app.protocol.core.session.data.codec.MessageFormatException;

public class SessionKey {
    private byte[] key;

    public void parse(DataElement element) throws KeyFormatException, MessageFormatException {
        byte[] data = element.getBytesValue();
        if (data.length != 16) {
            throw new KeyFormatException("session key of " + data.length + " bytes");
        }
        key = data;
    }
}
