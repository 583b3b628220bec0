package com.unicom.ptcard.util;

/**
 * 常量
 */
public class Constants {

	/** 手机号第10位数字对应的字符 */
	public static final String[] tenthDigitCodes = {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"};

	/** 手机号末位数字对应的字符 */
	public static final String[] lastDigitCodes = {"a", "s", "d", "f", "g", "h", "j", "k", "l", "z"};

}
