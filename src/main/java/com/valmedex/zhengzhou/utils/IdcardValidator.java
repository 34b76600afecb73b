/*
 * Validates an identity number after trimming it. Length 15 goes to the 15-digit rule, and any
 * other length goes to the 18-digit rule, whose pattern rejects lengths other than 18. Both rules
 * check the province prefix and the birth date, and the 18-digit rule also checks the last
 * character against a weighted checksum.
 */
package com.valmedex.zhengzhou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号校验: 18位(地区码、出生日期、校验码)和15位(地区码、出生日期)
 */
public class IdcardValidator {

    /**
     * 省级地区码
     */
    private static final String[] PROVINCE_CODES = {"11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
            "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91"};
    /**
     * 前17位的加权因子
     */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和模11对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 15位或18位身份证号是否有效
     */
    public boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        idcard = idcard.trim();
        if (idcard.length() == 15) {
            return isValidate15Idcard(idcard);
        }
        return isValidate18Idcard(idcard);
    }

    private boolean isValidate18Idcard(String idcard) {
        // The pattern requires seventeen digits, then a digit or an X in either case.
        if (!idcard.matches("^[0-9]{17}[0-9Xx]$")) {
            return false;
        }
        // The birthday is characters 6 to 13, read as yyyyMMdd.
        if (!isValidProvince(idcard.substring(0, 2)) || !isValidBirthday(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * POWER[i];
        }
        // The weighted sum modulo 11 indexes CHECK_CODES; a remainder of 2 requires 'X', and
        // toUpperCase lets 'x' match.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idcard.charAt(17));
    }

    private boolean isValidate15Idcard(String idcard) {
        if (!idcard.matches("^[0-9]{15}$")) {
            return false;
        }
        // The 15-digit form stores a two-digit year, so "19" is prefixed before the date check.
        return isValidProvince(idcard.substring(0, 2)) && isValidBirthday("19" + idcard.substring(6, 12));
    }

    private boolean isValidProvince(String code) {
        for (String provinceCode : PROVINCE_CODES) {
            if (provinceCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * yyyyMMdd 是真实存在的日期, 且在 1900 年之后、不晚于今天
     */
    private boolean isValidBirthday(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 0230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // Years before 1900 fail, and so do dates after the current moment.
            return Integer.parseInt(birthday.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
