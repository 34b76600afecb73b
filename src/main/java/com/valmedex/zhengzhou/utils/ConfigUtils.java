/*
 * Holds a shared key string for contract-update use.
 */
package com.valmedex.zhengzhou.utils;

public class ConfigUtils {
	 public static String UPDATA_WEITUO_CONTRACT = "updata_weituo_contract";
}
