/*
 * Stateless helpers for the anti-addiction screens: resource ids looked up by name, checks on
 * input text, network and foreground status, keyboard hiding, MD5 hex digests and day-precision
 * date comparisons. The only shared state is the static click timestamp behind isFastClick, which
 * every caller in the process updates.
 */
package com.bradaria.antiaddiction.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * 获取资源id
     * @param context context
     * @param name 资源名称
     * @param defType 资源类型
     * @return id
     */
    public static int getResourceByType(Context context, String name, String defType) {
        // Android returns 0 when no resource of that name and type exists in the app's package, so
        // callers get 0 rather than an exception.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    public static int getResourceById(Context context, String name) {
        // Each wrapper fixes the resource type string ("id", "string", "color", "layout", "style",
        // "drawable") and passes the name through unchanged.
        return getResourceByType(context, name, "id");
    }

    public static int getResourceByString(Context context, String name) {
        return getResourceByType(context, name, "string");
    }

    public static int getResourceByColor(Context context, String name) {
        return getResourceByType(context, name, "color");
    }

    public static int getResourceByLayout(Context context, String name) {
        return getResourceByType(context, name, "layout");
    }

    public static int getResourceByStyle(Context context, String name) {
        return getResourceByType(context, name, "style");
    }

    public static int getResourceByDrawable(Context context, String name) {
        return getResourceByType(context, name, "drawable");
    }

    /**
     * 判断用户名(手机号)是否输入格式有误
     * @param user 用户输入的用户名(手机号)
     * @return 返回true是错误输入，反之
     */
    public static boolean isUserName(String user) {
        // True as soon as any character is a letter in any script, so "138abc" gives true,
        // "13812345678" gives false and an empty string gives false.
        boolean isChar = false;

        for (int i = 0; i < user.length(); i++) {
            if (Character.isLetter(user.charAt(i))) {//字符判断
                isChar = true;
                break;
            }
        }
        return isChar;
    }

    /**
     * 网络判断
     * @param context 上下文
     * @return true/false
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, or no active network, gives false. Otherwise the result is the active
        // network's availability.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * md5 加密并转为十六进制
     * @param source 源
     * @return 加密后的十六进制字符串
     */
    public static String MD5(String source) {
        MessageDigest messageDigest;
        byte[] buffer;
        try {
            // Both checked exceptions are turned into RuntimeException, so callers never handle
            // them.
            messageDigest = MessageDigest.getInstance("MD5");
            buffer = messageDigest.digest(source.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        //Converts byte array to hexadecimal
        StringBuilder builder = new StringBuilder(buffer.length * 2);
        for (byte b : buffer) {
            // Masking with 0xFF turns a negative byte into 0 to 255. Values below 16 get a leading
            // '0', so byte 0x0A gives "0a" and every byte adds exactly two lowercase hex digits,
            // 32 in all for MD5.
            int v = (b & 0xFF);
            if (v < 16) builder.append('0');
            builder.append(Integer.toHexString(v));
        }
        return builder.toString();
    }
    /**
     * 判断输入字符串是否为中文
     **/
    public static boolean isChineseText(String str) {
        if (!TextUtils.isEmpty(str)) {
            // The anchors make find() match only when every character lies in the range U+4E00 to
            // U+9FA5. One space or Latin letter makes it false.
            Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5]+$");
            Matcher matcher = pattern.matcher(str);
            return matcher.find();
        } else {
            return false;
        }
    }

    /**
     * 收inputMethod
     * @param activity activity
     * @return true掉了, false没掉
     */
    public static boolean closeInputboard(Activity activity) {
        boolean ret = false;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns true only when the manager is active and a focused view exists to take the
        // window token from. Otherwise nothing is hidden.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                ret = true;
            }
        }
        return ret;
    }


    /**
     * 判断app是否放在前台
     * @param context context
     * @return true:放在前台，false：不在前台
     */
    public static boolean appIsForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for only the top task, and treats a missing manager or an empty list as not in the
        // foreground.
        List<ActivityManager.RunningTaskInfo> listTaskInfo = am != null ? am.getRunningTasks(1) : null;
        if (listTaskInfo != null && !listTaskInfo.isEmpty()) {
            // The package of the top task's base activity is compared with this app's package,
            // ignoring case.
            return context.getPackageName().equalsIgnoreCase(listTaskInfo.get(0).baseActivity.getPackageName());
        }
        return false;
    }

    /**
     * 界面所在的Activity是否已销毁
     */
    public static boolean isDestroyed(Context context) {
        // Contexts that are not an Activity, such as an application context, always give false.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    private static final long MIN_CLICK_SPACE = 500;

    /**
     * Starts at class load time, so a first call within 500 ms of loading counts as a fast click.
     */
    private static long clickTime = System.currentTimeMillis();

    /**
     * 连续点击间隔小于500ms判断为无效
     * @return true/false
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // The timestamp is updated on both branches, so every call resets the interval: calls at
        // 0, 300 and 900 ms give true, then false.
        if (currentTime - clickTime < MIN_CLICK_SPACE) {
            clickTime = currentTime;
            return true;
        } else {
            clickTime = currentTime;
        }
        return false;
    }

    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        // Only the year, month and day are parsed, so times of day never affect either comparison.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that fails to parse gives false rather than an exception.
            return isBigger;
        }
        // True only when the first date is strictly later. Equal dates keep the initial false.
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }

    //只判断日期
    public static boolean isDate2Bigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            return isBigger;
        }
        // True when the first date is on or before the second, so equal dates give true.
        if (dt1.getTime() <= dt2.getTime()) {
            isBigger = true;
        }
        return isBigger;
    }
}
