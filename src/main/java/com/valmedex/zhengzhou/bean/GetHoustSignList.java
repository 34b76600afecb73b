package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.mytask.vo.MyTaskSignVO;

import java.util.List;

/**
 * Server reply whose data is a list of MyTaskSignVO sign entries.
 */
public class GetHoustSignList extends BaseResultBean {
    public List<MyTaskSignVO> data;
}
