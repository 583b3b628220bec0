package com.unicom.ptcard.business;

import com.unicom.ptcard.business.result.ApiResult;
import com.unicom.ptcard.framework.ResponseException;

import java.util.Map;

public interface BusinessApi {
    ApiResult queryPage(int pageNum, int pageCount) throws ResponseException;

    ApiResult submitPayment(int channelType, int amount, int payType, int operType, String cardNo)
            throws ResponseException;

    /**
     * 登录平台
     *
     * @param account 用户名
     * @param passwd 用户密码
     * @return 登录结果
     */
    ApiResult login(String account, String passwd) throws ResponseException;
    /**
     * 提交卡上行指令到平台
     * @param channel 卡连接通道标记，1-NFC 2-其他
     * @throws ResponseException
     */
    ApiResult submitCommand(byte[] orderNo, int operType, String cardNo, int channel) throws ResponseException;

    ApiResult submitData(byte[] orderNo, int sendOperType, byte[] checkCode)
            throws ResponseException;

    void setConfig(Map config);

    void setKey(byte[] key);

    boolean isReady();

    /**
     * 判断网络是否已连接。
     * @return true-表示已连接， false-表示未连接。
     * @throws ResponseException 错误码
     */
    boolean isConnected() throws ResponseException;

    /**
     * 查询订单详情
     * @param orderId 订单ID
     */
    ApiResult queryOrder(byte[] orderId) throws ResponseException;

    /**
     * 检验是否已经登录平台
     * @return true-表示已经登陆，false-表示未登陆。
     * @throws ResponseException 错误码
     */
    boolean isSignedIn() throws ResponseException;

    /**
     * 提交退款请求
     * @param orderId 订单ID
     */
    ApiResult refund(byte[] orderId) throws ResponseException;
    /**
     * 查询发票
     */
    ApiResult fetchInvoice(byte[] orderNo) throws ResponseException;
}
