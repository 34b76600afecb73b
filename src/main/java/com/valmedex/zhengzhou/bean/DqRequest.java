package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.common.vo.RegionVO;

import java.util.List;

/**
 * Server reply whose data is a list of RegionVO regions.
 */
public class DqRequest extends BaseResultBean {
    public List<RegionVO> data;
}
