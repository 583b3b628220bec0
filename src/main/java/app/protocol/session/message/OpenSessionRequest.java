/*
 * Builds an open-session request. A plain body of fixed fields plus a one-byte checksum is
 * encrypted with key and iv through CipherUtil. The result is then prefixed with a five-byte
 * header: function code, two-byte address, version and flag. Callers set the fields through the
 * setters and call toBytes, which returns null when a field check fails or encryption yields
 * nothing.
 */
package app.protocol.session.message;

import app.protocol.util.BcdUtil;
import app.protocol.util.ByteUtil;
import app.protocol.util.CheckUtil;
import app.protocol.util.TextUtil;
import app.protocol.util.crypto.CipherUtil;
import app.protocol.util.log.LogProvider;
import app.protocol.util.log.ProtocolLogger;

class OpenSessionRequest {
    private byte[] sessionId;
    private byte[] terminalNumber;
    private byte[] timestamp;
    private byte[] keyData;
    private byte[] payload;
    private byte[] extension;
    private byte[] address;
    private byte flag;
    private byte version;
    private byte[] key; // 密钥
    private byte[] iv;
    private ProtocolLogger logger = LogProvider.getInstance().getLogger();
    private final String className = OpenSessionRequest.class.getName();

    private byte[] buildBody() {
        // A null or empty payload or extension still takes one byte, written as a 0x00
        // placeholder, so the smallest body is 8 + 32 + 7 + 16 + 1 + 1 + 1 = 66 bytes.
        int payloadLength = payload != null && payload.length > 0 ? payload.length : 1;
        int extensionLength = extension != null && extension.length > 0 ? extension.length : 1;
        int dataLength = 8 + 32 + 7 + 16 + payloadLength + extensionLength + 1;
        byte[] data = new byte[dataLength];
        //会话id 8字节
        int index = 0;
        // sessionId must be non-null with at least 8 bytes. It is copied before any check, so a
        // shorter array throws ArrayIndexOutOfBoundsException instead of returning null.
        for (int i = 0; i < 8; i++) {
            data[index + i] = sessionId[i];
        }
        index += 8;
        /* 终端编号 32字节 */
        if (terminalNumber == null || terminalNumber.length != 32) {
            if (logger != null && logger.isEnabled()) {
                logger.error("OpenSessionRequest", "OpenSessionRequest toByte,终端编号数据不合法");
            }
            return null;
        }
        for (int i = 0; i < 32; i++) {
            data[index + i] = terminalNumber[i];
        }
        index += 32;
        // A missing timestamp is generated from the current time and stored in the field, so later
        // calls reuse that value. A supplied timestamp must be exactly 7 bytes.
        if (timestamp == null || timestamp.length < 1) {
            //时间戳，格式为yyyyMMddHHmmss，转换为BCD后占7字节
            String time = TextUtil.formatNow("yyyyMMddHHmmss");
            timestamp = BcdUtil.toBcd(time);
        }
        if (timestamp.length != 7) {
            if (logger != null && logger.isEnabled()) {
                logger.error("OpenSessionRequest", "OpenSessionRequest toByte,终端时间数据不合法");
            }
            return null;
        }
        for (int i = 0; i < 7; i++) {
            data[index + i] = timestamp[i];
        }
        index += 7;

        /* 写入密钥数据 */
        for (int i = 0; i < 16; i++) {
            // keyData is not checked here and must hold at least 16 bytes.
            data[index + i] = keyData[i];
        }
        index += 16;
        if (payload != null && payload.length > 0) {
            for (int i = 0; i < payloadLength; i++) {
                data[index + i] = payload[i];
            }
        } else {
            data[index] = 0x00;
        }
        index += payloadLength;
        if (extension != null && extension.length > 0) {
            for (int i = 0; i < extensionLength; i++) {
                data[index + i] = extension[i];
            }
        } else {
            data[index] = 0x00;
        }
        index += extensionLength;
        // The checksum is computed over the whole body while its last byte is still 0, then
        // written into that byte.
        data[index] = CheckUtil.checksum(data);
        return data;
    }

    public byte getVersion() {
        return version;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setAddress(byte[] address) {
        this.address = address;
    }

    public void setSessionId(byte[] sessionId) {
        this.sessionId = sessionId;
    }

    public byte[] toBytes() {
        byte[] data = buildBody();
        // Only the body is encrypted; the five header bytes built below stay in plain form.
        byte[] cipherText = CipherUtil.crypt(this.key, this.iv, data, true);
        byte[] result = null;
        if (cipherText != null) {
            int dataSize = cipherText.length;
            // address must be set. An address that is not exactly 2 bytes gives a null result, and
            // the cipher text is only logged.
            if (address.length == 2) {
                result = new byte[dataSize + 5];
                result[0] = 0;//功能码
                //终端地址，占两个字节
                result[1] = address[0];
                result[2] = address[1];
                //版本号
                result[3] = this.getVersion();
                //Flag 1字节
                result[4] = this.flag;
                for (int i = 0; i < dataSize; i++) {
                    result[5 + i] = cipherText[i];
                }
            } else {
                if (logger != null && logger.isEnabled()) {
                    logger.debug(className, " cipherText:" + ByteUtil.toHex(cipherText));
                }
            }
        }
        return result;
    }

    public void setTerminalNumber(byte[] terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }
}
