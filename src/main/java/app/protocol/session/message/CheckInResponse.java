/*
 * Splits a 32-byte check-in response into timestamp (8), status (4), signature (16) and checksum
 * (4). parse copies into arrays allocated once in the constructor. The getters return those same
 * arrays, so a caller holding one sees the values of later parses.
 */
package app.protocol.session.message;

import app.protocol.session.exception.check.CheckInFormatException;

public class CheckInResponse {
    public final int responseLength = 8 + 4 + 16 + 4;
    public final int keyLength = 16;

    private final int start = 0;
    private final int timeLength = 8;
    private byte[] timeStamp;
    private final int serialLength = 8;
    private byte[] status;
    private final int codeLength = 4;
    private final int extraLength = 12;
    private byte[] signature;
    /**
     * 8 + 4 + 16 = 28, the offset of the checksum; keyLength also serves as the signature length.
     */
    private final int checkOffset = timeLength + codeLength + keyLength;
    private final int tailLength = 4;
    private byte[] checksum;


    public CheckInResponse() {
        timeStamp = new byte[timeLength];
        status = new byte[codeLength];
        signature = new byte[keyLength];
        checksum = new byte[tailLength];
    }

    /*
     * 签到响应数据格式：
     * 字段	起始字节	字节数
     * 时间戳	0	8
     * 状态	8	4
     * 签名	12	16
     * 校验和	28	4
     */
    public void parse(byte[] data) throws CheckInFormatException {
        // Null input is ignored and leaves the previous contents, which are all zero before the
        // first parse. Any length other than 32 throws CheckInFormatException before anything is
        // copied.
        if (data != null) {
            if (data.length != responseLength) {
                throw new CheckInFormatException("签到响应数据长度不合法");
            }

            for (int i = 0; i < timeLength; i++) {
                timeStamp[i] = data[start + i]; //时间戳
            }

            for (int i = 0; i < codeLength; i++) {
                status[i] = data[timeLength + i]; //状态
            }

            for (int i = 0; i < keyLength; i++) {
                signature[i] = data[timeLength + codeLength + i]; //签名
            }

            for (int i = 0; i < tailLength; i++) {
                checksum[i] = data[checkOffset + i];//校验和
            }
        }

    }

    public byte[] getTimeStamp() {
        return timeStamp;
    }

    public byte[] getStatus() {
        return status;
    }

    public byte[] getSignature() {
        return signature;
    }

    public byte[] getChecksum() {
        return checksum;
    }
}
