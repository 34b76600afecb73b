/*
 * Static helpers used across the app: an MD5 hex digest, a connectivity check, phone and ID-number
 * pattern checks, date formatting, parsing and day arithmetic, handling for strings that are null,
 * empty or "null", number extraction and formatting, phone masking, and a price-input watcher. The
 * methods are independent of each other except that isNull backs commonGetValue, isHave and
 * getMaskedPhoneNum, and jqStr does the slicing for getMaskedPhoneNum. No fields are kept, so no
 * state carries from one call to the next.
 */
package com.valmedex.zhengzhou.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.EditText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	/**
	 * Returns the MD5 digest of bytes as 32 lowercase hex characters (16 digest bytes, two
	 * characters each); if no MD5 provider exists, the error is logged and rethrown unchecked.
	 */
	public static String toMd5(byte[] bytes) {
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(bytes);
			return toHexString(algorithm.digest(), "");
		} catch (NoSuchAlgorithmException e) {
			Log.v("util", "toMd5():" + e);
			throw new RuntimeException(e);
		}
	}

	private static String toHexString(byte[] bytes, String separator) {
		StringBuilder hexString = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
			// "ffffffff"; a value such as 0x0a yields "a" and is padded to "0a" below.
			String md5str = Integer.toHexString(0xFF & b);
			if (md5str.length() == 1) {
				hexString.append('0');
			}
			// The separator goes after every byte, including the last; toMd5 passes "" so nothing
			// extra appears.
			hexString.append(md5str).append(separator);
		}
		return hexString.toString();
	}

	/**
	 * True as soon as any network entry reports CONNECTED; a null array or no connected entry
	 * gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info = mgr.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isPhone(String phone) {
		try {
			// Accepts either 7 or 8 digits, or 11 digits that begin with 1 followed by a digit
			// from 3 to 9; for example "13812345678" matches and "12812345678" does not.
			Pattern compile = Pattern.compile("^[0-9]{7,8}$|^1[3456789][0-9]{9}$");
			Matcher matcher = compile.matcher(phone);
			return matcher.matches();
		} catch (Exception e) {
			// A null phone makes matcher throw, so null input ends here as false.
			return false;
		}
	}

	public static boolean isFixedPhone(String fixedPhone) {// 固定电话
		// Optional 3- or 4-digit area code with a hyphen, then 7 or 8 digits; "0371-12345678" and
		// "12345678" match, "0371 12345678" does not. Null input is not caught and throws.
		String REGEX_FIXEDPHONE = "^([0-9]{3,4}-)?[0-9]{7,8}$";
		Pattern p = Pattern.compile(REGEX_FIXEDPHONE);
		Matcher m = p.matcher(fixedPhone);
		return m.matches();
	}

	public static String getCurrentTime(Context mContext) {
		String dateString = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE);
		return dateString;
	}

	public static String getCurrentDate(String dateFormat) {
		String nowDate = null;
		try {

			// An invalid pattern throws here, which is caught below, so the method returns null
			// instead of a date string.
			SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

			nowDate = formatter.format(new GregorianCalendar().getTime());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowDate;
	}

	public static long getTimeStamp(String dateFormat, String dataStr) {
		Calendar calendar = Calendar.getInstance();
		try {
			SimpleDateFormat format = new SimpleDateFormat(dateFormat);
			Date date = format.parse(dataStr);
			calendar.setTime(date);
		} catch (ParseException e) {
			// Text that does not parse with the pattern gives 0, not the current time.
			return 0;
		}

		return calendar.getTimeInMillis();
	}

	public static boolean isNull(String str) {
		// Treats null, "" and the literal text "null" alike as empty.
		if ("null".equals(str) || TextUtils.isEmpty(str)) {
			return true;
		}
		return false;
	}

	public static String commonGetValue(String str, String defaultValue) {
		if (isNull(str)) {
			return defaultValue;
		} else {
			return str;
		}
	}

	public static boolean isStr2Num(String name) {
		try {
			// True only for values that fit an int, so "-5" passes while "12345678901" overflows
			// and gives false.
			Integer.parseInt(name);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean compareTime(String minTime, String maxTime) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar beginCalendar = Calendar.getInstance();
		Calendar endCalendar = Calendar.getInstance();
		try {
			Date startDate = formatter.parse(minTime);
			Date endDate = formatter.parse(maxTime);
			beginCalendar.setTime(startDate);
			endCalendar.setTime(endDate);
		} catch (ParseException e) {
			System.err.println("格式不正确");
		}
		int result = beginCalendar.compareTo(endCalendar);
		// Equivalent to result <= 0: true when minTime is the same day as maxTime or earlier.
		return result == 0 ? true : result < 0;
	}

	public static String jqStr(String str, int cc1, int cc2) {
		// Throws StringIndexOutOfBoundsException when cc1 or cc2 fall outside str or cc1 exceeds
		// cc2.
		return str.substring(cc1, cc2);
	}

	public static String getNumber(String value) {
		// Only the first run of digits is returned, so "abc123def45" gives "123"; text with no
		// digit gives null.
		Pattern pattern = Pattern.compile("(\\d+)"); // pattern
		Matcher matcher = pattern.matcher(value);
		if (matcher.find()) {
			return matcher.group(1);
		}
		return null;
	}

	/**
	 * Attaches a watcher that keeps the field a price-style number. Each setText below fires the
	 * watcher again, and the rewritten text then passes every check, so the rewriting stops after
	 * one more pass.
	 */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				if (text.toString().contains(".")) {
					// Counts the characters after the first dot; "12.345" has three, so it is cut
					// to "12.34" and the cursor moved to the end.
					if (text.length() - 1 - text.toString().indexOf(".") > 2) {
						text = text.toString().subSequence(0, text.toString().indexOf(".") + 3);
						editText.setText(text);
						editText.setSelection(text.length());
					}
				}
				// A lone "." becomes "0." with the cursor after the dot.
				if (text.toString().trim().substring(0).equals(".")) {
					text = "0" + text;
					editText.setText(text);
					editText.setSelection(2);
				}

				// A leading 0 may only be followed by a dot, so typing "05" reverts the field to
				// "0".
				if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
					if (!text.toString().substring(1, 2).equals(".")) {
						editText.setText(text.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	public static boolean isHave(String[] jgs, String target) {
		// A null or empty array, or a target that isNull rejects, gives false without searching.
		if (jgs == null || jgs.length <= 0 || isNull(target)) {
			return false;
		}
		int length = jgs.length;
		for (int i = 0; i < length; i++) {
			if (target.equals(jgs[i])) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean personIdValidation(String x) {
		// Accepts 15 digits, 18 digits, or 17 digits followed by a lowercase x.
		return x.matches("[0-9]{17}x") || x.matches("[0-9]{15}") || x.matches("[0-9]{18}");
	}
	
	/** 
	 * 获得指定日期加上指定天数后的日期
	 *  
	 * @param specifiedDay 指定日期
	 * @param day 天数，可为负数
	 */  
	public static Date nextDate(Date specifiedDay,int day) {
		Calendar c = Calendar.getInstance();
		c.setTime(specifiedDay);
		// Calendar.add carries into month and year, so adding 1 to December 31 yields January 1 of
		// the following year.
		c.add(Calendar.DAY_OF_YEAR, day);
		return c.getTime();
	}


	public static String getFomatNum(String fmt,String num) {
		DecimalFormat decimalFormat = new DecimalFormat(fmt);
		// num must parse as a double, or NumberFormatException is thrown; with fmt "0.00",
		// "3.14159" formats to "3.14".
		double d = Double.valueOf(num).doubleValue();
		return decimalFormat.format(d);

	}
	
	public static String getMaskedPhoneNum(String phoneNum){
		// Keeps the first 3 and last 4 characters, so "13812345678" becomes "138****5678"; null,
		// "null" or 4 characters or fewer give "".
		if(!isNull(phoneNum) && phoneNum.length()>4){
			return jqStr(phoneNum, 0, 3)+"****"+jqStr(phoneNum, phoneNum.length()-4, phoneNum.length());
		}
		return "";
	}

}
