/*
 * Static string helpers for blank checks, for stripping whitespace and phone-number decoration,
 * for integer checks, and for converting money between fen and yuan. Money passes through double
 * arithmetic. Unparsable money input yields "0.00".
 */
package com.bradaria.sdkplay.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述： 字符串工具类
 */
public class StringUtils {

    /**
     * 判断String是否为空或"null"
     *
     * @param str
     * @return true or false
     */
    public static boolean isNullOrEmpty(String str) {
        // Besides null and "", the literal text "null" also counts as empty.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * 去掉+86、空白字符和-
     */
    public static String replaceSpace(String phoneNum) {
        String destStr = "";
        if (phoneNum != null) {
            // Removes "+86" wherever it appears. For example, " +86 138-0000-0000" becomes
            // "13800000000".
            if (phoneNum.contains("+86")) {
                phoneNum = phoneNum.replace("+86", "");
            }
            // The class also lists '|', so pipe characters are removed too. The * lets empty
            // matches occur, and replacing those with "" changes nothing. For example, "138
            // 0000\t0000" becomes "13800000000".
            Pattern p = Pattern.compile("[\\s|\t|\r|\n]*");
            Matcher m = p.matcher(phoneNum);
            destStr = m.replaceAll("");
            destStr = destStr.replace("-", "");
        }
        return destStr;
    }
    /**
     * Applies the same whitespace and pipe removal but leaves "+86" and dashes in place. Null
     * input gives "".
     */
    public static String replace(String inputStr) {
        String destStr = "";
        if (inputStr != null) {
            Pattern p = Pattern.compile("[\\s|\t|\r|\n]*");
            Matcher m = p.matcher(inputStr);
            destStr = m.replaceAll("");
        }
        return destStr;
    }

    /**
     * 验证某个字符串是否是整形
     *
     * @param str 要验证的目标字符串内容
     * @return 是返回true,反之false
     */
    public static boolean isInteger(String str) {
        try {
            // Accepts an optional sign. It returns false for null, "", decimals and values outside
            // int range, so "2147483648" is false.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /*
     * 单位：分->元
     */
    public static String convertToYuan(String money) {
        double parsedMoney;
        try {
            parsedMoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            Log.e("StringUtils", "parseDouble(money) exception!");
            return "0.00";
        }
        return convertToYuan(parsedMoney);
    }
    public static String convertToYuan(double parsedMoney) {
        // Fen are multiplied by 0.01, so 1999 fen becomes 19.99 and then "19.99".
        double value = parsedMoney * 0.01d;
        return yuanFormat(value);
    }
    /**
     * 格式化元转换成String类型
     *
     */
    public static String yuanFormat(double yuanValue) {
        // The default locale chooses the decimal separator, so some locales produce "19,99"
        // instead of "19.99".
        return String.format(Locale.getDefault(), "%.2f", yuanValue);
    }
    /**
     * 元->分
     */
    public static String convertToFen(String money) {
        double parsedMoney;
        try {
            parsedMoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            Log.e("StringUtils", "parseDouble(money) exception!");
            return "0.00";
        }
        return convertToFen(parsedMoney);
    }
    private static String convertToFen(double parsedMoney) {
        // Adding 0.5 before the cast rounds positive amounts to the nearest fen. 19.99 * 100 comes
        // out just under 1999 in double, and the added 0.5 lifts it so the cast still yields 1999.
        parsedMoney = parsedMoney * 100 + 0.5;
        int value = (int) parsedMoney;
        return String.valueOf(value);
    }

    public static String trimNull(String str){
        // Null becomes "", and any other value is returned unchanged.
        return str == null ? "" : str;
    }
}
