/*
 * Formats, parses and compares dates, creating a new SimpleDateFormat on each call in the default
 * locale and time zone. getOffectDay compares calendar days through startOfDay, and
 * formatDateStr2Desc builds on it to turn a timestamp into a relative description.
 */
package com.valmedex.zhengzhou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class AbDateUtil {

    private static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按格式取当前时间
     */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * 按格式把毫秒时间转成字符串
     */
    public static String getStringByFormat(long milliseconds, String format) {
        return new SimpleDateFormat(format).format(new Date(milliseconds));
    }

    /**
     * 按格式解析日期, 解析失败返回 null
     */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            return new SimpleDateFormat(format).parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Callers must treat null as unparseable input.
            return null;
        }
    }

    /**
     * 两个时间相差的天数(按日历日, date1 晚于 date2 时为正)
     */
    public static int getOffectDay(long date1, long date2) {
        // Rounding absorbs 23- or 25-hour days around daylight-saving changes. For example, 10:00
        // today against 23:00 yesterday gives 1, although the two are only 11 hours apart.
        return (int) Math.round((startOfDay(date1) - startOfDay(date2)) / (double) DAY);
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间相差的天和小时, 如 "2天3小时"; 无法解析时返回 ""
     */
    public static String getDifferenceDayHour(String date1, String date2) {
        Date d1 = getDateByFormat(date1, FORMAT_YMDHMS);
        Date d2 = getDateByFormat(date2, FORMAT_YMDHMS);
        if (d1 == null || d2 == null) {
            return "";
        }
        // abs makes the argument order irrelevant; minutes are dropped, so 51 hours 40 minutes
        // gives "2天3小时".
        long diff = Math.abs(d1.getTime() - d2.getTime());
        return diff / DAY + "天" + diff % DAY / HOUR + "小时";
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss"(或 "yyyy-MM-dd")时间描述为 "x分钟前"、"x小时前"、"昨天"、"前天",
     * 更早的按 outFormat 格式输出; 无法解析时原样返回
     */
    public static String formatDateStr2Desc(String strDate, String outFormat) {
        Date date = getDateByFormat(strDate, FORMAT_YMDHMS);
        if (date == null) {
            // A date-only string falls back to this parse and is treated as midnight.
            date = getDateByFormat(strDate, "yyyy-MM-dd");
        }
        if (date == null) {
            return strDate;
        }
        long now = System.currentTimeMillis();
        int days = getOffectDay(now, date.getTime());
        if (days == 0) {
            long diff = now - date.getTime();
            if (diff >= 0 && diff < HOUR) {
                // Anything under an hour counts as at least one minute, so 30 seconds gives
                // "1分钟前"; 90 minutes takes the next branch and gives "1小时前".
                return Math.max(1, diff / MINUTE) + "分钟前";
            } else if (diff >= 0) {
                return diff / HOUR + "小时前";
            }
        } else if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        }
        // Future times on the same day, earlier days beyond two, and future days all fall through
        // to outFormat.
        return new SimpleDateFormat(outFormat).format(date);
    }

    private static long startOfDay(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
