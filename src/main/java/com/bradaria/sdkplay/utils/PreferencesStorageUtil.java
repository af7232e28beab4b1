/*
 * Stores and reads small values in two different preference stores. The generic typed getters and
 * setters use the app's default SharedPreferences, which is cached in a static field on first use.
 * The phone-number, login-date, first-pay and tourist-login helpers instead open the private file
 * named by PREFERENCES_NAME on every call. A value written through one path is therefore not
 * visible through the other. Writes made with apply() return at once and persist in the
 * background, while the Sync variants use commit(). Only the named helpers check for a null
 * Context.
 */
package com.bradaria.sdkplay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesStorageUtil {
    private static final String PREFERENCES_NAME = "com_bradaria_android";
    public static final int DEFAULT_INT_VALUE = 0;

    /**
     * Filled once by getSharedPref and reused from then on, whatever Context later calls pass in.
     */
    private static SharedPreferences sSharedPref;
    private static final String KEY_SDK_PHONE_NUMBER = "key_sdk_phone_number";
    private static final String KEY_SDK_SAVE_LOGIN_DATE = "key_sdk_save_login_date";
    private static final String KEY_SDK_ISFIRST_PAY = "key_sdk_isfirst_pay";
    /**
     * The stored key text differs from the constant name, and saved flags are found only under
     * this exact string, so changing it would make earlier values unreadable.
     */
    private static final String KEY_SDK_ISTOURISTS_LOGINED = "key_sdk_istourists_logines";

    /**
     * Lazy initialisation with no locking. Once the cache is set, the Context argument is ignored,
     * so a null Context fails only on the very first call.
     */
    private static final SharedPreferences getSharedPref(Context context) {
        if (sSharedPref == null) {
            sSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return sSharedPref;
    }

    // Boolean
    public static boolean getBooleanPref(Context context, String key, boolean default_value) {
        return getSharedPref(context).getBoolean(key, default_value);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    // String
    public static String getStringPref(Context context, String key, String default_value) {
        return getSharedPref(context).getString(key, default_value);
    }

    public static void setStringPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setStringPrefSync(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putString(key, value);
        // commit() blocks the calling thread until the write is on disk, and its success flag is
        // discarded here.
        editor.commit();
    }

    public static void setIntPrefSync(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setLongPref(Context context, String key, long value) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLongPref(Context context, String key, long default_value) {
        return getSharedPref(context).getLong(key, default_value);
    }
    
    public static long getLongPref(Context context, String key) {
        // DEFAULT_INT_VALUE widens to 0L, so a missing key reads as 0.
        return getLongPref(context, key, DEFAULT_INT_VALUE);
    }

    // Integer
    public static void setIntPref(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntPref(Context context, String key) {
        return getSharedPref(context).getInt(key, DEFAULT_INT_VALUE);
    }

    // 保存手机号码
    public static void setPhoneNumber(Context context, String phone) {
        if (context == null) {
            return;
        }
        // Opens the named private file rather than the cached default store, so the generic
        // getters never see this key.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_SDK_PHONE_NUMBER, phone);
        editor.apply();
    }

    public static String getPhoneNumber(Context context) {
        if (context == null) {
            // An empty string is returned both for a null Context and for a number that was never
            // saved, so callers cannot tell the two apart.
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_SDK_PHONE_NUMBER, "");
    }
    // 保存登录时间
    public static void setFirstLoginDate(Context context, String date) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_SDK_SAVE_LOGIN_DATE, date);
        editor.apply();
    }
    public static String getFirstLoginDate(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_SDK_SAVE_LOGIN_DATE, "");
    }

    // 保存首次支付
    public static void setIsFirstPay(Context context, boolean isfirst) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_SDK_ISFIRST_PAY, isfirst);
        editor.apply();
    }
    public static boolean getIsFirstPay(Context context) {
        if (context == null) {
            // False covers a null Context, an unset flag and a stored false alike.
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_SDK_ISFIRST_PAY, false);
    }

    // 保存游客登录
    public static void setIsTouristLogined(Context context, boolean isfirst) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_SDK_ISTOURISTS_LOGINED, isfirst);
        editor.apply();
    }
    public static boolean getIsTouristLogined(Context context) {
        // Like the first-pay flag, this reads false until set, and a null Context also reads
        // false.
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_SDK_ISTOURISTS_LOGINED, false);
    }
}
