/*
 * Wraps android.util.Log with an on/off switch and a level filter. Every public method feeds the
 * private log method, which checks LOG_SWITCH again and picks the Log call. With LOG_TYPE set to
 * 'v' each level goes to its own Log method; a level filtered out is not dropped but written
 * through Log.v, so with LOG_TYPE 'w' an 'e' call reaches Log.v.
 */
package com.valmedex.zhengzhou.utils;

import android.util.Log;

public class LogUtil {
	//在确保发布不会有任何Log之后，最好将该Flag置为false
	private static Boolean LOG_SWITCH = true;
	private static char LOG_TYPE = 'v';// 输出日志类型，w代表只输出告警信息等，v代表输出所有信息

	/**
	 * The Object overloads call toString, so a null msg throws NullPointerException; a String
	 * argument selects the String overloads instead.
	 */
	public static void w(String tag, Object msg) { // 警告信息
		if (LOG_SWITCH)
			log(tag, msg.toString(), 'w');
	}

	public static void e(String tag, Object msg) { // 错误信息
		if (LOG_SWITCH)
			log(tag, msg.toString(), 'e');
	}

	public static void d(String tag, Object msg) {// 调试信息
		if (LOG_SWITCH)
			log(tag, msg.toString(), 'd');
	}

	public static void i(String tag, Object msg) {
		if (LOG_SWITCH)
			log(tag, msg.toString(), 'i');
	}

	public static void v(String tag, Object msg) {
		log(tag, msg.toString(), 'v');
	}

	public static void w(String tag, String text) {
		log(tag, text, 'w');
	}

	public static void e(String tag, String text) {
		log(tag, text, 'e');
	}

	public static void d(String tag, String text) {
		log(tag, text, 'd');
	}

	public static void i(String tag, String text) {
		log(tag, text, 'i');
	}
	public static void v(String tag, String text) {
		log(tag, text, 'v');
	}

	private static void log(String tag, String msg, char level) {
		if (LOG_SWITCH) {
			if ('e' == level && ('e' == LOG_TYPE || 'v' == LOG_TYPE)) { // 输出错误信息
				Log.e(tag, msg);
			} else if ('w' == level && ('w' == LOG_TYPE || 'v' == LOG_TYPE)) {

				Log.w(tag, msg);

			}else if ('d' == level && ('d' == LOG_TYPE || 'v' == LOG_TYPE)) {

				Log.d(tag, msg);

			}else if ('i' == level && ('d' == LOG_TYPE || 'v' == LOG_TYPE)) {

				Log.i(tag, msg);

			} else {
				Log.v(tag, msg);
			}
		}
	}
}
