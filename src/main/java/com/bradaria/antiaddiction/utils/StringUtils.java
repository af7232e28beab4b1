/*
 * Text helpers for the anti-addiction screens: emptiness checks, removal of spaces and phone
 * separators, integer checks, and conversions between fen and yuan strings. Each method is static
 * and keeps no state.
 */
package com.bradaria.antiaddiction.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
	public static boolean isNullOrEmpty(String str) {
		// The literal text "null" also counts as empty, alongside null and "".
		return TextUtils.isEmpty(str) || "null".equals(str);
	}

	/**
	 * 根据正则去除字符串中的空格
	 * @param str 参数
	 * @return 替换空格为""后的参数
	 */
	public static String replaceSpace(String str) {
		String result = "";
		if (str != null) {
			// "+86" is removed wherever it occurs. For example, " +86 139-1234-5678" ends as
			// "13912345678".
			if (str.contains("+86")){
				str = str.replace("+86", "");
			}
			Pattern p = Pattern.compile("[\\s|\t|\r|\n]*");
			Matcher m = p.matcher(str);
			result = m.replaceAll("");
			// Hyphens go after the whitespace, so " 139-1234 5678" ends as "13912345678".
			result = result.replace("-","");
		}
		return result;
	}

	/**
	 * 根据正则去除字符串中的空格
	 * @param str 参数
	 * @return 替换空格为""后的参数
	 */
	public static String replace(String str) {
		String result = "";
		if (str != null) {
			Pattern p = Pattern.compile("[\\s|\t|\r|\n]*");
			Matcher m = p.matcher(str);
			result = m.replaceAll("");
		}
		return result;
	}

	public static boolean isInteger(String value) {
		try {
			// Null, empty, decimal and out-of-range text all throw NumberFormatException here and
			// so give false.
			Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	
	public static String convertToYuan(String money) {
		double d;
		try {
			d = Double.parseDouble(money);
		} catch (NumberFormatException e) {
			Log.e("StringUtils", "parseDouble(money) exception!");
			return "0.00";
		}
		return convertToYuan(d);
	}

	public static String convertToYuan(double money) {
		// Multiplies fen by 0.01 to get yuan, so "250" becomes 2.5 and is formatted as "2.50".
		double yuanMoney = money * 0.01;
		return yuanFormat(yuanMoney);
	}

	public static String yuanFormat(double yuanMoney) {
		// Uses the default locale, so the decimal separator follows the device language and may be
		// a comma.
		return String.format(Locale.getDefault(), "%.2f", yuanMoney);
	}

	public static String convertToFen(String money) {
		double moneyDouble;
		try {
			moneyDouble = Double.parseDouble(money);
		} catch (NumberFormatException e) {
			Log.e("StringUtils", "parseDouble(money) exception!");
			return "0.00";
		}
		return convertToFen(moneyDouble);
	}
	
	private static String convertToFen(double moneyDouble) {
		// Adding 0.5 before the int cast rounds half up for positive amounts: 12.345 yuan gives
		// 1234.5 + 0.5 = 1235.0 and returns "1235".
		return String.valueOf((int) (moneyDouble * 100 + 0.5));
	}
}
