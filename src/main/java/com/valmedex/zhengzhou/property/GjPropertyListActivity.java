/*
 * Shows a paged, pull-to-refresh list of property settlement records fetched from a server, with
 * two tabs that choose the contract type and settlement type sent with each request. Switching
 * tabs, and every onResume, sets ctType and psType and then calls onRefresh, which clears the
 * rows, resets the page counter, bumps a request sequence number and fetches page 1. onLoadMore
 * fetches the next page without clearing. handleDataResult parses each reply and appends it to the
 * properties list shared with the adapter. Tapping a row opens one of two detail activities,
 * chosen by the current tab, with the row's ids and states as extras.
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
import com.valmedex.zhengzhou.adapter.NewPropertyAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.NewPropertyResult;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.app.mytask.vo.PropertySettlementRequest;
import org.app.mytask.vo.PropertySettlementVO;

/**
 * 物业交割
 */
public class GjPropertyListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private ImageView iv_dealInfo_left;
    private ImageView iv_dealInfo_right;
    private XListView lv_property;
    private ImageView iv_title_left;
    private NewPropertyAdapter adapter;
    private Intent intent;
    private RadioButton btn_left, btn_right;
    /**
     * Sent to the detail screen as an extra. This class only ever sets it to false, and it keeps
     * its last value across taps.
     */
    private boolean hasDelivery;
    private RadioButton[] radioButtons;

    /**
     * Number of the last page requested. getwyDeliveryList increments it before sending, and a
     * failed request rolls it back.
     */
    private int pageNum = 0;
    /**
     * Incremented by every onRefresh. Each request captures the current value, and its callbacks
     * ignore the reply if the value has changed since then.
     */
    private int requestSeq = 0;

    /**
     * The same list instance is handed to the adapter. It is cleared on refresh and appended to on
     * each successful page.
     */
    private List<PropertySettlementVO> properties = new ArrayList<PropertySettlementVO>();
    private String whereClick = "";

    /**
     * Filter pair sent with every list request. leftPress and rightPress always set both together,
     * and these defaults match the left tab.
     */
    private String psType = "1000300260003";
    private String ctType = "CF";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_delivery);
        // This is null when the extra is absent; onResume then only refreshes the current tab,
        // because it compares against literals.
        whereClick = getIntent().getStringExtra("whereClick");
        initView();
        initRadioButton();
        properties.clear();
    }

    /**
     * Uses the first child of each layout as the tab button and stores its index as a tag, which
     * the click listener reads back to pick leftPress or rightPress. It must run after initView,
     * because it colours the indicator images that initView looks up.
     */
    private void initRadioButton() {
        LinearLayout ll_left = (LinearLayout) findViewById(R.id.info_ll_left);
        LinearLayout ll_right = (LinearLayout) findViewById(R.id.info_ll_right);

        radioButtons = new RadioButton[2];
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                radioButtons[i] = (RadioButton) ll_left.getChildAt(0);
            } else {
                radioButtons[i] = (RadioButton) ll_right.getChildAt(0);
            }
            radioButtons[i].setTag(i);
            radioButtons[i].setChecked(false);
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = (Integer) v.getTag();
                    switch (p) {
                        case 0:
                            leftPress();
                            break;
                        case 1:
                            rightPress();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Only the left tab starts checked, which matches the default CF filters.
        radioButtons[0].setChecked(true);
        radioButtons[0].setTextColor(getResources().getColor(
                R.color.footer_text_color_pressed));

        iv_dealInfo_left.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_dealInfo_right.setBackgroundColor(getResources().getColor(R.color.light_gray));
    }

    /**
     * Switches the filters to the right tab, then restyles both buttons and indicators. onRefresh
     * drops the rows loaded under the old filters and requests page 1 again.
     */
    private void rightPress() {
        ctType = "SF";
        psType = "1000300260001";
        btn_right.setChecked(true);
        btn_left.setChecked(false);
        btn_right.setTextColor(getResources()
                .getColor(R.color.blue));
        btn_left.setTextColor(getResources().getColor(R.color.black));
        iv_dealInfo_right.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_dealInfo_left.setBackgroundColor(getResources().getColor(R.color.light_gray));
        onRefresh();
    }

    private void leftPress() {
        ctType = "CF";
        psType = "1000300260003";
        btn_left.setChecked(true);
        btn_right.setChecked(false);
        btn_left.setTextColor(getResources()
                .getColor(R.color.blue));
        btn_right.setTextColor(getResources().getColor(R.color.black));
        iv_dealInfo_left.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_dealInfo_right.setBackgroundColor(getResources().getColor(R.color.light_gray));
        onRefresh();
    }

    /**
     * Runs after onCreate and on every return to the screen, so the list is reloaded each time.
     * With whereClick "SF" it switches back to the right tab even if the user was on the left tab
     * before leaving.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if ("SF".equals(whereClick)) {
            rightPress();
        } else if ("CF".equals(whereClick)) {
            leftPress();
        } else {
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        btn_left = (RadioButton) findViewById(R.id.btn_mycustomer_left);
        btn_left.setText("承租续签交割录入");


        btn_right = (RadioButton) findViewById(R.id.btn_mycustomer_right);
        btn_right.setText("委托新收交割确认 ");

        iv_dealInfo_left = (ImageView) findViewById(R.id.iv_mycustomer_left);
        iv_dealInfo_right = (ImageView) findViewById(R.id.iv_mycustomer_right);

        lv_property = (XListView) findViewById(R.id.lv_property);

        TextView tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        tv_title_middle.setText("物业交割");

        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setOnClickListener(this);

        // Pull-down triggers onRefresh and pull-up triggers onLoadMore through the listener
        // registered here.
        lv_property.setPullLoadEnable(true);
        lv_property.setPullRefreshEnable(true);
        lv_property.setXListViewListener(this);
        adapter = new NewPropertyAdapter(mContext, properties);
        lv_property.setAdapter(adapter);

        lv_property.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions are shifted by one: position 0 and anything past the data are ignored,
                // and position p maps to properties.get(p - 1). For example, tapping position 1
                // opens the first record.
                if (position <= 0 || position > properties.size()) {
                    return;
                }
                PropertySettlementVO propertySettlementVO = properties.get(position - 1);
                // The detail screen is chosen by the active tab's ctType, not by the row's own
                // contract type.
                if ("SF".equals(ctType)) {
                    intent = new Intent(mContext,
                            GjPropertyDeliveryOrderDetailActivity.class);
                } else if ("CF".equals(ctType)) {
                    intent = new Intent(mContext,
                            PropertyDeliveryOrderDetailActivity.class);
                }
                intent.putExtra("contractId", propertySettlementVO.getContractId());
                // This check runs before startActivity, so a row without a contract id only shows
                // a toast and opens nothing.
                if (CommonUtils.isNull(propertySettlementVO.getContractId())) {
                    showToast("该数据没有合同ID");
                    return;
                }
                intent.putExtra("id", propertySettlementVO.getId());
                // The "type" extra comes from the row's own contract type: "SF" gives "0", "CF"
                // gives "1", and any other value sends no type.
                if ("SF".equals(propertySettlementVO.getContractType())) {
                    intent.putExtra("type", "0");
                } else if ("CF".equals(propertySettlementVO.getContractType())) {
                    intent.putExtra("type", "1");
                }
                intent.putExtra("roomId", propertySettlementVO.getRoomId());
                // Only the SF tab passes the signing date and the settlement states and remarks on
                // to the detail screen.
                if ("SF".equals(ctType)) {
                    intent.putExtra("date", propertySettlementVO.getSigningDate());
                    intent.putExtra("propertySettlementState", propertySettlementVO.getPropertySettlementState());
                    intent.putExtra("remark", propertySettlementVO.getRemark());
                    intent.putExtra("settlementStateCW", propertySettlementVO.getSettlementStateCW());
                    intent.putExtra("remarkCW", propertySettlementVO.getRemarkCW());
                }
                // Three specific state codes are handled here. Two of them clear hasDelivery, and
                // the third shows a toast and stops navigation.
                if (!CommonUtils.isNull(propertySettlementVO.getPropertySettlementState())) {
                    String p = propertySettlementVO.getPropertySettlementState();
                    if (p.equals("1000100210005")) {
                        hasDelivery = false;
                    }
                    if (p.equals("1000100210008")) {
                        hasDelivery = false;
                    }
                    if (p.equals("1000100210006")) {
                        showToast("请等待用户确认物业交割信息");
                        return;
                    }
                }
                intent.putExtra("hasDelivery", hasDelivery);
                startActivity(intent);
            }
        });
    }

    /**
     * Registers this activity in the app's activity list, but only when app is non-null.
     */
    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    /**
     * Shows a popup of the given strings anchored to rightView. Dismissal and item clicks are only
     * logged.
     */
    private void onConditionClick(View rightView, List<String> strings) {
        setMyDismissListener(new BaseActivity.MyDismissListener() {
            @Override
            public void onMyDismiss() {
                LogUtil.e("property", "onMyDismiss==>");
            }
        });
        alertPopup(rightView, strings, new BaseActivity.MyItemClickListener() {

            @Override
            public void click(int position, PopupWindow popupWindow) {
                LogUtil.e("property", "position==>" + position);
            }
        });
    }

    /**
     * Clearing and notifying first keeps stale rows off screen. Resetting pageNum to 0 makes the
     * next request ask for page 1. Bumping requestSeq before sending makes any reply still pending
     * for the old list be dropped.
     */
    @Override
    public void onRefresh() {
        properties.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        requestSeq++;
        getwyDeliveryList();
    }

    /**
     * Keeps the current rows, pageNum and requestSeq, so the reply for the next page is accepted
     * and appended.
     */
    @Override
    public void onLoadMore() {
        getwyDeliveryList();
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started the request, and
     * stamps the refresh time.
     */
    private void onFinish() {
        lv_property.stopRefresh();
        lv_property.stopLoadMore();
        lv_property.setRefreshTime(CommonUtils
                .getCurrentTime(mContext));
    }

    /**
     * 物业交割列表请求
     */
    private void getwyDeliveryList() {
        PropertySettlementRequest propertySettlementRequest = new PropertySettlementRequest();
        // Session and device values are read from sp, and each defaults to an empty string when
        // missing.
        propertySettlementRequest.setVersion(sp.getString("version", ""));
        propertySettlementRequest.setDeviceID(sp.getString("deviceID", ""));
        propertySettlementRequest.setDeviceType(sp.getString("deviceType", ""));
        propertySettlementRequest.setToken(sp.getString("token", ""));
        // Captured before sending, so the callbacks can tell whether an onRefresh happened while
        // the request was in flight.
        final int seq = requestSeq;
        // Pre-increment: right after onRefresh pageNum is 0, so this sends "1" and leaves pageNum
        // at 1. A following load-more then sends "2".
        propertySettlementRequest.setPageNum(++pageNum + "");
        propertySettlementRequest.setCtType(ctType);
        propertySettlementRequest.setPsType(psType);
        String str = JSONObject.toJSONString(propertySettlementRequest);
        String url = "https://203.0.113.10:20005/api/houseKeeper/mytask/waiting/getPropertySettlementList";
        MyHttpRequest.sendNetVoRequest(mContext, url, str, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // A reply from before the latest refresh or tab switch is discarded. Its loading
                // indicator is left to the newer request.
                if (seq != requestSeq) {
                    return;
                }
                LogUtil.d("TAG", "物业交割列表" + response);
                handleDataResult(response);
                onFinish();
            }
        }, new MyHttpRequest.MyNetFailListener() {
            @Override
            public void onFail() {
                if (seq != requestSeq) {
                    return;
                }
                // Rolls back the increment so the same page is asked for again. For example, if
                // the request for page 2 fails, pageNum returns to 1 and the next load-more sends
                // "2" again.
                pageNum--;
                onFinish();
            }
        });

    }

    /**
     * Parses the reply into NewPropertyResult. A null parse result, a success flag of false (which
     * shows the server's errorMsg) or any exception each end in a toast. Exceptions are caught, so
     * the caller's onFinish still runs.
     */
    protected void handleDataResult(String result) {
        try {
            NewPropertyResult propertySettlementResult = JSONObject.parseObject(result, NewPropertyResult.class);
            if (propertySettlementResult == null) {
                showToast("未知错误");
                return;
            }
            if (propertySettlementResult.success) {
                if ((propertySettlementResult.data != null && propertySettlementResult.data.size() > 0)) {
                    // Appends rather than replaces, so each loaded page extends the rows already
                    // shown. ctType is passed along so the adapter knows which tab the rows belong
                    // to.
                    properties.addAll(propertySettlementResult.data);
                    lv_property.setVisibility(View.GONE);
                    adapter.setData(properties,ctType);
                    adapter.notifyDataSetChanged();
                    lv_property.setVisibility(View.VISIBLE);
                } else {
                    // An empty successful page rebinds the unchanged rows and shows a no-more-data
                    // toast. pageNum is not rolled back, so another load-more asks for the page
                    // after it.
                    lv_property.setVisibility(View.GONE);
                    adapter.setData(properties,ctType);
                    adapter.notifyDataSetChanged();
                    lv_property.setVisibility(View.VISIBLE);
                    showToast("没有更多数据了");
                }
            } else {
                showToast(propertySettlementResult.errorMsg);
            }
        } catch (Exception e) {
            showToast("失败");
        }
    }

}
