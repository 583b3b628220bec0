/*
 * Wraps a BusinessApi platform client behind NfcCardApi, turning ApiResult replies into return
 * values or ResponseException errors. create must run first: it stores the CardService and fetches
 * the shared CardSession and BusinessApi into static fields that every instance reads. Every
 * operation other than setConfig and setKey follows the same order: check those fields are set,
 * install a SessionSettings with enabled false into the global ProtocolContext, require
 * isConnected and isSignedIn, then make one platform call. Failure codes go through parseErrorCode
 * and fail, and most operations call business.isReady() before a normal return.
 */
package com.unicom.ptcard.nfc;

import android.nfc.Tag;

import app.protocol.core.session.data.MessageFactory;
import app.protocol.sdk.channel.ChannelType;
import app.protocol.sdk.impl.session.SessionSettings;
import app.protocol.sdk.runtime.config.ProtocolContext;
import app.protocol.sdk.runtime.config.ProtocolSettings;

import com.unicom.ptcard.business.BusinessApi;
import com.unicom.ptcard.business.CardProtocol;
import com.unicom.ptcard.business.result.ApiResult;
import com.unicom.ptcard.business.result.LoginResult;
import com.unicom.ptcard.business.result.OrderResult;
import com.unicom.ptcard.model.OrderItem;
import com.unicom.ptcard.service.CardService;
import com.unicom.ptcard.session.CardSession;
import com.unicom.ptcard.session.SessionManager;
import com.unicom.ptcard.framework.Placeholder;
import com.unicom.ptcard.framework.PtCardApp;
import com.unicom.ptcard.framework.ResponseException;
import com.unicom.ptcard.util.NumberUtil;
import com.unicom.ptcard.util.RechargeHelper;
import com.unicom.ptcard.card.codes.ErrorCode;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

public class NfcBusiness implements NfcCardApi {

  /**
   * Seven-byte constant that also forms the second row of commands.
   */
  private final byte[] key = new byte[] { 0x45, 0x44, 0x45, 0x50, 0x5F, 0x53, 0x4A };

  /**
   * Sent as the channel argument of submitPayment in pay; unlike the 1 or 2 from toChannelType,
   * this value is fixed.
   */
  private final int channelType = 23;
  byte[] aidCommand =
      { (byte) 0x90, (byte) 0
      };
  /**
   * Two rows: a 16-byte command followed by the key array itself, held by reference rather than
   * copied.
   */
  byte[][] commands = {
      {
          (byte) 0xD1, (byte) 0x56, (byte) 0, (byte) 0x01, (byte) 0x01, (byte) 0,
          (byte) 0x91, (byte) 0x71, (byte) 0x11, (byte) 0, (byte) 0, (byte) 0,
          (byte) 0xB0, (byte) 0, (byte) 0x65, (byte) 0x01
      }, key
  };

  /**
   * Static, so every NfcBusiness object, including ones made with the public constructor, shares
   * the client that the last create call fetched.
   */
  private static BusinessApi business;
  private static CardSession session;
  private static CardService cardService;
  private static NfcBusiness instance;

  public NfcBusiness() {
  }

  /**
   * Synchronized and rechecks null, so callers racing through create still end up with one
   * instance.
   */
  private static synchronized void createInstance() {
    if (instance == null) {
      instance = new NfcBusiness();
    }
  }

  /**
   * Rejects a null service with local_para_error. The first non-null service is kept; later ones
   * are ignored, yet session and business are looked up again on each call using the stored
   * service. Returns the single shared instance.
   */
  public static NfcBusiness create(MessageFactory messageFactory, CardService service)
      throws ResponseException {

    if (service == null) {
      throw new ResponseException(ErrorCode.local_para_error);
    }
    if (cardService == null) {
      cardService = service;
    }

    if (instance == null) {
      createInstance();
    }

    session = SessionManager.getInstance(cardService);
    business = CardProtocol.getInstance(messageFactory, cardService);

    return instance;
  }

  /**
   * Maps a channel to the code documented on BusinessApi.submitCommand: NFC gives 1, and any other
   * type, null included, gives 2.
   */
  public static int toChannelType(ChannelType channelType) {
    int result = 1;
    if (channelType == ChannelType.NFC) {
      result = 1;
    } else {
      result = 2;
    }
    return result;
  }

  /**
   * True only after create has set both shared fields; every public operation checks this first.
   */
  private static boolean isReady() {
    return (session != null) && (business != null);
  }

