/*
 * Wraps id and dictTypeName pairs without extending the common result base.
 */
package com.valmedex.zhengzhou.customerdevelop;

import java.util.List;

/**
 * /v1/getDictData 返回的字典项列表。
 */
public class KVbean {

    public List<KeyValueBean> data;

    public static class KeyValueBean {
        public String id;
        public String dictTypeName;
    }
}
