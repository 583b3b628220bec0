/*
 * Request or response, matching bit 4 of the control word.
 */
package app.protocol.session.message;

/**
 * 功能描述:
 * 控制字-方向
 */
public enum Direction {
    REQUEST(0),
    RESPONSE(1);

    private int code;

    Direction(int code) {
        this.code = code;
    }
}
