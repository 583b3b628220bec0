/*
 * Enumerates every error the card client can report, pairing a four-character code string, an
 * ErrorLevel origin and a Chinese message for the user. Constants are grouped by code range:
 * L-prefixed local codes, then 0xxx system, 1000-1041 user, 1101-1116 order, 1201-1204 trade and
 * 4xxx UnionPay codes. Each constant is built once by the private constructor and read only
 * through the three getters. Every code in the list is unique, but some messages repeat across
 * groups.
 */
package com.unicom.ptcard.card.codes;

import java.io.Serializable;

/*
错误码:
    异常码, 异常来源, 异常说明
*/
public enum ErrorCode implements Serializable {

    /**
     * 本地错误码
     */
    local_business_interface_fail("L001", ErrorLevel.local, "未加载业务接口"),
    /**
     * Local codes start with L, so they never collide with the all-digit remote codes.
     */
    local_commu_connect_fail("L002", ErrorLevel.local, "通讯异常，请重试"),
    local_sign_in_fail("L003", ErrorLevel.local, "签到失败"),
    local_para_error("L004", ErrorLevel.local, "参数异常"),
    local_pwd_calc_error("L005", ErrorLevel.local, "密码计算异常"),
    local_commu_interface_fail("L006", ErrorLevel.local, "通讯连接失败"),
    local_res_data_is_null("L007", ErrorLevel.local, "应答数据为null"),
    local_create_message_error("L008", ErrorLevel.local, "创建message异常"),
    local_parse_message_error("L009", ErrorLevel.local, "解析message出错"),
    local_res_data_invalid_version("L010", ErrorLevel.local, "无效版本"),
    local_res_data_invalid_format("L011", ErrorLevel.local, "无效格式"),
    local_res_data_invalid_format_word("L012", ErrorLevel.local, "无效的报文控制字"),
    local_res_data_invalid_session("L013", ErrorLevel.local, "无效的会话"),
    local_res_data_session_serial_error("L014", ErrorLevel.local, "会话流水错误"),
    local_res_data_message_verify_error("L015", ErrorLevel.local, "报文检验失败"),
    local_res_data_invalid("L016", ErrorLevel.local, "通讯应答数据无效"),
    local_commu_time_out("L017", ErrorLevel.local, "通讯超时"),
    local_message_2_bytes_error("L018", ErrorLevel.local, "message转换bytes异常"),
    local_auto_login_para_error("L019", ErrorLevel.local, "自动登录参数异常"),
    local_sign_out_fail("L020", ErrorLevel.local, "签退失败"),
    local_seservice_is_null("L021", ErrorLevel.local, "seService为null"),
    local_openmobile_connect_fail("L022", ErrorLevel.local, "openMobile连接失败"),
    local_commu_socket_exception("L023", ErrorLevel.local, "通讯异常，请稍后重试"),
    /**
     * L024 is the last local code, so a new local constant continues the sequence at L025 to keep
     * codes unique.
     */
    local_card_mismatching("L024", ErrorLevel.local, "交通卡不匹配，请更换正确的卡"),

    /**
     * 远程交易返回码
     */
    sys_trade_cd_not_exist("0001", ErrorLevel.remote, "交易代码不存在"),
    /**
     * Remote codes are kept as strings, so the leading zeros survive and comparison must be
     * textual: "0002" does not equal the integer-formatted text "2".
     */
    sys_msg_format_err("0002", ErrorLevel.remote, "报文格式错误"),
    sys_invalid_msg_type("0003", ErrorLevel.remote, "无效的消息类型"),
    /**
     * 0004 carries the same message as local L015, so the text alone cannot tell which side
     * detected the check failure; getCode or getSource tells them apart.
     */
    sys_msg_mac_failure("0004", ErrorLevel.remote, "报文检验失败"),
    sys_busi_unsupported("0005", ErrorLevel.remote, "该业务暂不支持"),
    sys_busy("0006", ErrorLevel.remote, "系统忙,请稍候再试"),
    sys_invalid_mobile("0007", ErrorLevel.remote, "手机终端号无效"),
    sys_login_time_out("0008", ErrorLevel.remote, "操作超时，请重新登录"),
    /**
     * Numbering skips 0009 and 0013; those values have no constant in this enum.
     */
    sys_msg_repeat("0010", ErrorLevel.remote, "重复包"),
    sys_msg_serial_unsort("0011", ErrorLevel.remote, "包序列号不连续"),
    sys_ori_terminal_serial_not_exist("0012", ErrorLevel.remote, "原终端交易流水号不存在"),
    sys_err("0014", ErrorLevel.remote, "系统错误"),
    sys_msg_len_err("0015", ErrorLevel.remote, "报文长度错误"),
    sys_time_out("0016", ErrorLevel.remote, "业务处理超时"),
    sys_1920_unknown_err("0017", ErrorLevel.remote, "1920未知错误"),
    sys_protocol_version_err("0018", ErrorLevel.remote, "协议版本错误"),
    sys_merchant_not_exist("0019", ErrorLevel.remote, "商户不存在"),
    sys_merchant_out_of_service("0020", ErrorLevel.remote, "该商户暂停服务"),
    sys_business_coming_soon("0021", ErrorLevel.remote, "移动交通卡业务即将推出，敬请期待！"),
    sys_unknown_err("0099", ErrorLevel.remote, "系统未知错误"),
    sys_data_err("0100", ErrorLevel.remote, "数据发生错误"),
    /**
     * 0100 and 0999 lie outside the 00xx run but still belong to the system group and are tagged
     * remote.
     */
    sys_commu_exception("0999", ErrorLevel.remote, "通讯异常，请换到信号稳定的地方"),