  /**
   * Submits the card command for orderNo with operType 1 and an empty card number. The channel
   * code comes from an IsoDepChannel, so it is 1. Returns 0 on success; any failed step throws
   * through fail.
   */
  @Override
  public int processCard(byte[] orderNo, Tag tag) throws ResponseException {
    if (!isReady()) {
      fail(ErrorCode.local_business_interface_fail);
    }

    int retVal = 0;
    ApiResult result = null;

    // Installs a fresh settings object with enabled false into the process-wide ProtocolContext
    // before any platform call. Every network operation repeats this, replacing whatever settings
    // were there before.
    ProtocolSettings settings = new SessionSettings();
    settings.setEnabled(false);
    ProtocolContext.getInstance().setSettings(settings);

    // Connection is checked before sign-in; a false from either ends the call through fail with
    // its own error code.
    if (!business.isConnected()) {
      fail(ErrorCode.local_commu_connect_fail);
    }

    if (!business.isSignedIn()) {
      fail(ErrorCode.local_sign_in_fail);
    }
    IsoDepChannel channel = new IsoDepChannel(null);

    result = business.submitCommand(orderNo, 1, "", toChannelType(channel.getChannelType()));
    if (!result.isSuccess()) {
      fail(parseErrorCode(result.getCode()));
    }

    business.isReady();
    return retVal;
  }

  /**
   * Sends submitData with operType 1 when a checkCode is given and 2 when it is null, and returns
   * 0 on success. Unlike the other network operations, it returns without calling
   * business.isReady().
   */
  @Override
  public int activateCard(byte[] orderNo, byte[] checkCode, byte[] orderId, Tag tag)
      throws ResponseException {

    if (!isReady()) {
      fail(ErrorCode.local_business_interface_fail);
    }

    int retVal = 0;
    ApiResult result = null;

    ProtocolSettings settings = new SessionSettings();
    settings.setEnabled(false);
    ProtocolContext.getInstance().setSettings(settings);


    if (!business.isConnected()) {
      fail(ErrorCode.local_commu_connect_fail);
    }

    if (!business.isSignedIn()) {
      fail(ErrorCode.local_sign_in_fail);
    }

    int sendOperType = 2;

    if (checkCode == null) {
      sendOperType = 2;
    } else {
      sendOperType = 1;
    }

    result = business.submitData(orderNo, sendOperType, checkCode);
    if (!result.isSuccess()) {
      ErrorCode errorCode = parseErrorCode(result.getCode());

      fail(errorCode);
    }

    return retVal;
  }

