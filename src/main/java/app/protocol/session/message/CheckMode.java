/*
 * Frame check methods, with numeric codes 0 to 2: none, MAC or CRC16.
 */
package app.protocol.session.message;

/**
 * 功能描述:
 * 校验方式
 */
public enum CheckMode {
    NOCHECK(0),//不校验
    MAC(1),//MAC校验
    CRC16(2);//CRC16校验

    private int code;

    CheckMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
