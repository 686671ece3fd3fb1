package com.lanletra.wdom.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class OATimeUtils {

    /**
     * Forms the server's time strings come in, longest first: SimpleDateFormat parses a prefix,
     * so a shorter form would drop the time of day.
     */
    private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    /**
     * 毫秒时间按 pattern 格式化
     */
    public static String getTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * A time given as text, either milliseconds ("" + date.getTime()) or a date such as
     * "2018-11-05 17:07:36" or "2018-04-20", formatted with pattern. Empty text gives "", text
     * in no known form is returned as it is.
     */
    public static String getTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(time)) {
            return getTime(Long.parseLong(time), pattern);
        }
        for (String parsePattern : PARSE_PATTERNS) {
            try {
                Date date = new SimpleDateFormat(parsePattern, Locale.getDefault()).parse(time);
                return getTime(date.getTime(), pattern);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return time;
    }
}
