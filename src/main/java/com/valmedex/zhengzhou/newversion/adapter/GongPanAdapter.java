/*
 * Public listing rows reuse the private-listing adapter as is; the constructor just hands the
 * context and list to SiPanAdapter.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.content.Context;

import com.valmedex.zhengzhou.bean.PublicBean;

import java.util.List;

/**
 * 公盘房源列表：行与私盘列表相同(小区、房源编号、户型、面积、委托价)
 */
public class GongPanAdapter extends SiPanAdapter {

    public GongPanAdapter(Context context, List<PublicBean.DataBean> list) {
        super(context, list);
    }
}
