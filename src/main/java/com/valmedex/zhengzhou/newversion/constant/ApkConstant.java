/*
 * A single build switch, with DEBUG always the opposite of IS_PRODUCT.
 */
package com.valmedex.zhengzhou.newversion.constant;

public class ApkConstant {
    public static final boolean IS_PRODUCT = true;
    public static final boolean DEBUG = !IS_PRODUCT;
}