  /**
   * 登录
   *
   * @param name 用户名
   * @param passwd 用户密码
   * @return LoginResult登录结果
   */
  @Override
  public LoginResult login(String name, String passwd) throws ResponseException {
    RechargeHelper.logInfo("Businness login");
    if (!isReady()) {
      fail(ErrorCode.local_business_interface_fail);
    }

    // Null or empty strings for either argument are rejected before any hashing or network call.
    if ((name == null) || "".equals(name) || (passwd == null) || "".equals(passwd)) {
      fail(ErrorCode.local_para_error);
    }
    String pwd = null;
    // The password is not sent as given: RechargeHelper.buildSignature combines it with the name,
    // and the md5Hex of that string is what gets submitted.
    try {
      String passwdTmp =
          RechargeHelper.buildSignature(name, passwd);
      pwd = NumberUtil.md5Hex(passwdTmp, true);

    } catch (NoSuchAlgorithmException ex) {

      fail(ErrorCode.local_pwd_calc_error);
    }
    LoginResult result = new LoginResult();
    ApiResult apiResult = null;

    ProtocolSettings settings = new SessionSettings();
    settings.setEnabled(false);
    ProtocolContext.getInstance().setSettings(settings);
    if (!business.isConnected()) {
      fail(ErrorCode.local_commu_connect_fail);
    }

    // The platform must already report signed in before this login request is sent.
    if (!business.isSignedIn()) {
      fail(ErrorCode.local_sign_in_fail);
    }
    // The account name is lowercased, as CardServiceImpl.setAccount also does when storing it.
    apiResult = business.login(name.toLowerCase(),
        pwd
    );
    if (apiResult.isSuccess()) {
      result.setSuccess(true);
    } else {
      // Codes 1011 and 1001 are returned rather than thrown: success is false, and userId and
      // userType are copied from the reply data, which must then be a LoginResult. On success only
      // the flag is set, so both ids stay 0.
      if (("1011".equals(apiResult.getCode()) || "1001".equals(apiResult.getCode()))) {
        result.setSuccess(false);
        result.setUserId(((LoginResult) apiResult.getData()).getUserId());
        result.setUserType(((LoginResult) apiResult.getData()).getUserType());
      } else {
        fail(parseErrorCode(apiResult.getCode()));
      }
    }
    business.isReady();
    return result;
  }
  /**
   * 提交支付请求
   *
   * @return OrderResult(支付结果)
   */
  @Override
  public OrderResult pay(int amount, int payType, int type, Placeholder flag)
      throws ResponseException {
    RechargeHelper.logInfo("Businness pay");
    if (!isReady()) {
      fail(ErrorCode.local_business_interface_fail);
    }

    ProtocolSettings settings = new SessionSettings();
    settings.setEnabled(false);
    ProtocolContext.getInstance().setSettings(settings);

    if (!business.isConnected()) {
      fail(ErrorCode.local_commu_connect_fail);
    }

    if (!business.isSignedIn()) {
      fail(ErrorCode.local_sign_in_fail);
    }
    ApiResult apiResult = null;

    OrderResult result = new OrderResult();
    // pay always submits operType 1 together with the fixed channelType field.
    int sendOperType = 1;
    // The card number argument is built from PtCardApp.ascii0Bytes using the platform default
    // charset, not from any of the caller's arguments.
    String flagStr = new String(PtCardApp.ascii0Bytes);

    apiResult = business.submitPayment(channelType, amount, payType, sendOperType,
        flagStr);
    // The reply data must be an OrderResult. Its receipt is always copied, but its message only
    // when payType is 3, so other pay types return a null message.
    if (apiResult.isSuccess()) {
      result.setReceipt(((OrderResult) apiResult.getData()).getReceipt());
      if (payType == 3) {
        result.setMessage(((OrderResult) apiResult.getData()).getMessage());
      }
    } else {
      ErrorCode error = parseErrorCode(apiResult.getCode());

      fail(error);
    }
    business.isReady();
    return result;
  }
  /**
   * 查询划款异常订单
   *
   *
   * @return List(OrderItem异常订单份数)
   */
  @Override
  public List queryUnsolvedOrders() throws ResponseException {
    RechargeHelper.logInfo("Businness queryUnsolvedOrder");
    if (!isReady()) {
      fail(ErrorCode.local_business_interface_fail);
    }

    ProtocolSettings settings = new SessionSettings();
    settings.setEnabled(false);
    ProtocolContext.getInstance().setSettings(settings);

    if (!business.isConnected()) {
      fail(ErrorCode.local_commu_connect_fail);
    }
    boolean isReady = false;

    // A ResponseException from isSignedIn and the one that fail throws inside this block both land
    // in the catch, so the caller sees local_sign_in_fail whatever code the platform gave.
    try {
      isReady = business.isSignedIn();
      if (!isReady) {
        fail(ErrorCode.local_sign_in_fail);
      }
    } catch (ResponseException ex) {
      fail(ErrorCode.local_sign_in_fail);
    }

    ApiResult apiResult = null;
    List list = null;
    // Always asks for page 1 with 10 entries, and returns the reply data as the list.
    apiResult = business.queryPage(1, 10);

    if (apiResult.isSuccess()) {

      list = (List) apiResult.getData();
    } else {
      ErrorCode error = parseErrorCode(apiResult.getCode());

      fail(error);
    }
    business.isReady();
    return list;
  }
  /**
   * 查询充值订单
   *
   * @param pageNum 页码
   * @param pageSize 页大小
   */
  @Override
  public List queryRechargeRecords(int pageNum, int pageSize) throws ResponseException {
    RechargeHelper.logInfo("Businness queryRechargeRecords");
    if (!isReady()) {
      fail(ErrorCode.local_business_interface_fail);
    }

    ProtocolSettings settings = new SessionSettings();
    settings.setEnabled(false);
    ProtocolContext.getInstance().setSettings(settings);

    if (!business.isConnected()) {
      fail(ErrorCode.local_commu_connect_fail);
    }
    boolean isReady = false;

    try {
      isReady = business.isSignedIn();
      if (!isReady) {
        fail(ErrorCode.local_sign_in_fail);
      }
    } catch (ResponseException ex) {
      fail(ErrorCode.local_sign_in_fail);
    }
    ApiResult apiResult = null;
    List list = null;
    // Example: pageNum 2 and pageSize 10 ask for 12 records; if 12 come back, the sublist keeps
    // indices 2 to 11, which is ten records. If only 1 comes back, Math.min caps the start at 1
    // and an empty list is returned.
    apiResult = business.queryPage(0, pageNum + pageSize);

    if (apiResult.isSuccess()) {

      list = (List) apiResult.getData();
      // the platform answers the newest pageNum + pageSize records: the page is what follows the first pageNum
      list = new java.util.ArrayList(list.subList(Math.min(pageNum, list.size()), list.size()));
    } else {
      ErrorCode error = parseErrorCode(apiResult.getCode());

      fail(error);
    }
    business.isReady();
    return list;
  }

