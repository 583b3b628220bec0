package com.unicom.ptcard.nfc;

import android.nfc.Tag;

import com.unicom.ptcard.business.result.LoginResult;
import com.unicom.ptcard.business.result.OrderResult;
import com.unicom.ptcard.model.OrderItem;
import com.unicom.ptcard.framework.Placeholder;
import com.unicom.ptcard.framework.ResponseException;

import java.util.List;
import java.util.Map;

/**
 * Nfc接口类
 * 将NFC和BusinessApi接口聚集到一个接口中供上层调用，可以直接获取执行结果。
 */
public interface NfcCardApi {
  /**
   * 提交卡片数据
   *
   * @param tag NFC设备的ISO14443通信接口
   * @return int(处理结果：0为成功，失败时抛出异常）
   */
  int processCard(byte[] orderNo, Tag tag) throws ResponseException;

  /**
   * 提交卡片数据
   *
   * @param tag NFC设备的ISO14443通信接口
   * @return int(处理结果：0为成功，失败时抛出异常）
   */
  int activateCard(byte[] orderNo, byte[] checkCode, byte[] orderId, Tag tag)
      throws ResponseException;

  /**
   * 登录支付平台
   *
   * @param name 用户名
   * @param passwd 用户密码
   * @return LoginResult登录结果
   */
  LoginResult login(String name, String passwd) throws ResponseException;

  /**
   * 提交支付请求
   *
   * @return OrderResult(支付结果)
   */
  OrderResult pay(int amount, int payType, int type, Placeholder flag)
      throws ResponseException;

  /**
   * 查询划款异常订单
   *
   * @return List(OrderItem异常订单份数)
   */
  List queryUnsolvedOrders() throws ResponseException;

  /**
   * 查询充值订单
   *
   * @param pageNum 页码
   * @param pageSize 页大小
   */
  List queryRechargeRecords(int pageNum, int pageSize) throws ResponseException;

  /**
   * 配置支付平台相关信息
   *
   * @param config 字典型数据
   */
  void setConfig(Map config) throws ResponseException;

  /**
   * 设置平台paypwd
   *
   * @param paypwd 支付密码编码
   */
  void setKey(byte[] paypwd) throws ResponseException;

  /**
   * 查询订单
   *
   * @param orderId 订单编号
   */
  OrderItem queryOrder(byte[] orderId) throws ResponseException;

  /**
   * 提交退款请求
   *
   * @param orderId 订单编号
   * @return int (退款结果，0为成功，失败时抛出异常）
   */
  int refund(byte[] orderId) throws ResponseException;

  /**
   * 查询发票
   *
   * @return int (0为成功，失败时抛出异常）
   */
  int fetchInvoice(byte[] orderNo) throws ResponseException;
}
