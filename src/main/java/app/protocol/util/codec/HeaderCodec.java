/*
 * Reads and writes the length header that precedes every frame on the stream.
 */
package app.protocol.util.codec;

import java.io.DataInputStream;
import java.io.IOException;

public interface HeaderCodec {
    /** Reads up to and including the next header and returns the frame length it carries. */
    int readHeader(DataInputStream dataInputStream) throws IOException;

    byte[] encodeHeader(int length);
}
