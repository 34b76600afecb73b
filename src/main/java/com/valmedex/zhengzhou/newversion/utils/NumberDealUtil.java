/*
 * Formats a double with thousands commas and exactly two decimals; for example, 1234.5 becomes
 * "1,234.50".
 */
package com.valmedex.zhengzhou.newversion.utils;

import java.text.DecimalFormat;

public class NumberDealUtil {


    public static String getDecimalFormatString(double s) {
        DecimalFormat mFormat = new DecimalFormat(",##0.00");
        return mFormat.format(s);
    }

}
