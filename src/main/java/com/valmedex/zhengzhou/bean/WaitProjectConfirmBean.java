/*
 * Wraps a list of ApprovalInfoVO entries in the common result base.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.approval.vo.ApprovalInfoVO;

import java.util.List;

public class WaitProjectConfirmBean extends BaseResultBean {
    public List<ApprovalInfoVO> data;
}
