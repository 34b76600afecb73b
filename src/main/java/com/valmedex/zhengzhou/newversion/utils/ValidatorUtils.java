/*
 * Checks text input against three anchored regular expressions; each method returns false for null
 * and otherwise requires the whole string to match.
 */
package com.valmedex.zhengzhou.newversion.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidatorUtils {

    private static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";
    /**
     * 面积: 最多6位整数, 最多2位小数
     */
    private static final String REGEX_AREA = "^[0-9]{1,6}(\\.[0-9]{1,2})?$";
    /**
     * 委托价格: 最多8位整数, 最多2位小数
     */
    private static final String REGEX_WTWTJ = "^[0-9]{1,8}(\\.[0-9]{1,2})?$";

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL, email);
    }

    /**
     * "123456.78" passes; "1234567", "12." and ".5" fail, on the digit limit or for lacking a
     * digit on one side of the dot.
     */
    public static boolean isArea(String area) {
        return area != null && Pattern.matches(REGEX_AREA, area);
    }

    public static boolean isWtwtj(String price) {
        return price != null && Pattern.matches(REGEX_WTWTJ, price);
    }
}
