/*
 * Fills the publish block of the details page. onCreateView inflates the layout and caches three
 * TextViews. setData writes the community name, the monthly rent and the payment method into them,
 * so it must run after onCreateView.
 */
package com.valmedex.zhengzhou.newversion.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;
import com.valmedex.zhengzhou.newversion.interf.HouseDetailsImperf;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

/**
 * 房源详情的发布信息：小区名、发布租金(未定价时显示"未定价")和付款方式。
 */
public class PublishView implements HouseDetailsImperf<RentHouseDetailsBean.DataBean> {
    private Context mContext;
    private ViewGroup mViewGroup;
    private View view;
    private TextView tv_project_name;
    private TextView tv_rent_price;
    private TextView tv_pay_type;

    public PublishView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
    }

    @Override
    public View onCreateView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_publish, mViewGroup, false);
        tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        tv_rent_price = (TextView) view.findViewById(R.id.tv_rent_price);
        tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        return view;
    }

    @Override
    public void setData(RentHouseDetailsBean.DataBean data) {
        tv_project_name.setText(TextMatterUtils.isTextBar(data.getProjectName()));
        String rentPrice = data.getRentPrice();
        // Null and "" both show 未定价. Otherwise the raw string only gets a unit suffix, so "2500"
        // shows as "2500元/月" with no number formatting.
        tv_rent_price.setText(TextUtils.isEmpty(rentPrice) ? "未定价" : rentPrice + "元/月");
        tv_pay_type.setText(TextMatterUtils.isTextBar(data.getPayType()));
    }
}
