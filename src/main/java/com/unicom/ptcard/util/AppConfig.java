/*
 * Holds one global, mutable on/off flag, true by default.
 */
package com.unicom.ptcard.util;

/**
 * 应用配置
 */
public class AppConfig {

	public static boolean enabled = true;

}
