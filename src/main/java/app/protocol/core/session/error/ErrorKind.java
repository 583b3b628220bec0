/*
 * Frame errors, numbered as the error nibble of a response control word.
 */
package app.protocol.core.session.error;

public enum ErrorKind {
    INVALID_VERSION(1),
    INVALID_FORMAT(2),
    INVALID_CONTROL(3),
    INVALID_SESSION(4),
    INVALID_SESSION_NUMBER(5),
    CHECK_FAILED(6);

    private final int code;

    ErrorKind(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The kind with this code, or null for a code no kind has. */
    public static ErrorKind fromCode(int code) {
        for (ErrorKind kind : values()) {
            if (kind.code == code) {
                return kind;
            }
        }
        return null;
    }
}
