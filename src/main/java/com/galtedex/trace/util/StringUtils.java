/*
 * Static helpers that make display text safe for null, validate a mobile number and an email,
 * parse integers leniently and format dates.
 */
package com.galtedex.trace.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 空值显示为空串
     */
    public static String getInfostr(String str) {
        return str == null ? "" : str;
    }

    public static String getInfostr(int value) {
        return String.valueOf(value);
    }

    /**
     * 11位手机号，1开头
     */
    public static boolean isMobileNum(String mobile) {
        // E.g. 13800138000 passes; 12 digits, or a leading 2, fail.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * Text that is not a whole number gives 0.
     */
    public static int String2int(String str) {
        try {
            // Null input throws inside trim and also ends as 0; " 42 " gives 42, "4.2" gives 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 日期，如 2018-02-06
     */
    public static String Date2String(Date date) {
        // A formatter is built per call, so calls from different threads share no formatter state.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 日期时间，如 2018-02-06 08:30
     */
    public static String DateTime2String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
