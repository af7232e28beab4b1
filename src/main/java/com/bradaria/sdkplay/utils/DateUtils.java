/*
 * Formats a date as year-month-day hour:minute in the default time zone, for example 2024-03-04
 * 20:15.
 */
package com.bradaria.sdkplay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** 时间格式化为 yyyy-MM-dd HH:mm */
    public static String setTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
