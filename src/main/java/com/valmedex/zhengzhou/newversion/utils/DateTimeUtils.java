/*
 * Date helpers built on Calendar and SimpleDateFormat: a year-month-day wheel picker that writes
 * its pick into a TextView and into a static field, plus formatting, parsing and same-day checks.
 * Each format or parse call builds its own SimpleDateFormat from the pattern given, and uses the
 * device's default time zone.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.content.Context;
import android.widget.TextView;

import com.valmedex.zhengzhou.newversion.widght.timeselector.view.TimeSelector;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 描述：          日期滚轮选择时间工具类
 */


public class DateTimeUtils {
    /**
     * 日期滚轮选择时间工具类
     */
    public static TimeSelector timeSelector;
    /**
     * Holds the last date chosen in any picker made by getTimes. It starts empty and is
     * overwritten on each pick.
     */
    public static String dates = new String();
    /**
     * 日期滚轮工具类创建
     *
     * @param text 用来显示选中日期的TextView
     */
    public static TimeSelector getTimes(Context context, final TextView text) {
        // The range bounds are written as yyyy-MM-dd HH:mm strings and passed to the selector as
        // they are.
        String beginTime = "2015-11-22 17:34";
        String endTime = "2050-12-31 00:00";
        // The handler copies the picked string to both the TextView and dates, so callers can read
        // the choice later without the view.
        timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                text.setText(time);
                dates = time;
            }
        }, beginTime, endTime);
        // Only the mode is set here. The picker is returned unshown, so the caller must show it.
        timeSelector.setMode(TimeSelector.MODE.YMD);
        return timeSelector;
    }

    /**
     * 获取今日之后的第N天的时间
     *
     * @param n 第N天的时间
     */
    public static String getTomorrowTime(int n) {
        Calendar calendar = Calendar.getInstance();
        // n may be zero or negative: 1 gives tomorrow, -1 gives yesterday, and Calendar rolls
        // across month and year ends.
        calendar.add(Calendar.DATE, n);
        return new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime());
    }

    /**
     * 格式时间
     */

    public static String getStringTime(long time) {
        // time is epoch milliseconds.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(time));
    }

    /**
     * 判断是否为当天时间
     */
    public static boolean isNow(java.util.Date date) {
        //获取当前时间
        java.util.Date now = new java.util.Date();
        // Comparing only the yyyy-MM-dd text drops the time of day, so any moment on today's
        // calendar date matches.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //获取今天的日期
        String nowDay = sdf.format(now);

        //对比的时间
        String day = sdf.format(date);

        return day.equals(nowDay);
    }

    /**
     * 日期转字符串
     */
    public static String DateToStr(java.util.Date date,String str) {
        SimpleDateFormat format = new SimpleDateFormat(str);
        String str1 = format.format(date);
        return str1;
    }

    /**
     * 字符串转日期
     */
    public static  java.util.Date StrToDate(String str,String a) {

        // The pattern in a must describe str exactly. For example, "2020/01/02" parsed with
        // "yyyy-MM-dd" fails.
        SimpleDateFormat format = new SimpleDateFormat(a);
        java.util.Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            // On a ParseException the trace is printed and null is returned, so callers must check
            // for null.
            e.printStackTrace();
        }
        return date;
    }
}