    /**
     * 用户错误码
     */
    user_unregister("1000", ErrorLevel.remote, "用户未注册"),
    /**
     * The user, order, trade and UnionPay groups are all tagged remote; only the L codes are
     * local.
     */
    user_name_password("1001", ErrorLevel.remote, "用户密码不正确"),
    user_unsigned("1002", ErrorLevel.remote, "用户未签约"),
    user_signing("1003", ErrorLevel.remote, "用户在签约申请中"),
    user_sign_err("1004", ErrorLevel.remote, "签约失败"),
    user_sign_success("1005", ErrorLevel.remote, "签约已成功"),
    user_cancel("1006", ErrorLevel.remote, "用户已注销"),
    user_already_sign("1007", ErrorLevel.remote, "用户已注册"),
    user_sign_cancel("1008", ErrorLevel.remote, "用户已解约"),
    user_ptcard_open_err("1009", ErrorLevel.remote, "用户未登录"),
    user_papers_unmatch("1010", ErrorLevel.remote, "证件号不匹配"),
    user_password_over_times("1011", ErrorLevel.remote, "用户已锁定"),
    user_freeze("1012", ErrorLevel.remote, "用户已冻结"),
    user_retrive_pwd_upper_limit("1013", ErrorLevel.remote, "密码找回次数已经达到当日上限，如有需要请联系客服！"),
    user_info_not_complete("1014", ErrorLevel.remote, "用户注册信息不完整，请补充相关信息"),
    /**
     * User codes jump from 1014 to 1021, and later from 1023 to 1029, so 1015-1020 and 1024-1028
     * have no constant.
     */
    user_card_open_exception("1021", ErrorLevel.remote, "交通卡激活发生异常，请重试"),
    user_card_close_exception("1022", ErrorLevel.remote, "交通卡关闭发生异常，请重试"),
    user_personalization_err("1023", ErrorLevel.remote, "数据初始化失败"),
    user_card_data_not_match_err("1029", ErrorLevel.remote, "交通卡数据不匹配"),
    user_card_invalid("1030", ErrorLevel.remote, "交通卡验证无效"),
    user_business_not_order("1031", ErrorLevel.remote, "交通卡业务未订购"),
    user_has_ordered_by_other("1032", ErrorLevel.remote, "交通卡业务订购关系不匹配，已被其他注册用户订购"),
    user_business_has_ordered("1033", ErrorLevel.remote, "用户已订购且卡已激活"),
    user_business_has_canceled("1034", ErrorLevel.remote, "用户已退订且关闭了功能"),
    user_has_ordered_but_close("1035", ErrorLevel.remote, "用户已订购，但交通卡未激活"),
    user_business_order_failure("1036", ErrorLevel.remote, "用户订购失败"),
    user_business_cancel_failure("1037", ErrorLevel.remote, "用户退订失败"),
    user_business_order_exception("1038", ErrorLevel.remote, "用户订购信息异常"),
    user_card_undownload_exception("1039", ErrorLevel.remote, "交通卡应用未下载"),
    user_already_personalization("1040", ErrorLevel.remote, "应用已初始化完毕"),
    user_personalization_data_is_null("1041", ErrorLevel.remote, "个人化数据不足"),

    /**
     * 订单错误码
     */
    order_not_exist("1101", ErrorLevel.remote, "订单不存在"),
    /**
     * 1102 and UnionPay 4011 share the message 订单未支付, so only the code shows which group reported
     * it.
     */
    order_applied_not_pay("1102", ErrorLevel.remote, "订单未支付"),
    order_pay_not_recharge("1103", ErrorLevel.remote, "订单已扣款、未充值"),
    order_already_success("1104", ErrorLevel.remote, "订单已充值成功"),
    order_amount_err("1105", ErrorLevel.remote, "订单金额不符"),
    order_adoubt("1106", ErrorLevel.remote, "存在可疑订单,请联系客服人员"),
    order_failure("1107", ErrorLevel.remote, "订单交易失败"),
    order_apply_rebund("1108", ErrorLevel.remote, "申请退款中"),
    order_already_rebund("1109", ErrorLevel.remote, "订单已退款"),
    order_processsing("1110", ErrorLevel.remote, "正在处理中..."),
    order_wait_for_pay("1111", ErrorLevel.remote, "等待短信确认付款"),
    order_not_support_refund("1112", ErrorLevel.remote, "补充值的订单不支持退款"),
    order_cardno_not_equal("1113", ErrorLevel.remote, "订单绑定的卡号和本次交易的卡号不一致"),
    order_bill_has_got("1114", ErrorLevel.remote, "该笔交易的发票已领，不可重复领取"),
    order_bill_Invalid("1115", ErrorLevel.remote, "抱歉，该笔交易已失效，不能领取发票"),
    order_doubt_bill_over_upper_limit("1116", ErrorLevel.remote, "可疑订单超过上限，请进行处理"),

