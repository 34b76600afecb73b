/*
 * Shows the detail page of one closed deal: the deal id and an owner flag come in through the
 * launching Intent, initView binds the views and hides the deposit and service-fee rows for
 * owners, and initData fetches the record and hands it to setData to fill the text and image. The
 * order in onCreate matters, because initView reads isOwner and initData sends id. Three rows on
 * the page open the configuration screen, and the title-bar icon closes this one.
 */
package com.valmedex.zhengzhou.moretask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.MoneyManageDetail;
import com.valmedex.zhengzhou.property.ConfigActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 已成交委托签约详情
 */
public class LaunchSignActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_middle;
    private ImageView iv_title_left;

    private TextView tv_actual_toll;
    private TextView tv_deal_rent;
    private TextView tv_deal_money;
    private TextView tv_deal_service_charge;
    private ImageView iv_icon;
    private TextView tv_style;
    private TextView community;
    private TextView tv_space;
    private TextView tv_area;
    private TextView tv_rent_style;
    private TextView tv_sub_are;
    private TextView tv_price;
    /**
     * Deal id taken from the "id" extra and sent as the "id" query parameter of the detail
     * request.
     */
    private String id;
    /**
     * False when the "isOwner" extra is absent; when true, the deposit and service-fee rows are
     * hidden.
     */
    private boolean isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_deal_info_details);
        super.onCreate(savedInstanceState);
        // Both extras must be read before initView and initData run, since initView branches on
        // isOwner and initData sends id.
        id = getIntent().getStringExtra("id");
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        initView();
        initData();
    }

    private void initView() {
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);

        tv_title_middle.setText("已成交信息详情");

        RelativeLayout rl_key = (RelativeLayout) findViewById(R.id.rl_key);
        RelativeLayout rl_living_goods = (RelativeLayout) findViewById(R.id.rl_living_goods);
        RelativeLayout rl_configuration = (RelativeLayout) findViewById(R.id.rl_configuration);
        tv_actual_toll = (TextView) findViewById(R.id.tv_actual_toll);
        tv_deal_rent = (TextView) findViewById(R.id.tv_deal_rent);
        tv_deal_money = (TextView) findViewById(R.id.tv_deal_money);
        tv_deal_service_charge = (TextView) findViewById(R.id.tv_deal_service_charge);
        // The rows are hidden with GONE, so they take up no layout space for owners; setData still
        // writes text into them.
        if (isOwner) {
            tv_deal_money.setVisibility(View.GONE);
            tv_deal_service_charge.setVisibility(View.GONE);
        } else {

            tv_deal_money.setVisibility(View.VISIBLE);
            tv_deal_service_charge.setVisibility(View.VISIBLE);
        }
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        community = (TextView) findViewById(R.id.community);
        tv_space = (TextView) findViewById(R.id.tv_space);
        tv_sub_are = (TextView) findViewById(R.id.tv_sub_are);
        tv_style = (TextView) findViewById(R.id.tv_style);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_rent_style = (TextView) findViewById(R.id.tv_rent_style);
        tv_price = (TextView) findViewById(R.id.tv_price);

        rl_key.setOnClickListener(this);
        rl_living_goods.setOnClickListener(this);
        rl_configuration.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
    }

    /**
     * Sends a GET with the device and session values kept in sp (each falls back to an empty
     * string when not stored) plus the deal id.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("deviceType", sp.getString("deviceType", ""));
        params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        params.addQueryStringParameter("token", sp.getString("token", ""));
        params.addQueryStringParameter("version", sp.getString("version", ""));
        params.addQueryStringParameter("id", id);
        MyHttpRequest.sendNetRequest(this, HttpRequest.HttpMethod.GET, "https://203.0.113.10:20005/api/houseKeeper/houseAmount/getHouseDetail", params, new MyHttpRequest.MySuccessListener() {
            @Override
            public void onSuccess(String responseInfo) {
                LogUtil.e("TAG", "发起委托签约详情==>" + responseInfo);
                try {
                    // Failures end in different toasts: a null parse result gives a generic
                    // message, success=false shows the server's errorMsg, and missing data gives a
                    // no-data message. Any exception, from parsing or from setData inside the try,
                    // ends in the "失败" toast.
                    MoneyManageDetail moneyManageDetail = JSONObject.parseObject(responseInfo, MoneyManageDetail.class);
                    if (moneyManageDetail != null) {
                        if (moneyManageDetail.success) {
                            if (moneyManageDetail.data != null) {
                                setData(moneyManageDetail.data);
                            } else {
                                showToast("未查询到数据");
                            }
                        } else {
                            showToast(moneyManageDetail.errorMsg);
                        }
                    } else {
                        showToast("获取数据失败");
                    }
                } catch (Exception e) {
                    showToast("失败");
                }
            }
        });

    }

    /**
     * Each field goes through CommonUtils.isNull and becomes an empty string when it matches.
     * Units are appended outside that check, so they show even for empty values.
     */
    private void setData(MoneyManageDetail.MoneyDetail data) {

        community.setText(CommonUtils.isNull(data.getProjectName()) ? "" : data.getProjectName());
        // Example: fewRoom "3" and fewHall "2" give "3室2厅"; if fewRoom is empty the label reads
        // "室2厅".
        tv_style.setText((CommonUtils.isNull(data.getFewRoom()) ? "" : data.getFewRoom()) + "室" + (CommonUtils.isNull(data.getFewHall()) ? "" : data.getFewHall()) + "厅");
        tv_space.setText((CommonUtils.isNull(data.getSpace()) ? "" : data.getSpace()) + "m²");
        tv_area.setText(CommonUtils.isNull(data.getDistrictName()) ? "" : data.getDistrictName());
        tv_rent_style.setText(CommonUtils.isNull(data.getRentType()) ? "" : data.getRentType());
        tv_sub_are.setText(CommonUtils.isNull(data.getDealTime()) ? "" : data.getDealTime());
        tv_price.setText(CommonUtils.isNull(data.getMonthRent()) ? "" : data.getMonthRent());
        // With no picture URL a bundled default icon is shown; otherwise imageLoader loads the URL
        // into iv_icon.
        if (CommonUtils.isNull(data.getFmpica())) {
            iv_icon.setImageResource(R.drawable.icon_default);
        } else {
            imageLoader.displayImage(data.getFmpica(), iv_icon);
        }
        tv_actual_toll.setText((CommonUtils.isNull(data.getActualPay()) ? "" : data.getActualPay()) + "元");
        // Same monthRent value as tv_price above, shown in the deal section.
        tv_deal_rent.setText(CommonUtils.isNull(data.getMonthRent()) ? "" : data.getMonthRent());
        tv_deal_money.setText((CommonUtils.isNull(data.getPayDeposit()) ? "" : data.getPayDeposit()) + "元");
        tv_deal_service_charge.setText(CommonUtils.isNull(data.getServiceFee()) ? "" : data.getServiceFee());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                this.finish();
                break;
            case R.id.rl_key:
                showConfigDetail();
                break;
            case R.id.rl_living_goods:
                showConfigDetail();

                break;
            case R.id.rl_configuration:
                showConfigDetail();
                break;
        }
    }

    private void showConfigDetail() {
        // The Intent carries no extras, so the configuration screen receives no deal id from here.
        Intent intent = new Intent(mContext, ConfigActivity.class);
        startActivity(intent);
    }

    /**
     * Left empty, so this screen adds nothing there.
     */
    @Override
    protected void addToList() {

    }
}
