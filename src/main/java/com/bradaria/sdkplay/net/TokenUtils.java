/*
 * Keeps the QQ open id from third-party login in a static field.
 */
package com.bradaria.sdkplay.net;

/**
 * 第三方登录得到的身份标识
 */
public class TokenUtils {
    private static String qqOpenID;

    public static void setQQOpenID(String openID) {
        qqOpenID = openID;
    }
}