    /**
     * 交易错误码
     */
    trade_not_exist("1201", ErrorLevel.remote, "交易不存在"),
    trade_disposing("1202", ErrorLevel.remote, "交易处理中"),
    trade_failure("1203", ErrorLevel.remote, "充值失败"),
    /**
     * 1204 reports a successful recharge, so being a constant of this enum does not by itself mean
     * a failure occurred.
     */
    trade_success("1204", ErrorLevel.remote, "充值成功"),

    /**
     * 银联错误码
     */
    unionpay_send_receive_error("4000", ErrorLevel.remote, "发送或接收发生错误"),
    unionpay_request_msg_error("4001", ErrorLevel.remote, "请求报文错误"),
    unionpay_sign_check_failure("4002", ErrorLevel.remote, "签名验证失败"),
    unionpay_trade_failure("4003", ErrorLevel.remote, "交易失败，详情请咨询95516"),
    unionpay_session_time_out("4004", ErrorLevel.remote, "会话超时"),
    unionpay_order_unpay("4011", ErrorLevel.remote, "订单未支付"),
    unionpay_invalid_order("4021", ErrorLevel.remote, "无效订单"),
    unionpay_repeat_to_pay("4022", ErrorLevel.remote, "重复支付"),
    unionpay_cardno_cardtype_inconformity("4023", ErrorLevel.remote, "请您确认输入的卡号与所选的银行与卡类型相符合"),
    unionpay_phone_no_error("4024", ErrorLevel.remote, "请您确认手机号是否填写正确"),
    unionpay_card_validity_error("4025", ErrorLevel.remote, "请确认您银行卡的有效期是否填写正确"),
    unionpay_idcard_error("4026", ErrorLevel.remote, "请您确认身份证件号是否填写正确"),
    unionpay_not_open_no_card("4027", ErrorLevel.remote, "贵银行卡未开通银联无卡业务，请到银行柜台开通"),
    unionpay_sys_un_support("4028", ErrorLevel.remote, "非常抱歉，目前本系统不支持该银行卡交易,请换其他银行卡再试"),
    unionpay_query_ori_trade_failure("4031", ErrorLevel.remote, "查找原始交易失败"),
    unionpay_trade_invalid("4032", ErrorLevel.remote, "交易无效或无法完成"),
    unionpay_ori_amount_error("4033", ErrorLevel.remote, "原始金额错误"),
    unionpay_trade_limitation("4041", ErrorLevel.remote, "交易受限"),
    unionpay_trade_amount_over("4042", ErrorLevel.remote, "交易金额超限"),
    unionpay_sms_check_code_error("4051", ErrorLevel.remote, "短信验证码错误"),
    unionpay_sms_frequent("4052", ErrorLevel.remote, "您的短信发送过于频繁，请稍候再试"),
    unionpay_check_code_error("4053", ErrorLevel.remote, "您输入的短信验证码与手机号不匹配，请检查手机号或验证码是否输入有误"),
    unionpay_time_out("4061", ErrorLevel.remote, "处理超时，请重试"),
    unionpay_cups_response_error("4091", ErrorLevel.remote, "CUPS应答异常"),
    /**
     * UnionPay codes are sparse and clustered by tens (4021-4028, 4031-4033, 4041-4042,
     * 4051-4053), so a value such as 4029 has no constant; the semicolon ends the constant list.
     */
    unionpay_maps_response_error("4092", ErrorLevel.remote, "多渠道应答异常应答异常");


    /**
     * Set only in the constructor, so each constant keeps its code, source and message for the
     * life of the process.
     */
    private String code;
    /**
     * local for every L code and remote for every other code in the list.
     */
    private ErrorLevel source;
    private String message;

    /**
     * Stores the arguments as given with no checks, so getMessage returns a null message
     * unchanged.
     */
    private ErrorCode(String code, ErrorLevel source, String message) {
        this.code = code;
        this.source = source;
        this.message = message;
    }

    /**
     * Returns the string code. For example, local_commu_time_out gives "L017" and sys_time_out
     * gives "0016": both are timeouts, but they are reported from different sides.
     */
    public String getCode() {
        return code;
    }

    /**
     * Tells whether the error was raised on the device (local) or returned by the remote side,
     * matching the L prefix rule of the codes.
     */
    public ErrorLevel getSource() {
        return source;
    }

    /**
     * Returns the Chinese display text; because several messages repeat, the text cannot serve as
     * a reverse-lookup key.
     */
    public String getMessage() {
        return message;
    }

}
