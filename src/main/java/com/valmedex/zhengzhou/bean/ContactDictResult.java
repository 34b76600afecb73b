/*
 * Server reply whose data is a list of DictTypeVO dictionary entries.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.followup.vo.DictTypeVO;

import java.util.List;

public class ContactDictResult extends BaseResultBean {
    public List<DictTypeVO> data;
}
