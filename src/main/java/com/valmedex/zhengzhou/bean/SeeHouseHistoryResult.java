/*
 * Declares only an empty nested SeeHouseHistoryInfo type.
 */
package com.valmedex.zhengzhou.bean;

public class SeeHouseHistoryResult {

    public static class SeeHouseHistoryInfo {
    }
}
