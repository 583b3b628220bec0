/*
 * Control codes whose values 0 to 3 match bits 6-5 of the control word.
 */
package app.protocol.session.message;

/**
 * 功能描述:
 * 控制字-控制码
 */
public enum ControlCode {
    HEARTBEAT(0),   // 心跳指令
    OPENSESSION(1),     // 建立会话指令
    CLOSESESSION(2),    // 关闭会话指令
    BUSINESS_ERROR(3);  //业务错误

    private int code;

    ControlCode(int code) {
        this.code = code;
    }
}
