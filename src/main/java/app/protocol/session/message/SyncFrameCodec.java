/*
 * Frames a stream with a 4-byte sync header that carries a 16-bit length. Byte 1 is the XOR of the
 * two length bytes, and byte 0 is the bitwise complement of byte 1. A reader can therefore find a
 * header by scanning for bytes that satisfy both rules.
 */
package app.protocol.session.message;

import app.protocol.util.ByteUtil;
import app.protocol.util.codec.HeaderCodec;
import app.protocol.util.log.LogProvider;
import app.protocol.util.log.ProtocolLogger;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 功能描述:
 * 同步帧编码解码
 */
public class SyncFrameCodec implements HeaderCodec {
    private ProtocolLogger logger = null;
    private String className = SyncFrameCodec.class.getName();

    public SyncFrameCodec() {
        this.logger = LogProvider.getInstance().getLogger();
    }

    @Override
    public int readHeader(DataInputStream dataInputStream) throws IOException {
        // Returns -1 only for a null stream. Otherwise it loops until a header matches, so an end
        // of stream surfaces as the EOFException thrown by readByte.
        int length = -1;
        if (dataInputStream == null) {
            return length;
        }

        byte[] sync = new byte[2];
        byte[] headLen;
        sync[0] = dataInputStream.readByte();
        sync[1] = dataInputStream.readByte();
        while (true) {
            // Slides a two-byte window one byte at a time until byte 0 equals the complement of
            // byte 1.
            if (sync[0] != (byte) ~sync[1]) {
                sync[0] = sync[1];
                sync[1] = dataInputStream.readByte();
                continue;
            }
            byte high = dataInputStream.readByte();   //读同步的第3字节
            byte low = dataInputStream.readByte();//读同步的第4字节
            // 第2字节为第3、4字节的异或
            if (sync[1] == (byte) (high ^ low)) {
                headLen = new byte[4];
                headLen[2] = high;
                headLen[3] = low;
                // Only the two low bytes are filled, so the result lies in 0..65535.
                length = ByteUtil.bytesToInt(headLen);
                return length;
            }
            sync[0] = sync[1];
            sync[1] = dataInputStream.readByte();
        }
    }

    /**
     * 根据数据长度生成同步头
     *
     * @param value 数据长度，2字节整型
     * @return byte[0] = byte[1] 取反, byte[1] = byte[2] ^ byte[3]
     * byte[2] + byte[3] = value 的高位+低位
     */
    @Override
    public byte[] encodeHeader(int value) {
        byte[] ret = new byte[4];
        // Length 300 gives 0x01 and 0x2C. Their XOR is 0x2D and its complement is 0xD2, so the
        // header is D2 2D 01 2C.
        byte[] lengthBytes = ByteUtil.toBytes(value, 2);
        ret[1] = (byte) (lengthBytes[0] ^ lengthBytes[1]);
        ret[0] = (byte) ~ret[1];
        ret[2] = lengthBytes[0];
        ret[3] = lengthBytes[1];
        return ret;
    }
}
