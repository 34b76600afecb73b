/*
 * Wraps the user's profile in data: ids, name, avatar, department, level, phone numbers, email, QQ
 * and store.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.io.Serializable;

public class MyInfoResult extends BaseResultBean {
    public MyInfoData data;

    /**
     * Serializable, unlike the outer result, so the profile object alone can be serialized.
     */
    public static class MyInfoData implements Serializable {
        public String userId;
        public String username;
        public String headPic;
        public String deptname;
        public String level_num;
        public String mobile;
        public String phone;
        public String email;
        public String qq;
        public String store;
    }
}
