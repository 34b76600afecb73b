package com.valmedex.zhengzhou.bean;

/**
 * Outer class holding only the nested HistoryEntrustInfo type, which declares no members.
 */
public class HistoryEntrustResult {

    public static class HistoryEntrustInfo {
    }
}
