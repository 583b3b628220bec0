/*
 * Static helpers for the recharge screens. They map numeric status and channel codes to enums, map
 * statuses to record-list icons, format dates and money for display, build the signature source
 * text, and encode phone numbers. toRechargeStatus and getStatusIcon work as a chain: a code
 * becomes an OrderStatus, and that status picks a drawable. Unmapped codes become error, which
 * then shows the unknown icon. The methods keep no mutable state. The dialog helpers call log to
 * report exceptions they catch.
 */
package com.unicom.ptcard.util;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.rechargeRecords.model.RechargeChannel;
import com.unicom.ptcard.bean.constant.status.OrderStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class RechargeHelper {

	private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};

	/** 判断是不是在线充值 */
	public static boolean isOnlinePayment(int paymentMethod)
	{
		// Compares against each channel's getCode() rather than literal numbers, so it follows
		// whatever codes RechargeChannel defines.
		return paymentMethod == RechargeChannel.alipay_one_key.getCode()
				|| paymentMethod == RechargeChannel.alipay_safe.getCode()
				|| paymentMethod == RechargeChannel.unipay.getCode();
	}
	public static int getStatusIcon(OrderStatus status)
	{
		// Starts as the failure icon, so failure and payFailure, whose cases only break, keep it.
		int resID = R.drawable.recharge_record_failure;
		switch (status)
		{
			case notPay:
				resID = R.drawable.recharge_record_no_pay;
				break;
			case hasPaid:
				resID = R.drawable.recharge_record_pay_success;
				break;
			case success:
				resID = R.drawable.recharge_record_success;
				break;
			case unknown:
				resID = R.drawable.recharge_record_unknown;
				break;
			case apilyForRefund:
				resID = R.drawable.recharge_record_apply_rebund;
				break;
			case hasRefunded:
				resID = R.drawable.recharge_record_rebunded;
				break;
			case refundFailure:
				resID = R.drawable.recharge_record_rebund_failure;
				break;
			case failure:
				break;
			case payFailure:
				break;
			// waitForPay falls through to recharging, so both show the paying icon.
			case waitForPay:
			case recharging:
				resID = R.drawable.recharge_record_paying;
				break;
			case doubt:
				resID = R.drawable.recharge_record_unknown;
				break;
			// Reached for error and any status not listed. A null status throws
			// NullPointerException before any case runs.
			default:
				resID = R.drawable.recharge_record_unknown;
				break;
		}
		return resID;
	}

	public static OrderStatus toRechargeStatus(int statusCode)
	{
		OrderStatus status;
		switch (statusCode)
		{
			case 1:
				status = OrderStatus.notPay;
				break;
			case 2:
				status = OrderStatus.hasPaid;
				break;
			case 3:
				status = OrderStatus.success;
				break;
			case 4:
				status = OrderStatus.failure;
				break;
			case 5:
				status = OrderStatus.unknown;
				break;
			case 6:
				status = OrderStatus.apilyForRefund;
				break;
			case 7:
				status = OrderStatus.hasRefunded;
				break;
			case 8:
				status = OrderStatus.refundFailure;
				break;
			case 9:
				status = OrderStatus.payFailure;
				break;
			case 10:
				status = OrderStatus.waitForPay;
				break;
			case 11:
				status = OrderStatus.recharging;
				break;
			case 12:
				status = OrderStatus.doubt;
				break;
			// Any code outside 1–12, including 0 and negatives, becomes error.
			default:
				status = OrderStatus.error;
				break;
		}
		return status;
	}

	/** 当前日期，格式 "yyyyMMdd" */
	public static String getCurrentDate() {
		Date date = new Date();
		// Creates a new formatter on each call. It uses the device's default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		return simpleDateFormat.format(date);
	}

	/** 格式化成钱类型数值 */
	public static String formatMoney(double money) {
		// Rounds half-up to two decimals using the default locale, so 2.5 gives 2.50 and the
		// decimal separator follows that locale.
		return String.format("%.2f", money);
	}

	/** 转换成短日期（yyyy.M.d） */
	public static String formatDate(String dateTime)
	{
		// Input shorter than eight characters yields an empty string, and a null argument throws.
		if (dateTime.length() < 8)
		{
			return "";
		}
		if (dateTime.length() > 8)
		{
			dateTime = dateTime.substring(0, 8);
		}
		// Month and day pass through Integer.parseInt, so leading zeros drop (month 03 prints as
		// 3). Non-digits there throw NumberFormatException.
		return new StringBuilder().append(dateTime.substring(0, 4)).append(".").append(Integer.parseInt(dateTime.substring(4, 6))).append(".").append(Integer.parseInt(dateTime.substring(6,8))).toString();
	}

	/** 转换成日期时间（yyyy.MM.dd   HH:mm:ss） */
	public static String formatDateTime(String dateTime)
	{
		// Only a value of exactly 14 characters is formatted, and any other length returns empty.
		// Digits are copied as they are, keeping leading zeros, with three spaces between date and
		// time.
		if (dateTime.length() == 14)
		{
			StringBuilder sb = new StringBuilder()
			.append(dateTime.substring(0, 4))
			.append(".").append(dateTime.substring(4, 6))
			.append(".").append(dateTime.substring(6, 8))
			.append("   ")
			.append(dateTime.substring(8, 10))
			.append(":").append(dateTime.substring(10, 12))
			.append(":").append(dateTime.substring(12, 14));
			return sb.toString();
		}
		else
		{
			return "";
		}
	}

	public static RechargeChannel getPaymentMethod(int org)
	{
		// Result for any code other than 1, 2, 3, 88 or 96.
		RechargeChannel methode = RechargeChannel.other_way;
		switch (org)
		{
			case 88:
				methode = RechargeChannel.card_funds_transfer;
				break;
			case 1:
				methode = RechargeChannel.alipay_one_key;
				break;
			case 2:
				methode = RechargeChannel.alipay_safe;
				break;
			case 3:
				methode = RechargeChannel.unipay;
				break;
			case 96:
				methode = RechargeChannel.promotion;
				break;
		}
		return methode;
	}

	/** 拼接签名原文：小写数据 + {时间戳} + 密钥 */
	public static String buildSignature(String formData, String timestamp)
	{
		// Lowercases formData with the default locale, wraps the timestamp in braces and appends
		// the fixed key text. For example, data AB with stamp 1 gives ab{1} followed by the key.
		return new StringBuilder().append(formData.toLowerCase()).append("{").append(timestamp).append("}").append("YOUR_SIGN_SECRET").toString();
	}

	/**
	 * 判断英文字符
	 */
	public static boolean isAlphabetic(String term) {
	    // Matches ASCII letters only. The + needs at least one letter, so an empty string gives
	    // false and a null argument throws.
	    String regex = "^[a-zA-Z]+$";
	    return Pattern.compile(regex).matcher(term).matches();
	}

	/** 手机号编码：前3位 + 第7位起的后5位 + 末两位数字各自对应的字符 */
	public static String encodePhone(String phone) {
		try {
			// This checked Exception is caught below and rethrown unchanged.
			if (phone.length() != 11) {
				throw new Exception("phone length error");
			}
	        StringBuffer buf = new StringBuffer();
	        // Keeps characters 0–2 and 6–10, then appends the table entries for the digits at
	        // indexes 9 and 10. Eleven digits therefore become eight characters plus two codes.
	        // Each of those two positions must hold a digit 0–9 to index the tables.
	        buf.append(phone.substring(0, 3))
	        	.append(phone.substring(6))
	        	.append(Constants.tenthDigitCodes[Integer.parseInt(phone.substring(9, 10))])
	        	.append(Constants.lastDigitCodes[Integer.parseInt(phone.substring(10, 11))]);
	        return buf.toString();
		} catch (Throwable e) {
			// sneakyThrow is typed to RuntimeException so the compiler accepts this throw without
			// a throws clause, yet the original exception, checked or not, propagates.
			throw RechargeHelper.<RuntimeException>sneakyThrow(e);
		}
    }

	/** 原样重新抛出异常，不做包装 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so nothing is checked and thrown leaves as it is.
		// The method never returns normally.
		throw (T) thrown;
	}

	/**
	 * Type 1 marks informational messages.
	 */
	public static void logInfo(String message)
	{
		log(message, 1);
	}

	public static void log(String message,int type)
	{
	}
}
