/*
 * Shows extra details of one rental listing that arrives in the mData intent extra, and only its
 * first element is used. initView reads the list and finds the labels, and initData fills them
 * from that first element, so initData depends on initView having run first. The administrative
 * address label does not show the address; it starts as a styled, tappable prompt that calls
 * GetAdapterHttpUtils when tapped. The back icon in the title bar closes the screen.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;
import com.valmedex.zhengzhou.newversion.utils.GetAdapterHttpUtils;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;

import java.util.List;

public class MoreHouseInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_news;
    private TextView tv_right;
    private TextView tv_center;
    private ImageView iv_human;
    private TextView tv_admin_address;
    private TextView tv_equity_type;
    private TextView tv_heating_way;

    private TextView tv_plot_name;
    private TextView tv_plot_year;
    private TextView mBuildingType;

    /**
     * The list is cast from a Serializable extra without a type check, and every read uses index
     * 0, so the caller must pass a non-empty list.
     */
    private List<RentHouseDetailsBean.DataBean> mData;

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("更多房源信息");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {

        mData = (List<RentHouseDetailsBean.DataBean>) getIntent().getSerializableExtra("mData");

        tv_admin_address = (TextView) findViewById(R.id.tv_admin_address);
        // The label gets the prompt text and the prompt styling here, and the address lookup runs
        // only on a tap.
        setInfoValue(tv_admin_address, "查看行政地址");

        tv_equity_type = (TextView) findViewById(R.id.tv_equity_type);
        tv_heating_way = (TextView) findViewById(R.id.tv_heating_way);

        tv_plot_name = (TextView) findViewById(R.id.tv_plot_name);
        tv_plot_year = (TextView) findViewById(R.id.tv_plot_year);

        mBuildingType = (TextView) findViewById(R.id.tv_building_type);


    }

    /**
     * 设置行政地址
     */
    private void setInfoValue(final TextView textView, final String text) {
        textView.setText(text);
        textView.setPadding(20, 10, 20, 10);
        textView.setBackgroundResource(R.drawable.tv_look_address);
        textView.setTextColor(0xFF8E5CC8);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(mContext, "a_hp_map_comm_list_more_address");
                // text is the value fixed when the listener was attached, not the label's current
                // content. With the single caller here, every tap passes this check and calls
                // getHttpAddress again.
                if (text.equals("查看行政地址")) {
                    // The label itself is passed along with the first listing, its secrecy value
                    // and an event key.
                    GetAdapterHttpUtils.getHttpAddress(MoreHouseInfoActivity.this.mContext, 0, textView, mData.get(0).getAdminAddressSecrecy(), mData.get(0), "work_sf_view_adminAddress");
                }
            }
        });
    }


    @Override
    protected void initData() {


        // Every value comes from the first listing that initView stored in mData, and each one
        // goes through TextMatterUtils.isTextBar before it is shown.
        tv_equity_type.setText(TextMatterUtils.isTextBar(mData.get(0).getOwnershipType()));
        tv_heating_way.setText(TextMatterUtils.isTextBar(mData.get(0).getHeating()));
        tv_plot_name.setText(TextMatterUtils.isTextBar(mData.get(0).getProjectName()));
        tv_plot_year.setText(TextMatterUtils.isTextBar(mData.get(0).getProjectYears()));
        mBuildingType.setText(TextMatterUtils.isTextBar(mData.get(0).getPayType()));
        mBuildingType.setText(TextMatterUtils.isTextBar(mData.get(0).getPropertyType()));
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so no other ids reach this switch.
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_morehouseinfo;
    }
}
