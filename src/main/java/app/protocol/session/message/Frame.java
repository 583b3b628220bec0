/*
 * Models the 12-byte frame header and converts it to and from bytes: frame type (1), control word
 * (1), flags (2), counter (4) and checksum (4). decode fills the fields from a received header and
 * hands byte 1 to the held ControlWord. encode writes the same layout back from the current
 * fields. The constructor supplies a ControlWord, so decode works without setControlWord being
 * called first.
 */
package app.protocol.session.message;

import app.protocol.util.ByteUtil;

/**
 * 功能描述: 帧
 */
public class Frame {
    private byte frameType; //帧类型
    /**
     * Covers the frame type byte plus the control word byte, which is why every later field starts
     * at offset 2.
     */
    private final int typeSize = 2;
    private ControlWord controlWord; // 控制字
    private byte[] flags;//标识
    private final int flagSize = 2;
    private long counter;  //计数器
    private final int counterSize = 4;
    private byte[] checksum;    //校验值
    private final int checkSize = 4;
    private final int longSize = Long.SIZE / Byte.SIZE; //long 型占用字节数
    private final int tailSize = 4;

    public Frame() {
        counter = 0;
        controlWord = new ControlWord();
        flags = new byte[4];
        checksum = new byte[checkSize];
    }

    public ControlWord getControlWord() {
        return controlWord;
    }

    public void setFrameType(byte frameType) {
        this.frameType = frameType;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public void setControlWord(ControlWord controlWord) {
        this.controlWord = controlWord;
    }

    public void setFlags(byte[] flags) {
        this.flags = flags;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }

    public byte[] getFlags() {
        return flags;
    }

    public long getCounter() {
        return counter;
    }

    // 将报文头解析成对象
    public void decode(byte[] data) {
        // Input that is null or not exactly 12 bytes is ignored silently, leaving all fields
        // unchanged.
        if ((data != null) && (data.length == 12)) {

            frameType = data[0];
            controlWord.parseControlWord(data[1]);
            // Copies into the existing flags array, so an array given to setFlags is overwritten
            // in place; the checksum copy below behaves the same way.
            for (int i = 0; i < flagSize; i++) {
                flags[i] = data[i + typeSize];
            }

            byte[] counterData = new byte[counterSize];
            for (int i = 0; i < counterSize; i++) {
                counterData[i] = data[i + typeSize + flagSize];
            }
            // One zero byte is placed in front of the four counter bytes before
            // ByteUtil.bytesToLong converts them.
            counter = ByteUtil.bytesToLong(ByteUtil.concat(new byte[1], counterData));

            for (int i = 0; i < checkSize; i++) {
                checksum[i] = data[i + typeSize + flagSize + counterSize];
            }
        }

    }

    public byte[] getChecksum() {
        return checksum;
    }

    public byte[] encode() {
        // 2 + 2 + 4 + 4 = 12, the same size decode accepts. flags needs at least 2 bytes and
        // checksum at least 4, or the copies throw ArrayIndexOutOfBoundsException.
        int byteSize = typeSize + flagSize + counterSize + checkSize;
        byte[] data = new byte[byteSize];
        data[0] = frameType;
        data[1] = controlWord.buildControlWord();
        for (int i = 0; i < flagSize; i++) {
            data[i + typeSize] = flags[i];
        }
        byte[] counterData = ByteUtil.toBytes(counter, counterSize);
        for (int i = 0; i < counterSize; i++) {
            data[i + typeSize + flagSize] = counterData[i];
        }
        for (int i = 0; i < checkSize; i++) {
            data[i + typeSize + flagSize + counterSize] = checksum[i];
        }
        return data;
    }

}
