/*
 * Hashes strings with MD5 into uppercase hex and builds random lowercase names. GetMd5ToUp can
 * wrap its input as key, text, key before hashing, and GetMd5 returns the plain text unchanged if
 * digesting throws.
 */
package com.galmelio.utils;

import android.content.SharedPreferences;

import java.security.MessageDigest;

public class IMuitls {

	/**
	 * Read once, when the class is first loaded, so it holds whatever CommonUtil returns at that
	 * moment.
	 */
	public static SharedPreferences preferences = CommonUtil.getSharedPreferences();

	public static String GetMd5(String plainText) {
		String result = plainText;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte b[] = md.digest();
			result = byteToHexString(b);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String byteToHexString(byte[] tmp) {
		String s;
		// 用字节表示就是 16 个字节
		// 每个字节用 16 进制表示的话，使用两个字符，
		// 所以表示成 16 进制需要 32 个字符
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < tmp.length; i++) { // 从第一个字节开始，对 MD5
												// 的每一个字节
											    // 转换成 16 进制字符的转换
			byte byte0 = tmp[i]; // 取第 i 个字节
			// Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" instead of
			// the sign-extended "ffffffff".
			s = Integer.toHexString(byte0 & 0xFF);

			if (s.length() == 1) {
				s = "0" + s;
			}

			hexString.append(s.toUpperCase());
		}
		return hexString.toString();
	}

	public static String GetMd5ToUp(String pKey, String paramString) {
		// With key "k" and text "a", the digest input is "kak".
		String mm = GetMd5(pKey + paramString + pKey);
		return mm.toUpperCase();
	}

	public static String GetMd5ToUp(String paramString) {
		String mm = GetMd5(paramString);
		return mm.toUpperCase();
	}

	public static String getFileName() {
		String chars = "abcdefghijklmnopqrstuvwxyz";
		StringBuilder myRandom = new StringBuilder();
		// Math.random() is below 1, so each index stays in 0..25 and all 20 characters are
		// lowercase letters.
		for (int i = 0; i < 20; i++) {
			myRandom.append(chars.charAt((int) (Math.random() * 26)));
		}
		return myRandom.toString();
	}

	public static String imPrivateKey;

	
}
