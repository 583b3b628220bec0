/*
 * Wraps each card-business operation in a request/response exchange over a shared channel and
 * turns the binary reply into an ApiResult. Each public method follows the same path: it builds a
 * Message from a command code, adds tagged DataElements, serialises it and sends it through
 * transceive. It then reads the first two reply bytes as a status word, stores them as the result
 * code, and parses the remaining bytes only when that status matches one of the success patterns.
 * The message factory, user session, key map and terminal key are static, so getInstance,
 * setConfig and setKey must run before the exchanges that use them.
 */
package com.unicom.ptcard.business;

import app.protocol.ProtocolException;
import app.protocol.core.crypto.error.KeyFormatException;
import app.protocol.core.crypto.key.SessionKey;
import app.protocol.exception.SessionException;
import app.protocol.session.Channel;
import app.protocol.session.ProtocolProvider;
import app.protocol.core.session.data.DataElement;
import app.protocol.core.session.data.Message;
import app.protocol.core.session.data.MessageFactory;
import app.protocol.core.session.data.codec.MessageFormatException;
import app.protocol.core.session.error.ChannelException;
import app.protocol.core.session.error.CommunicationException;
import app.protocol.core.session.error.ErrorKind;
import app.protocol.session.exception.check.CheckInFormatException;
import app.protocol.session.message.Command;
import app.protocol.session.message.Direction;
import app.protocol.session.message.Envelope;
import app.protocol.util.ByteUtil;
import app.protocol.util.TextUtil;
import com.unicom.ptcard.model.SessionData;
import com.unicom.ptcard.model.OrderItem;
import com.unicom.ptcard.business.result.ApiResult;
import com.unicom.ptcard.business.result.LoginResult;
import com.unicom.ptcard.business.result.OrderResult;
import com.unicom.ptcard.service.CardService;
import com.unicom.ptcard.framework.ResponseException;
import com.unicom.ptcard.util.NumberUtil;
import com.unicom.ptcard.util.RechargeHelper;
import com.unicom.ptcard.card.codes.ErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CardProtocol
  implements BusinessApi
{
  /**
   * Command codes for createMessage and parseMessage. A reply is normally parsed with the same
   * code that built the request. submitCommand and submitData are the exceptions: they parse a
   * data-bearing reply with cmdCode9001.
   */
  final int cmdCode1001 = 1001;
  final int cmdCode1011 = 1011;
  final int cmdCode1021 = 1021;
  final int cmdCode1031 = 1031;
  final int cmdCode1041 = 1041;
  final int cmdCode1051 = 1051;
  final int cmdCode1061 = 1061;
  final int cmdCode1071 = 1071;
  final int cmdCode1081 = 1081;
  final int cmdCode1091 = 1091;
  final int cmdCode1101 = 1101;
  final int cmdCode1111 = 1111;
  final int cmdCode1121 = 1121;
  final int cmdCode1131 = 1131;
  final int cmdCode1211 = 1211;
  final int cmdCode1221 = 1221;
  final int cmdCode1311 = 1311;
  final int cmdCode1411 = 1411;
  final int cmdCode2011 = 2011;
  final int cmdCode2021 = 2021;
  final int cmdCode2031 = 2031;
  final int cmdCode2111 = 2111;
  final int cmdCode2121 = 2121;
  final int cmdCode3011 = 3011;
  final int cmdCode3021 = 3021;
  final int cmdCode3031 = 3031;
  final int cmdCode3041 = 3041;
  final int cmdCode3051 = 3051;
  final int cmdCode3061 = 3061;
  final int cmdCode3071 = 3071;
  final int cmdCode9001 = 9001;
  /**
   * Sent as the envelope data in isSignedIn; it is never compared against replies.
   */
  final byte[] errorStatus = new byte[] { 0, 48 };
  /**
   * Status word that isSuccess looks for in the first two reply bytes; -112 is the signed Java
   * form of byte 0x90.
   */
  final byte[] successStatus = new byte[] { -112, 0 };
  /**
   * Status word that isSuccessWithData looks for; only submitCommand and submitData test for it,
   * and they test it before the plain success word.
   */
  final byte[] successWithDataStatus = new byte[] { -112, 1 };
  /**
   * Single shared instance, created lazily through ensureInstance.
   */
  private static CardProtocol instance;
  /**
   * Receives the account and password after a successful login; it is set only on the first
   * getInstance call.
   */
  private static CardService userSession;
  private static MessageFactory messageFactory;
  /**
   * Index-to-hex-string table used by isSignedIn; it stays null until setConfig runs.
   */
  private static Map keyMap = null;
  /**
   * Used as the envelope nonce in every sign-in attempt.
   */
  final byte[] protocolFlags = new byte[] { 1, 0, 1 };
  /**
   * Appended as the envelope trailer in isSignedIn; it stays null until setKey runs.
   */
  private static byte[] terminalKey = null;
  
  /**
   * The factory and service are stored only when the instance is first created, so later calls
   * return the existing object and ignore their arguments. The whole call holds the class lock, so
   * no caller sees the instance before the factory and service are stored.
   */
  public static synchronized BusinessApi getInstance(MessageFactory factory, CardService service)
  {
    if (instance == null)
    {
      ensureInstance();
      messageFactory = factory;
      userSession = service;
    }
    return instance;
  }
  
  /**
   * Sends raw bytes over the channel and returns the non-null reply, translating every library
   * failure into a ResponseException with a local error code. Both messages are logged as hex
   * before any status is examined.
   */
  private byte[] transceive(Channel channel, byte[] msg)
    throws ResponseException
  {
    byte[] resultBytes = null;
    try
    {
      RechargeHelper.logInfo("send data: "+ByteUtil.toHex(msg));
      
      resultBytes = channel.transform(msg);
      if(resultBytes!=null){
    	  RechargeHelper.logInfo("res data: " +ByteUtil.toHex(resultBytes));
      }

      
    } catch (SessionException para) {
    	RechargeHelper.logInfo(TextUtil.formatException(para));
    	throw new ResponseException(para.getMessage(), ErrorCode.local_para_error);
    } catch (CommunicationException ex) {
    	RechargeHelper.logInfo(TextUtil.formatException(ex)); 
    	throw new ResponseException(ex.getMessage(), ErrorCode.local_commu_socket_exception);
    } catch (ChannelException ex) {
      // Only the listed ChannelException kinds raise a specific error. Any other kind leaves
      // resultBytes null, so control reaches the null check below and reports
      // local_res_data_is_null instead.
      if  (ex.getDirection() == Direction.REQUEST) {
        RechargeHelper.log("通讯上行", 2);
      } else {
        RechargeHelper.log("通讯下行", 2);
      }
      if (ex.getKind() == ErrorKind.INVALID_VERSION) {
    	  throw new ResponseException(ErrorCode.local_res_data_invalid_version);
      }
      
      if (ex.getKind() == ErrorKind.INVALID_FORMAT) {
    	  throw new ResponseException(ErrorCode.local_res_data_invalid_format);
      }
      
      if (ex.getKind() == ErrorKind.INVALID_CONTROL) {
    	  throw new ResponseException(ErrorCode.local_res_data_invalid_format_word);
      }
      
      if (ex.getKind() == ErrorKind.INVALID_SESSION) {
    	  throw new ResponseException(ErrorCode.local_res_data_invalid_session);
      }
      
      if (ex.getKind() == ErrorKind.INVALID_SESSION_NUMBER) {
    	  throw new ResponseException(ErrorCode.local_res_data_session_serial_error);
      }
      
      if (ex.getKind() == ErrorKind.CHECK_FAILED) {
    	  throw new ResponseException(ErrorCode.local_res_data_message_verify_error);
      }
    }
    
    // Callers rely on this check: every public method reads response.length right after transceive
    // and never guards against null.
    if (resultBytes == null) {
    	throw new ResponseException(ErrorCode.local_res_data_is_null);
    }
    return resultBytes;
  }
  
  /**
   * Synchronised so two threads seeing a null instance in getInstance cannot both construct one.
   */
  private static synchronized void ensureInstance()
  {
    if (instance == null) {
      instance = new CardProtocol();
    }
  }
  
  // Compares the two-byte status word at the start of a response.
  private boolean isSuccess(byte[] response)
  {
    // The caller must pass at least two bytes or arraycopy throws; every public method checks
    // length >= 2 before calling this.
    byte[] status = new byte[2];
    
    System.arraycopy(response, 0, status, 0, status.length);
    return Arrays.equals(status, this.successStatus);
  }
  
  /**
   * Same two-byte comparison against successWithDataStatus; the same length precondition applies.
   */
  private boolean isSuccessWithData(byte[] response)
  {
    byte[] status = new byte[2];
    
    System.arraycopy(response, 0, status, 0, status.length);
    return Arrays.equals(status,this.successWithDataStatus);
  }
  
  /**
   * Requests one page of records with command 1131 and returns them as a list of
   * OrderItem. A reply shorter than two bytes gives success false with no code; a
   * non-success status keeps the code but returns no data.
   */
  @Override
  public ApiResult queryPage(int page, int scope)
    throws ResponseException
  {
    ApiResult result = new ApiResult();
    Message request = messageFactory.createMessage(this.cmdCode1131);
    
    RechargeHelper.logInfo("scope:"+scope);
    
    try {
      // Tag 37 carries the page number and tag 38 the scope, both as int values.
      DataElement invoiceElement = messageFactory.createElement((byte) 37);
      
      invoiceElement.setIntValue(page);
      request.addElement(invoiceElement);
      DataElement scopeElement = messageFactory.createElement((byte) 38);
      scopeElement.setIntValue(scope);
      request.addElement(scopeElement);
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_create_message_error);
    }
    Channel channel = ProtocolProvider.getInstance();
    byte[] response = null;
    Message instr;
    try {
    	response = transceive(channel, request.toBytes());
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
    }
    // The first two bytes are always the status word; for example, a reply starting with -112, 0
    // sets the code from those bytes and then parses the rest.
    if (response.length >= 2)
    {
      byte[] data = new byte[2];
      System.arraycopy(response, 0, data, 0, data.length);
      result.setCode(NumberUtil.bytesToHex(data));
      if (isSuccess(response)) {
        List list = new ArrayList();
        try {
          // The status word is stripped here, so parseMessage sees only the body after byte 2.
          instr = messageFactory.parseMessage(cmdCode1131, Arrays.copyOfRange(response, 2, response.length));
        }
        catch (ProtocolException ex) {
          throw new ResponseException(ex.getMessage(), ErrorCode.local_parse_message_error);
        }
        try {
          // Tag 27 holds one child per record; if it is absent, the result is still a success with
          // an empty list.
          DataElement element = instr.getElement(27);
          if (element != null) {
            for (int i = 0; i < element.getChildCount(); i++) {
              OrderItem tradeResponseData = new OrderItem();
              DataElement invoiceElement = element.getChild(i);
              DataElement[] childs = invoiceElement.getChildren();
               for (int k = 0; k < childs.length; k++) {
            	  DataElement e = childs[k];
                switch (e.getTag()) {
	            case 13:
	              tradeResponseData.setPayType(e.getIntValue());
	              break;
	            case 15:
	              // In this list reply, tags 15 and 23 arrive as hex strings and are decoded to
	              // bytes, whereas queryOrder reads the same tags as raw bytes.
	              tradeResponseData.setOrderId(NumberUtil.hexToBytes(e.getStringValue()));
	              break;
	            case 16:
	              tradeResponseData.setAmount(NumberUtil.bytesToInt(e.getBytesValue()));
	              break;
	            case 17:
	              tradeResponseData.setOrderNo(e.getBytesValue());
	              break;
	            case 19:
	            	tradeResponseData.setTradeDate(e.getStringValue());
	            	break;
	            case 20:
	            	tradeResponseData.setTradeTime(e.getStringValue());
	            	break;
	            case 21:
	              tradeResponseData.setStatus(RechargeHelper.toRechargeStatus(e.getIntValue()));
	              break;
	            case 22:
	              tradeResponseData.setRetries(NumberUtil.bytesToInt(e.getBytesValue()));
	              break;
	            case 23:
	              tradeResponseData.setExtra(NumberUtil.hexToBytes(e.getStringValue()));
	              break;
	            case 24:
	            	tradeResponseData.setBillStatus(e.getIntValue());
	            	break;
	            // Unknown tags are skipped, so a record keeps default values for any field it
	            // lacks.
	            default: 
	            	break;
                  
                }
              }
              // The record is added even if none of its children matched a known tag.
              list.add(tradeResponseData);
            }
          }
        }catch (MessageFormatException ex) {
          throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
        }
        result.setData(list);
        result.setSuccess(true);
      } else {
        result.setSuccess(false);
      }
    }
    else
    {
      result.setSuccess(false);
    }
    return result;
  }
  
  /**
   * Submits a payment with command 1111 and, on success, returns an OrderResult holding the
   * receipt bytes from tag 17.
   */
  @Override
  public ApiResult submitPayment(int channelType, int amount, int payType, int operType, String cardNo)
    throws ResponseException
  {
    ApiResult result = new ApiResult();
    Message request = messageFactory.createMessage(cmdCode1111);
    
    try {
      DataElement productCode = messageFactory.createElement((byte) 30);
      productCode.setIntValue(channelType);
      request.addElement(productCode);
      
      // The payType argument goes into tag 13 and operType into tag 14, while amount is sent
      // separately in tag 16.
      DataElement element = messageFactory.createElement((byte) 13);
      element.setIntValue(payType);
      request.addElement(element);
      DataElement operTypeElement = messageFactory.createElement((byte) 14);
      operTypeElement.setIntValue(operType);
      request.addElement(operTypeElement);
      DataElement cardNoElement = messageFactory.createElement((byte) 15);
      cardNoElement.setStringValue(cardNo);
      request.addElement(cardNoElement);
      DataElement amountElement = messageFactory.createElement((byte) 16);
      // amount is packed into exactly four bytes before being sent as tag 16.
      amountElement.setBytesValue(NumberUtil.intToBytes(amount, 4));
      request.addElement(amountElement);
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_create_message_error);
    }
    Channel channel = ProtocolProvider.getInstance();
    byte[] response = null;
    Message info;
    try {
    	response = transceive(channel, request.toBytes());
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
    }
    if (response.length >= 2)
    {
      byte[] data = new byte[2];
      System.arraycopy(response, 0, data, 0, data.length);
      result.setCode(NumberUtil.bytesToHex(data));
      if (isSuccess(response))
      {
        OrderResult orderResult = new OrderResult();
        
        
        try {
          info = messageFactory.parseMessage(cmdCode1111, Arrays.copyOfRange(response, 2, response.length));
        }
        catch (ProtocolException ex) {
          throw new ResponseException(ex.getMessage(), ErrorCode.local_parse_message_error);
        }
        try {
          orderResult.setReceipt(info.getElement(17).getBytesValue());
          // Tag 18 is read as a message string only when payType equals 3; for any other value the
          // message is left unset.
          if (payType == 3) {
            orderResult.setMessage(info.getElement(18).getStringValue());
          }
          orderResult.setStatus(0);
        }
        catch (MessageFormatException ex) {
          throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
        }
        result.setData(orderResult);
        result.setSuccess(true);
      }
      else {
        result.setSuccess(false);
      }
    }
    else {
      result.setSuccess(false);
    }
    return result;
  }

  /**
   * Signs a user in with command 1021, sending account in tag 2 and password in tag 3.
   */
  @Override
  public ApiResult login(String account, String password)
    throws ResponseException
  {
    ApiResult result = new ApiResult();
    Message request = messageFactory.createMessage(cmdCode1021);
    try {
      DataElement codeElement = messageFactory.createElement((byte) 2);
      codeElement.setStringValue(account);
      request.addElement(codeElement);
      DataElement passwordElement = messageFactory.createElement((byte) 3);
      passwordElement.setStringValue(password);
      request.addElement(passwordElement);
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_create_message_error);
    }
    Channel channel = ProtocolProvider.getInstance();
    byte[] response = null;
    try {
    	response = transceive(channel, request.toBytes());
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
    }
    if (response.length >= 2)
    {
      byte[] status= new byte[2];
      System.arraycopy(response, 0, status, 0, status.length);
      result.setCode(NumberUtil.bytesToHex(status));
      if (isSuccess(response)) {
        // The shared session is updated only on the success status; a failed login leaves the
        // earlier account and password in place.
        userSession.setAccount(account);
        userSession.setPassword(password);
        result.setSuccess(true);
      }else{
    	  // A rejected login may carry a body; tags 36 and 43 then supply a user id and user type
    	  // even though success is false. A bare two-byte status returns no data.
    	  if (response.length > 2)
          {
            LoginResult data = new LoginResult();
           
            Message info;
            try {
              info = messageFactory.parseMessage(cmdCode1021, Arrays.copyOfRange(response, 2, response.length));
            }
            catch (ProtocolException ex) {
              throw new ResponseException(ex.getMessage(), ErrorCode.local_parse_message_error);
            }
            try {
              // A missing tag 36 or 43 makes getElement return null and this line throw before the
              // catch can act.
              data.setUserId(info.getElement(36).getIntValue());
              data.setUserType(info.getElement(43).getIntValue());
            }
            catch (MessageFormatException ex) {
              ex.printStackTrace();
            }
            result.setData(data);
          }
    	  result.setSuccess(false);
      }
    }else {
      result.setSuccess(false);
    }
    return result;
  }
  
  /**
   * Sends command 3011 and, when the reply carries the data status, returns a SessionData holding
   * an IV, a payload and a parsed SessionKey.
   */
  @Override
  public ApiResult submitCommand(byte[] orderNo, int operType, String cardNo, int cardChannel)
    throws ResponseException
  {
    ApiResult result = new ApiResult();
   
    Message request = messageFactory.createMessage(cmdCode3011);
    try {
      DataElement orderNoElement = messageFactory.createElement((byte) 17);
      orderNoElement.setBytesValue(orderNo);
      request.addElement(orderNoElement);
      DataElement operTypeElement= messageFactory.createElement((byte) 14);
      operTypeElement.setIntValue(operType);
      request.addElement(operTypeElement);
      DataElement cardNoElement = messageFactory.createElement((byte) 15);
      // A null or empty cardNo is replaced by a sixteen-character string of zeros, so tag 15 is
      // never empty.
      cardNoElement.setStringValue((cardNo == null) || ("".equals(cardNo)) ? "0000000000000000" : cardNo);
      request.addElement(cardNoElement);
      DataElement extra = messageFactory.createElement((byte) 47);
      // Tag 47 is always set to 2, whatever the caller passes.
      extra.setIntValue(2);
      request.addElement(extra);
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_create_message_error);
    }
    Channel channel= ProtocolProvider.getInstance();
    byte[] response = null;
    try {
    	response = transceive(channel, request.toBytes());
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
    }
    if (response.length >= 2)
    {
      byte[] data= new byte[2];
      System.arraycopy(response, 0, data, 0, data.length);
      result.setCode(NumberUtil.bytesToHex(data));
      // The data status is tested first; a plain success status returns success with no data.
      if (isSuccessWithData(response))
      {
    	  Message sessionMessage= null;
        SessionData sessionData = new SessionData();
        try {
          // The body is parsed with cmdCode9001, not the request code, because its layout is the
          // shared session format.
          sessionMessage = messageFactory.parseMessage(cmdCode9001, Arrays.copyOfRange(response,  2, response.length));
        }
        catch (ProtocolException ex) {
          throw new ResponseException(ex.getMessage(), ErrorCode.local_parse_message_error);
        }
        try {
          // Tags -90 and -89 supply the IV and the payload. Tag -95 must be present, or the method
          // fails with local_res_data_is_null.
          sessionData.setIv(sessionMessage.getElement(-90).getBytesValue());
          sessionData.setData(sessionMessage.getElement(-89).getBytesValue());
          DataElement element = sessionMessage.getElement(-95);
          // This ResponseException is thrown out of the method; the surrounding catch handles only
          // MessageFormatException.
          if (element == null) {
            throw new ResponseException(ErrorCode.local_res_data_is_null);
          }
          SessionKey sessionKey = new SessionKey();
          try {
            sessionKey.parse(element);
            sessionData.setSessionKey(sessionKey);
          }catch (KeyFormatException ex) {
            throw new ResponseException(ErrorCode.local_res_data_invalid_format);
          }
        }
        catch (MessageFormatException ex) {
          throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
        }
        result.setData(sessionData);
        result.setSuccess(true);
      } else if (isSuccess(response)) {
        result.setSuccess(true);
      } else {
        result.setSuccess(false);
      }
    }
    else {
      result.setSuccess(false);
    }
    return result;
  }
  
  /**
   * Sends command 3021 with a body in tag 17 and an int in tag 31, then handles the reply exactly
   * as submitCommand does.
   */
  @Override
  public ApiResult submitData(byte[] body, int sendOperType, byte[] checkCode)
    throws ResponseException
  {
    ApiResult result = new ApiResult();
    Message request = messageFactory.createMessage(this.cmdCode3021);
    try {
      DataElement dataElement = messageFactory.createElement((byte) 17);
      dataElement.setBytesValue(body);
      request.addElement(dataElement);
      dataElement = messageFactory.createElement((byte) 31);
      dataElement.setIntValue(sendOperType);
      request.addElement(dataElement);
      // Tag 32 is optional: a null checkCode leaves it out of the message entirely.
      if (checkCode != null)
      {
        dataElement = messageFactory.createElement((byte) 32);
        dataElement.setBytesValue(checkCode);
        request.addElement(dataElement);
      }
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_create_message_error);
    }
    Channel channel = ProtocolProvider.getInstance();
    byte[] response = null;
    try {
      response = transceive(channel, request.toBytes());
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
    }
    if (response.length >= 2)
    {
      byte[] status = new byte[2];
      System.arraycopy(response, 0, status, 0, status.length);
      result.setCode(NumberUtil.bytesToHex(status));
      // A data status yields SessionData from tags -90, -89 and -95. A plain success status
      // returns success with no data, and anything else returns failure with the code set.
      if (isSuccessWithData(response))
      {
        SessionData sessionData = new SessionData();
        Message sessionMessage = null;
        try {
          sessionMessage = messageFactory.parseMessage(this.cmdCode9001, Arrays.copyOfRange(response, 2, response.length));
        }
        catch (ProtocolException ex) {
          throw new ResponseException(ex.getMessage(), ErrorCode.local_parse_message_error);
        }
        try {
          sessionData.setIv(sessionMessage.getElement(-90).getBytesValue());
          sessionData.setData(sessionMessage.getElement(-89).getBytesValue());
          DataElement element = sessionMessage.getElement(-95);
          if (element == null) {
            throw new ResponseException(ErrorCode.local_res_data_is_null);
          }
          SessionKey sessionKey = new SessionKey();
          try {
            sessionKey.parse(element);
            sessionData.setSessionKey(sessionKey);
          }
          catch (KeyFormatException ex) {
            throw new ResponseException(ErrorCode.local_res_data_invalid_format);
          }
        }
        catch (MessageFormatException ex) {
          throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
        }
        result.setData(sessionData);
        result.setSuccess(true);
      }
      else if (isSuccess(response))
      {
        result.setSuccess(true);
      }
      else
      {
        result.setSuccess(false);
      }
    }
    else
    {
      result.setSuccess(false);
    }
    return result;
  }
  
  /**
   * Replaces the shared key map for all callers. isSignedIn expects it to map Integer keys 0
   * through 9 to hex strings.
   */
  @Override
  public void setConfig(Map config)
  {
    keyMap = config;
  }
  
  /**
   * Stores the terminal key that isSignedIn sends as the envelope trailer.
   */
  @Override
  public void setKey(byte[] key)
  {
    terminalKey = key;
  }
  
  /**
   * Throws local_commu_interface_fail when no channel exists. Otherwise it returns the outcome of
   * sending a fixed Command packet on an open channel; session and communication errors become
   * local_commu_connect_fail.
   */
  @Override
  public boolean isConnected()
    throws ResponseException
  {
    Channel channel = ProtocolProvider.getInstance();
    if (channel == null) {
      throw new ResponseException(ErrorCode.local_commu_interface_fail);
    }
    try
    {
      if (channel.isConnected())
      {
        return true;
      }
      Command cmd = new Command();
      cmd.setRetries(35000);
      cmd.setName("server.example");
      cmd.setSequence(54116);
      return channel.connect(cmd);
    }
    catch (SessionException se) {
      throw new ResponseException(se.getMessage(), ErrorCode.local_commu_connect_fail);
    }
    catch (CommunicationException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_commu_connect_fail);
    }
  }
  
  /**
   * Looks up one order with command 1121 by its code in tag 17 and returns a single
   * OrderItem built from the children of tag 26.
   */
  @Override
  public ApiResult queryOrder(byte[] orderCode)
    throws ResponseException
  {
    ApiResult result = new ApiResult();
    Message request = messageFactory.createMessage(this.cmdCode1121);
    try {
      DataElement dataElement = messageFactory.createElement((byte) 17);
      dataElement.setBytesValue(orderCode);
      request.addElement(dataElement);
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_create_message_error);
    }
    Channel channel = ProtocolProvider.getInstance();
    byte[] response = null;
    try {
      response = transceive(channel, request.toBytes());
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
    }
    if (response.length >= 2)
    {
      byte[] status = new byte[2];
      System.arraycopy(response, 0, status, 0, status.length);
      result.setCode(NumberUtil.bytesToHex(status));
      if (isSuccess(response))
      {
        OrderItem tradeResponseData = new OrderItem();
        Message responseMessage = null;
        try {
          responseMessage = messageFactory.parseMessage(this.cmdCode1121, Arrays.copyOfRange(response, 2, response.length));
        }
        catch (ProtocolException ex) {
          throw new ResponseException(ex.getMessage(), ErrorCode.local_parse_message_error);
        }
        try {
          // Tag 26 is required here; unlike queryPage there is no null check before getChildren.
          DataElement[] children = responseMessage.getElement(26).getChildren();
          int count = children.length;
          for (int j = 0; j < count; j++)
          {
            DataElement child = children[j];
            switch (child.getTag())
            {
            case 13: 
              tradeResponseData.setPayType(child.getIntValue());
              break;
            case 15: 
              // Tags 15 and 23 are stored as raw bytes here, with no hex decoding.
              tradeResponseData.setOrderId(child.getBytesValue());
              break;
            case 16: 
              tradeResponseData.setAmount(NumberUtil.bytesToInt(child.getBytesValue()));
              break;
            case 17: 
              tradeResponseData.setOrderNo(child.getBytesValue());
              break;
            case 19: 
              tradeResponseData.setTradeDate(child.getStringValue());
              break;
            case 20: 
              tradeResponseData.setTradeTime(child.getStringValue());
              break;
            case 21: 
              tradeResponseData.setStatus(RechargeHelper.toRechargeStatus(child.getIntValue()));
              break;
            case 22: 
              tradeResponseData.setRetries(NumberUtil.bytesToInt(child.getBytesValue()));
              break;
            case 23: 
              tradeResponseData.setExtra(child.getBytesValue());
              break;
            case 24: 
              tradeResponseData.setBillStatus(child.getIntValue());
            }
          }
        }catch (MessageFormatException ex) {
          ex.printStackTrace();
        }
        result.setData(tradeResponseData);
        result.setSuccess(true);
      }
      else
      {
        result.setSuccess(false);
      }
    }
    else
    {
      result.setSuccess(false);
    }
    return result;
  }
  
  /**
   * Returns true at once when the channel reports ready. Otherwise it performs a sign-in by
   * sending an Envelope, and returns what signIn reports. Every library failure is logged
   * and rethrown as local_sign_in_fail.
   */
  @Override
  public boolean isSignedIn()
    throws ResponseException
  {
    Channel channel = ProtocolProvider.getInstance();
    if (channel == null) {
      throw new ResponseException(ErrorCode.local_commu_interface_fail);
    }
    if (channel.isReady()) {
      return true;
    }
    // The index runs from 0 to 9 and selects both the key-map entry and the envelope result byte.
    // For example, 4 sends result byte 4 and the bytes decoded from keyMap.get(4). setConfig must
    // have run first, or keyMap is null.
    int random = new Random().nextInt(10);
    byte[] arrayByte = NumberUtil.hexToBytes((String)keyMap.get(Integer.valueOf(random)));
    
    Envelope envelope = new Envelope();
    envelope.setResult((byte)random);
    envelope.setNonce(this.protocolFlags);
    envelope.setExtra(arrayByte);
    envelope.setType((byte)1);
    // errorStatus and terminalKey fill the data and trailer fields, so setKey must precede the
    // first sign-in.
    envelope.setData(this.errorStatus);
    envelope.setTrailer(terminalKey);
    try {
      return channel.signIn(envelope, false);
    }
    catch (SessionException ex) {
      // The message is made non-null only for logging; the exception still receives the original,
      // possibly null, message.
      String message = ex.getMessage() != null ? ex.getMessage() : "";
      
      RechargeHelper.log(message, 2);
      throw new ResponseException(ex.getMessage(), ErrorCode.local_sign_in_fail);
    }
    catch (CommunicationException ex) {
      String message = ex.getMessage() != null ? ex.getMessage() : "";
      
      RechargeHelper.log(message, 2);
      throw new ResponseException(ex.getMessage(), ErrorCode.local_sign_in_fail);
    }
    catch (ChannelException ex) {
      String message = ex.getMessage() != null ? ex.getMessage() : "";
      
      RechargeHelper.log(message, 2);
      throw new ResponseException(ex.getMessage(), ErrorCode.local_sign_in_fail);
    }
    catch (CheckInFormatException ex) {
      String message = ex.getMessage() != null ? ex.getMessage() : "";
      
      RechargeHelper.log(message, 2);
      throw new ResponseException(ex.getMessage(), ErrorCode.local_sign_in_fail);
    }
  }
  
  /**
   * Asks for the refund of an order with command 3071 and the order number in tag 17, and returns
   * only the status: success with no data, or failure with the code set.
   */
  @Override
  public ApiResult refund(byte[] data)
    throws ResponseException
  {
    return exchangeStatus(this.cmdCode3071, data);
  }
  
  /**
   * A connected channel reports whatever isOpen returns, and any other channel counts as ready. A
   * CommunicationException from either check yields false instead of propagating.
   */
  @Override
  public boolean isReady()
  {
    Channel channel = ProtocolProvider.getInstance();
    try
    {
      if (channel.isConnected()) {
        return channel.isOpen();
      }
      return true;
    }
     catch (CommunicationException ex)
     {
    }
	return false;
  }
  
  /**
   * Sends command 3061 with the body in tag 17 and returns only the status: success with no data,
   * or failure with the code set.
   */
  @Override
  public ApiResult fetchInvoice(byte[] body)
    throws ResponseException
  {
    return exchangeStatus(this.cmdCode3061, body);
  }

  /**
   * Sends the command with the body in tag 17 and returns only the status: success with no data,
   * or failure with the code set.
   */
  private ApiResult exchangeStatus(int cmdCode, byte[] body)
    throws ResponseException
  {
    ApiResult result = new ApiResult();
    Message request = messageFactory.createMessage(cmdCode);
    try {
      DataElement dataElement = messageFactory.createElement((byte) 17);
      dataElement.setBytesValue(body);
      request.addElement(dataElement);
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_create_message_error);
    }
    Channel channel = ProtocolProvider.getInstance();
    byte[] response = null;
    try {
      response = transceive(channel, request.toBytes());
    }
    catch (MessageFormatException ex) {
      throw new ResponseException(ex.getMessage(), ErrorCode.local_message_2_bytes_error);
    }
    if (response.length >= 2)
    {
      byte[] status = new byte[2];
      System.arraycopy(response, 0, status, 0, status.length);
      result.setCode(NumberUtil.bytesToHex(status));
      if (isSuccess(response)) {
        result.setSuccess(true);
      } else {
        result.setSuccess(false);
      }
    }
    else
    {
      result.setSuccess(false);
    }
    return result;
  }
}
