/*
 * Conversions between numbers, bytes and hex text, and the digests and ciphers the app uses.
 * Byte order is big-endian throughout; hex output is upper case.
 */
package com.unicom.ptcard.util;

import android.util.Base64;

import app.protocol.util.ByteUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NumberUtil {

	public static String bytesToHex(byte[] data) {
		return ByteUtil.toHex(data);
	}

	public static int bytesToInt(byte[] data) {
		return ByteUtil.bytesToInt(data);
	}

	public static byte[] intToBytes(int value, int len) {
		return ByteUtil.toBytes(value, len);
	}

	/** Hex text (either case) to bytes; null gives null. */
	public static byte[] hexToBytes(String hex) {
		if (hex == null) {
			return null;
		}
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}

	/** Same as hexToBytes. */
	public static byte[] toBytes(String hex) {
		return hexToBytes(hex);
	}

	/** The bytes as one unsigned big-endian number (an order number to show). */
	public static long parseNumber(byte[] data) {
		return ByteUtil.bytesToLong(data);
	}

	/** MD5 of the UTF-8 text as hex, upper or lower case. */
	public static String md5Hex(String text, boolean upper) throws NoSuchAlgorithmException {
		String hex = bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		return upper ? hex : hex.toLowerCase();
	}

	/**
	 * A 128-byte MAC of data under key: four SHA-256 blocks, block i over key, data and the byte i.
	 * When its first byte is 0 a 0 byte is put in front, as callers skip one leading 0 byte.
	 */
	public static byte[] computeMac(byte[] key, byte[] data) {
		byte[] mac = new byte[128];
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			for (int i = 0; i < 4; i++) {
				digest.update(key);
				digest.update(data);
				digest.update((byte) i);
				System.arraycopy(digest.digest(), 0, mac, 32 * i, 32);
			}
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		return mac[0] == 0 ? ByteUtil.concat(new byte[1], mac) : mac;
	}

	/**
	 * Decrypts Base64 text with DES/CBC/PKCS5Padding; the 8-byte key (its ASCII bytes) is also the
	 * IV. Returns the plain text as UTF-8.
	 */
	public static String desCbcDecrypt(String text, String key) throws Exception {
		byte[] keyBytes = key.getBytes(StandardCharsets.US_ASCII);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DES"), new IvParameterSpec(keyBytes));
		return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
	}
}
