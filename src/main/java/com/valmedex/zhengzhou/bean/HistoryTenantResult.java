package com.valmedex.zhengzhou.bean;

/**
 * Outer class holding only the nested HistoryTenantInfo type, which declares no members.
 */
public class HistoryTenantResult {

    public static class HistoryTenantInfo {
    }
}
