/*
 * Business or control message, matching bit 7 of the control word.
 */
package app.protocol.session.message;

/**
 * 功能描述:
 * 控制字-消息类型
 */
public enum MessageType {
    BUSINESS(0),
    CONTROL(1);

    private int code;

    MessageType(int code) {
        this.code = code;
    }
}
