/*
 * Converts between strings and Date objects using a SimpleDateFormat pattern. Failures return null
 * or "" instead of throwing.
 */
package com.valmedex.zhengzhou.newversion.widght.timeselector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description: 日期工具类
 */
public class DateUtil {

    /**
     * Returns null when TextUtil.isEmpty reports the input empty. Any exception, whether from an
     * invalid pattern or unparseable text, is printed and also gives null.
     */
    public static Date parse(String timeStr, String timeFormat) {
        if (TextUtil.isEmpty(timeStr)) {
            return null;
        }
        try {
            // A new formatter is made on each call, so no formatter instance is shared between
            // callers.
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
            Date time = sdf.parse(timeStr);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null date gives "" rather than an exception.
     */
    public static String format(Date date, String timeFormat) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
            String date2String = sdf.format(date);
            return date2String;
        }
        return "";
    }
}
