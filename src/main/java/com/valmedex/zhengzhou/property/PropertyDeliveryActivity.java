/*
 * Shows a paged, pull-to-refresh list of property handover records from a remote endpoint, split
 * into two tabs whose radio buttons set signType. onCreate binds the views, styles the tabs and
 * fetches the first page. A tab press or a pull-refresh clears the properties list and pageNum and
 * fetches again, while load-more asks for the next page. Each request carries a sequence number so
 * that responses from superseded requests are dropped, and accepted rows are appended to
 * properties, which the adapter is built on. Tapping a row copies its fields into an Intent for
 * the detail screen unless its contract ID or states value stops it.
 */
package com.valmedex.zhengzhou.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.PropertyAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.PropertyResult;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业交割列表
 */
public class PropertyDeliveryActivity extends BaseActivity implements
        View.OnClickListener, XListView.IXListViewListener {

    private ImageView iv_title_left;
    private LinearLayout purchase_ll_classification, purchase_ll_sales,
            purchase_ll_price;
    private ImageView purchase_class_dropdown, purchase_sales_dropdown,
            purchase_price_dropdown;
    private XListView lv_property;
    private PropertyAdapter adapter;
    /**
     * Number of the last page loaded successfully; 0 means none yet, so the next request asks for
     * page 1.
     */
    private int pageNum = 0;
    /**
     * Rows gathered across all loaded pages; the adapter is constructed on this list and it is
     * cleared on every refresh.
     */
    private List<PropertyResult.Property> properties = new ArrayList<PropertyResult.Property>();
    private TextView tv_title_middle;
    /**
     * "1" for the left tab and "2" for the right; sent as a query parameter and handed to the
     * adapter with the data.
     */
    private String signType = "1";

    private ImageView iv_dealInfo_left, iv_dealInfo_right;
    /**
     * The two tab buttons, taken as the first child of each tab layout and routed by their index
     * tags.
     */
    private RadioButton[] radioButtons;
    private RadioButton btn_left, btn_right;
    /**
     * Extra passed to the detail screen; as a field it keeps its value from one row tap to the
     * next.
     */
    private boolean hasDelivery;
    /**
     * Raised once per request; callbacks compare their captured copy against it. Example: a
     * load-more gets seq 3, then a tab switch sends seq 4; when seq 3 answers, 3 != 4, so its
     * old-tab rows are not added to the cleared list.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_delivery);
        initView();
        // Must follow initView, because it colors iv_dealInfo_left and iv_dealInfo_right, which
        // initView looks up.
        initRadioButton();
        properties.clear();
        getwyDeliveryList();
    }

    private void initRadioButton() {
        LinearLayout info_ll_left = (LinearLayout) findViewById(R.id.info_ll_left);
        LinearLayout info_ll_right = (LinearLayout) findViewById(R.id.info_ll_right);
        radioButtons = new RadioButton[2];
        for (int i = 0; i < radioButtons.length; i++) {
            if (i == 0) {
                radioButtons[i] = (RadioButton) info_ll_left.getChildAt(0);
            } else {
                radioButtons[i] = (RadioButton) info_ll_right.getChildAt(0);
            }
            // The index tag lets the one shared listener tell the tabs apart: 0 goes to leftPress,
            // 1 to rightPress.
            radioButtons[i].setTag(i);
            radioButtons[i].setChecked(false);
            radioButtons[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    switch (pos) {
                        case 0:
                            leftPress();
                            break;
                        case 1:
                            rightPress();
                            break;

                    }
                }
            });
        }
        // Starts on the left tab, matching the initial signType of "1".
        radioButtons[0].setChecked(true);
        radioButtons[0]
                .setTextColor(getResources().getColor(
                        R.color.footer_text_color_pressed));
        iv_dealInfo_left.setBackgroundColor(getResources().getColor(
                R.color.blue));
        iv_dealInfo_right.setBackgroundColor(getResources().getColor(
                R.color.light_gray));
    }

    private void rightPress() {
        // signType is set before onRefresh because getwyDeliveryList reads it when building the
        // query.
        signType = "2";
        btn_right.setChecked(true);
        btn_left.setChecked(false);
        btn_right.setTextColor(getResources().getColor(
                R.color.blue));
        btn_left.setTextColor(getResources().getColor(
                R.color.black));
        iv_dealInfo_right.setBackgroundColor(getResources().getColor(
                R.color.blue));
        iv_dealInfo_left.setBackgroundColor(getResources().getColor(
                R.color.light_gray));
        // Throws away rows of the old tab and refetches from page 1 with the new signType.
        onRefresh();
    }

    private void leftPress() {
        // Mirror of rightPress for the left tab.
        signType = "1";
        btn_left.setChecked(true);
        btn_right.setChecked(false);
        btn_left.setTextColor(getResources().getColor(
                R.color.blue));
        btn_right.setTextColor(getResources().getColor(
                R.color.black));
        iv_dealInfo_left.setBackgroundColor(getResources().getColor(
                R.color.blue));
        iv_dealInfo_right.setBackgroundColor(getResources().getColor(
                R.color.light_gray));
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the onPause call so the analytics library can time the visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        btn_left = (RadioButton) findViewById(R.id.btn_mycustomer_left);
        btn_left.setText("委托");
        btn_right = (RadioButton) findViewById(R.id.btn_mycustomer_right);
        btn_right.setText("承租");
        iv_dealInfo_left = (ImageView) findViewById(R.id.iv_mycustomer_left);
        iv_dealInfo_right = (ImageView) findViewById(R.id.iv_mycustomer_right);
        lv_property = (XListView) findViewById(R.id.lv_property);
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        tv_title_middle.setText("物业交割");
        purchase_ll_classification = (LinearLayout) findViewById(R.id.purchase_ll_classification);
        purchase_class_dropdown = (ImageView) findViewById(R.id.purchase_class_dropdown);
        purchase_ll_sales = (LinearLayout) findViewById(R.id.purchase_ll_sales);
        purchase_sales_dropdown = (ImageView) findViewById(R.id.purchase_sales_dropdown);
        purchase_ll_price = (LinearLayout) findViewById(R.id.purchase_ll_price);
        purchase_price_dropdown = (ImageView) findViewById(R.id.purchase_price_dropdown);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        purchase_ll_classification.setOnClickListener(this);
        purchase_ll_sales.setOnClickListener(this);
        purchase_ll_price.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
        // Both gestures report back to this activity's onRefresh and onLoadMore through the
        // listener set next.
        lv_property.setPullLoadEnable(true);
        lv_property.setPullRefreshEnable(true);
        lv_property.setXListViewListener(this);
        adapter = new PropertyAdapter(mContext, properties);
        lv_property.setAdapter(adapter);
        lv_property.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one higher than list indices, so position 0 never maps to a
                // row, and the bound drops taps past the last row. Example: position 3 gives
                // realPos 2.
                if (position > 0 && (position - 1) < properties.size()) {
                    int realPos = position - 1;
                    Intent i = new Intent(mContext, PropertyDeliveryOrderDetailActivity.class);
                    // 合同ID
                    i.putExtra("contractId", properties.get(realPos).contractId);
                    // A null contract ID stops the tap with a toast before startActivity; the
                    // extras already added are discarded with the Intent.
                    if(properties.get(realPos).contractId==null){
                        showToast("该数据没有合同ID");
                        return;
                    }
                    // id
                    i.putExtra("id", properties.get(realPos).id);
                    // 房屋id
                    i.putExtra("houseId", properties.get(realPos).houseId);
                    // 签约类型
                    if ("1000400020003".equals(properties.get(realPos).signType)) {
                        // Only these two signType codes set a "type" extra; any other code leaves
                        // it out.
                        i.putExtra("type", "0");
                    } else if ("1000400020006".equals(properties.get(realPos).signType)) {
                        i.putExtra("type", "1");
                    }
                    // 房间编号
                    i.putExtra("roomId", properties.get(realPos).roomId);
                    // 签约时间
                    i.putExtra("date", properties.get(realPos).signingDate);

                    // 交割状态
                    i.putExtra("propertySettlementState", properties.get(realPos).propertySettlementState);
                    // 备注信息
                    i.putExtra("remark", properties.get(realPos).remark);
                    // 交割状态
                    i.putExtra("settlementStateCW", properties.get(realPos).settlementStateCW);
                    // 备注信息
                    i.putExtra("remarkCW", properties.get(realPos).remarkCW);
                    // A states value of 1000100210006 blocks opening the detail with a toast, and
                    // the two other listed codes reset hasDelivery to false.
                    if (!CommonUtils.isNull(properties.get(realPos).states)) {
                        String states = properties.get(realPos).states;
                        if (states.equals("1000100210005")) {
                            hasDelivery = false;
                        }
                        if (states.equals("1000100210008")) {
                            hasDelivery = false;
                        }

                        if (states.equals("1000100210006")) {
                            showToast("请等待用户确认物业交割信息");
                            return;
                        }
                    }
                    // 物业交割
                    i.putExtra("hasDelivery", hasDelivery);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    protected void addToList() {
        if (app != null) {
            // Registers this screen with the application object when one exists.
            app.addActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clears every arrow first so that only the tapped header's arrow ends up selected.
        changeIconToGray();
        List<String> list;
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.purchase_ll_classification:
                purchase_class_dropdown.setSelected(true);
                list = new ArrayList<String>();
                // Each header fills its popup with five copies of one fixed label.
                for (int i = 0; i < 5; i++) {
                    list.add("雪诺");
                }
                onConditionClick(v, list);
                break;
            case R.id.purchase_ll_sales:
                purchase_sales_dropdown.setSelected(true);
                list = new ArrayList<String>();
                for (int i = 0; i < 5; i++) {
                    list.add("布兰");
                }
                onConditionClick(v, list);
                break;
            case R.id.purchase_ll_price:
                purchase_price_dropdown.setSelected(true);
                list = new ArrayList<String>();
                for (int i = 0; i < 5; i++) {
                    list.add("艾莉亚");
                }
                onConditionClick(v, list);
                break;
            default:
                break;
        }
    }

    private void onConditionClick(View v, List<String> list) {
        // Popup dismissal resets the header arrows; the item click handler below only logs the
        // position and does not filter the list.
        setMyDismissListener(new MyDismissListener() {
            @Override
            public void onMyDismiss() {
                LogUtil.e("property", "onMyDismiss==>");
                changeIconToGray();
            }
        });
        alertPopup(v, list, new MyItemClickListener() {

            @Override
            public void click(int position, PopupWindow popupWindow) {
                LogUtil.e("property", "position==>" + position);
            }
        });
    }

    private void changeIconToGray() {
        purchase_class_dropdown.setSelected(false);
        purchase_sales_dropdown.setSelected(false);
        purchase_price_dropdown.setSelected(false);
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying first keeps old rows from showing while the new request is in
        // flight.
        properties.clear();
        adapter.notifyDataSetChanged();
        // Resetting to 0 makes the next request ask for page 1.
        pageNum = 0;
        getwyDeliveryList();
    }

    @Override
    public void onLoadMore() {
        // Asks for pageNum + 1. pageNum moves only on success, so a failed load-more retries the
        // same page.
        getwyDeliveryList();
    }

    /**
     * Stops both indicators, since one request path serves both refresh and load-more.
     */
    private void onFinish() {
        lv_property.stopRefresh();
        lv_property.stopLoadMore();
        lv_property.setRefreshTime(CommonUtils.getCurrentTime(mContext));
    }

    private void getwyDeliveryList() {
        RequestParams params = new RequestParams();
        // Session values come from shared preferences and default to empty strings when missing.
        params.addQueryStringParameter("deviceType",
                sp.getString("deviceType", ""));
        params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        params.addQueryStringParameter("token", sp.getString("token", ""));
        params.addQueryStringParameter("version", sp.getString("version", ""));
        params.addQueryStringParameter("searchType", "");
        params.addQueryStringParameter("signType", signType);
        // Captured as final so both callbacks can tell whether a newer request has been sent since
        // this one.
        final int seq = ++requestSeq;
        // Example: with pageNum 2 this asks for page 3, and pageNum becomes 3 only when that
        // response is accepted.
        final int requestPage = pageNum + 1;
        params.addQueryStringParameter("pageNum", "" + requestPage);
        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.GET,
                "https://203.0.113.10:20005/api/houseKeeper/wyDelivery/wyDeliveryList",
                params, new MyHttpRequest.MySuccessListener() {

                    @Override
                    public void onSuccess(String result) {
                        // A stale response is ignored entirely, including onFinish, so it can't
                        // stop the indicators of the newer request.
                        if (seq != requestSeq) {
                            return;
                        }
                        // pageNum advances before parsing, so a page that returns success with no
                        // rows still counts as loaded.
                        pageNum = requestPage;
                        LogUtil.d("TAG","物业交割列表" + result);
                        handleDataResult(result);
                        onFinish();
                    }
                }, new MyHttpRequest.MyFailListener() {

                    @Override
                    public void onFail(HttpException error, String msg) {
                        // A stale failure is dropped for the same reason as a stale success.
                        if (seq != requestSeq) {
                            return;
                        }
                        onFinish();
                    }
                });
    }

    /**
     * Parses the response and appends any rows; a null parse shows a generic error, and a false
     * success flag shows the server's errorMsg.
     */
    protected void handleDataResult(String result) {
        try {
            PropertyResult fromJson = JSONObject.parseObject(result, PropertyResult.class);
            if (fromJson == null) {
                showToast("未知错误");
            } else if (fromJson.success) {
                if (fromJson.data != null && fromJson.data.size() > 0) {
                    // Rows are appended, not replaced, so pages accumulate until onRefresh clears
                    // the list.
                    properties.addAll(fromJson.data);
                    // The list is hidden while the adapter gets the data and signType, then shown
                    // again.
                    lv_property.setVisibility(View.GONE);
                    adapter.setData(properties, signType);
                    adapter.notifyDataSetChanged();
                    lv_property.setVisibility(View.VISIBLE);
                } else {
                    lv_property.setVisibility(View.GONE);
                    adapter.setData(properties, signType);
                    adapter.notifyDataSetChanged();
                    lv_property.setVisibility(View.VISIBLE);
                    showToast("没有更多数据了");
                }
            } else {
                showToast(fromJson.errorMsg);
            }
        } catch (Exception e) {
            showToast("失败");
        }
    }
}
