/*
 * Server reply whose data is a list of ContactResultListVO entries, alongside the common
 * BaseResultBean fields.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.houseKeeper.vo.ContactResultListVO;

import java.util.List;

public class CommunicationListResultBean extends BaseResultBean {
    public List<ContactResultListVO> data;
}
