package com.valmedex.zhengzhou.bean;

/**
 * Wraps DictType, a read-only id and name pair: both fields have getters but no setters.
 */
public class GetFollowState {

    public static class DictType {
        private String id;
        private String dictTypeName;

        public String getId() {
            return id;
        }

        public String getDictTypeName() {
            return dictTypeName;
        }
    }
}
