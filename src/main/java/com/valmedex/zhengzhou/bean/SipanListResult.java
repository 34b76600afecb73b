/*
 * Wraps a list of SipanListBean rows in the common result base.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.List;

public class SipanListResult extends BaseResultBean {
    public List<SipanListBean> data;
}
