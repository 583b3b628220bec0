/*
 * Message encryption mode, plain or cipher, exposed as code 0 or 1.
 */
package app.protocol.session.message;

/**
 * 功能描述:
 * 报文加密方式
 */
public enum EncryptionMode {
    PLAIN(0),//明文
    CIPHER(1);//密文

    private int code;

    EncryptionMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
