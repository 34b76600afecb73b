/*
 * Accepts a context, a parent and house detail data, but the constructor and setData have empty
 * bodies, so nothing is stored or shown.
 */
package com.valmedex.zhengzhou.newversion.view;

import android.content.Context;
import android.view.ViewGroup;

import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;

/**
 * 房源详情的"同商圈房源"区块。详情页建了它并传入数据，但从不把它加进页面(没有 onCreateView)，
 * 所以没有要显示的东西。
 */
public class BusinessSimilarityView {

    public BusinessSimilarityView(Context context, ViewGroup viewGroup) {
    }

    public void setData(RentHouseDetailsBean.DataBean data) {
    }
}