  /**
   * Maps a platform code to an ErrorCode. When RechargeHelper.isAlphabetic reports true, it
   * returns sys_data_err without looking further. Otherwise it scans ErrorCode.values() for a
   * constant whose getCode equals the string and returns the first match. A code matching no
   * constant becomes sys_unknown_err.
   */
  private ErrorCode parseErrorCode(String errorCode) {
    ErrorCode error = ErrorCode.sys_data_err;

    if (!RechargeHelper.isAlphabetic(errorCode)) {
      error = null;

      for (ErrorCode tmpError : ErrorCode.values()) {
        if (errorCode.equals(tmpError.getCode())) {
          error = tmpError;
          break;
        }
      }
    } else {
      return error;
    }

    if (error == null) {
      error = ErrorCode.sys_unknown_err;
    }
    return error;
  }

  /**
   * Never returns normally: after calling business.isReady() it throws a ResponseException
   * carrying the given code, so callers need no return after it.
   */
  void fail(ErrorCode errorCode) throws ResponseException {
    business.isReady();
    throw new ResponseException(errorCode);
  }

  /**
   * Throws directly instead of through fail, then passes the map straight to the platform client.
   */
  @Override
  public void setConfig(Map config) throws ResponseException {
    if (!isReady()) {
      throw new ResponseException(ErrorCode.local_business_interface_fail);
    }
    business.setConfig(config);
  }

  /**
   * Same readiness check as setConfig; the bytes go straight to business.setKey.
   */
  @Override
  public void setKey(byte[] paypwd) throws ResponseException {
    if (!isReady()) {
      throw new ResponseException(ErrorCode.local_business_interface_fail);
    }
    business.setKey(paypwd);
  }

  /**
   * 查询订单
   *
   * @param orderId 订单编号
   */
  @Override
  public OrderItem queryOrder(byte[] orderId) throws ResponseException {
    RechargeHelper.logInfo("Businness queryOrder");
    if (!isReady()) {
      fail(ErrorCode.local_business_interface_fail);
    }

    ProtocolSettings settings = new SessionSettings();
    settings.setEnabled(false);
    ProtocolContext.getInstance().setSettings(settings);

    if (!business.isConnected()) {
      fail(ErrorCode.local_commu_connect_fail);
    }

    if (!business.isSignedIn()) {
      fail(ErrorCode.local_sign_in_fail);
    }
    OrderItem orderItem = null;
    // On success the reply data must be an OrderItem; on failure fail throws, so the null initial
    // value is not returned by that path.
    ApiResult apiResult = business.queryOrder(orderId);
    if (apiResult.isSuccess()) {
      orderItem = ((OrderItem) apiResult.getData());
    } else {
      fail(parseErrorCode(apiResult.getCode()));
    }

    business.isReady();
    return orderItem;
  }

  /**
   * 提交退款请求
   *
   * @param orderId 订单编号
   * @return int (退款结果，0为成功，失败时抛出异常）
   */
  @Override
  public int refund(byte[] orderId) throws ResponseException {
    RechargeHelper.logInfo("Businness doRefund");
    if (!isReady()) {
      fail(ErrorCode.local_business_interface_fail);
    }

    ProtocolSettings settings = new SessionSettings();
    settings.setEnabled(false);
    ProtocolContext.getInstance().setSettings(settings);

    if (!business.isConnected()) {
      fail(ErrorCode.local_commu_connect_fail);
    }
    boolean isReady = false;

    try {
      isReady = business.isSignedIn();
      if (!isReady) {
        fail(ErrorCode.local_sign_in_fail);
      }
    } catch (ResponseException ex) {
      fail(ErrorCode.local_sign_in_fail);
    }
    ApiResult apiResult = business.refund(orderId);
    if (!apiResult.isSuccess()) {
      ErrorCode errorCode = parseErrorCode(apiResult.getCode());

      fail(errorCode);
    }
    business.isReady();
    return 0;
  }

  /**
   * 查询发票
   *
   * @return int (0为成功，失败时抛出异常）
   */
  @Override
  public int fetchInvoice(byte[] orderNo) throws ResponseException {
    RechargeHelper.logInfo("Businness getInvoice");
    if (!isReady()) {
      fail(ErrorCode.local_business_interface_fail);
    }

    ProtocolSettings settings = new SessionSettings();
    settings.setEnabled(false);
    ProtocolContext.getInstance().setSettings(settings);

    if (!business.isConnected()) {
      fail(ErrorCode.local_commu_connect_fail);
    }
    boolean isReady = false;

    try {
      isReady = business.isSignedIn();
      if (!isReady) {
        fail(ErrorCode.local_sign_in_fail);
      }
    } catch (ResponseException ex) {
      fail(ErrorCode.local_sign_in_fail);
    }
    ApiResult apiResult = business.fetchInvoice(orderNo);
    if (!apiResult.isSuccess()) {
      ErrorCode errorCode = parseErrorCode(apiResult.getCode());

      fail(errorCode);
    }
    business.isReady();
    return 0;
  }
}
