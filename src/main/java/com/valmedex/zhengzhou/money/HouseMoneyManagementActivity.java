/*
 * Shows a paged, pull-to-refresh list of collection plan records fetched from the server, narrowed
 * by a search box and by a separate filter screen. onCreate seeds the filter bean with a fixed
 * trade type, and also with a fixed capital type when a to-do type extra is present. initData then
 * posts a JSON request built from stored device and session values, the filter and the search
 * text. Each successful non-empty page is appended to manageLists, and the server's echoed query
 * values are copied back into the filter. Refresh, search and a returned filter all reset the page
 * counter and the list before reloading, while load-more only asks for the next page.
 */
package com.valmedex.zhengzhou.money;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.MoneyManageAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.HouseMoneyFilterOptionBean;
import com.valmedex.zhengzhou.bean.MoneyManageList;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.app.mytask.vo.SkPlanForSkRequest;
import org.app.mytask.vo.SkPlanForSkVO;

/**
 * 收款管理
 */
public class HouseMoneyManagementActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private XListView lv_housemoney_management;
    /**
     * Holds the last page requested. initData increments it before sending, so after a reset to 0
     * the request asks for page "1", and a failed request decrements it again.
     */
    private int pageNum = 0;
    private List<SkPlanForSkVO> manageLists;//收款数据集合
    private EditText et_search;
    private TextView filter;
    public static final int RESULT_VALUE = 100;

    private MoneyManageAdapter adapter;
    //cjTodoType值
    private String cjTodoType;

    private HouseMoneyFilterOptionBean filterOption;
    /**
     * Set to true only when the activity was opened with a non-empty cjTodoType; it is passed on
     * to the filter screen.
     */
    private boolean isDaiBan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housemoneymanagement);
        filterOption = new HouseMoneyFilterOptionBean();
        cjTodoType = getIntent().getStringExtra("cjTodoType");
        // A non-empty cjTodoType switches to to-do mode with a preset capital type; otherwise it
        // becomes "", so the request carries an empty string rather than null.
        if (!CommonUtils.isNull(cjTodoType)) {
            isDaiBan = true;
            //待办时指定资金类型
            filterOption.capitalType = "1000200330002";
        } else {
            cjTodoType = "";
        }
        // The trade type is preset in both modes; onActivityResult restores this same value when
        // the filter screen returns an empty trade type.
        filterOption.tradeType = "1000200450002";
        initView();
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initData() {
        SkPlanForSkRequest request = new SkPlanForSkRequest();
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        // Incrementing first makes pages 1-based: onRefresh sets 0, so the first request sends
        // "1", and each load-more sends the next number.
        pageNum++;
        request.setPageNum(pageNum + "");
        request.setUserName(et_search.getText().toString());
        request.setCjTodoType(cjTodoType);
        request.setCapitalType(filterOption.capitalType);
        // When cjTodoType is "2" the overdue flag is left out of the request; for every other
        // value, including "" outside to-do mode, the filter's value is sent.
        if (!"2".equals(cjTodoType)) {
            request.setIsOverdue(filterOption.isOverdue);
        }
        request.setTradeType(filterOption.tradeType);
        request.setContractNo(filterOption.contractNo);
        request.setAgreePayDateStart(filterOption.agreePayDateStart);
        request.setAgreePayDateEnd(filterOption.agreePayDateEnd);
        String jsongnewhouse = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(this, "https://203.0.113.10:20005/api/houseKeeper//mytask/waiting/getSkPlanForSkList", jsongnewhouse, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Runs first, so the refresh and load-more indicators stop whatever the response
                // says.
                onFinish();
                Log.e("TAG", result);
                MoneyManageList moneyManageList = JSONObject.parseObject(result, MoneyManageList.class);
                if (moneyManageList.success) {
                    if (moneyManageList.data != null && moneyManageList.data.getSkPlanForSkVO() != null && moneyManageList.data.getSkPlanForSkVO().size() > 0) {
                        // Only a non-empty page overwrites the filter with the query values the
                        // server reports, so later pages and the filter screen start from those
                        // values.
                        filterOption.tradeType = moneyManageList.data.getQueryTradeType();
                        filterOption.capitalType = moneyManageList.data.getQueryCapitalType();
                        filterOption.isOverdue = moneyManageList.data.getQueryIsOverdue();
                        filterOption.contractNo = moneyManageList.data.getQueryContractNo();
                        filterOption.agreePayDateEnd = moneyManageList.data.getQueryAgreePayDateEnd();
                        filterOption.agreePayDateStart = moneyManageList.data.getQueryAgreePayDateStart();
                        // Pages accumulate in the same list the adapter was built with; only
                        // onRefresh clears it.
                        manageLists.addAll(moneyManageList.data.getSkPlanForSkVO());
                        adapter.setManageLists(manageLists);
                    } else {
                        // On an empty page nothing is appended and pageNum keeps its increment, so
                        // the next load-more asks for the following page number.
                        adapter.notifyDataSetChanged();
                        showToast("没有更多数据了");
                    }
                } else {
                    showToast(moneyManageList.errorMsg);
                }
            }
        }, new MyHttpRequest.MyNetFailListener() {
            @Override
            public void onFail() {
                // Undoes the increment from initData, so a retry asks for the same page again.
                pageNum--;
                onFinish();
            }
        });

    }

    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.iv_title_left);
        TextView title = (TextView) findViewById(R.id.tv_title_middle);
        title.setText("收款管理");
        filter = (TextView) findViewById(R.id.filter);
        filter.setOnClickListener(this);
        lv_housemoney_management = (XListView) findViewById(R.id.lv_housemoney_management);
        back.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or an Enter key event reloads from page 1
                // with the current text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
        manageLists = new ArrayList<SkPlanForSkVO>();
        adapter = new MoneyManageAdapter(mContext, manageLists);
        lv_housemoney_management.setAdapter(adapter);
        lv_housemoney_management.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one: position 1 is manageLists index 0. Position 0 and
                // positions past the last item open nothing.
                if (position > 0 && position <= manageLists.size()) {
                    Intent intent = new Intent(mContext, HouseMoneyDetialsactivity.class);
                    intent.putExtra("moneyDetail", (Serializable) manageLists.get(position - 1));
                    startActivity(intent);
                }
            }
        });
        lv_housemoney_management.setPullLoadEnable(true);
        lv_housemoney_management.setPullRefreshEnable(true);
        lv_housemoney_management.setXListViewListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.filter:
                Intent intent = new Intent(this, FilterHouseMoneyActivity.class);
                // The current filter and mode go to the filter screen, and its answer comes back
                // through onActivityResult.
                intent.putExtra("filterOption", filterOption);
                intent.putExtra("isDaiBan", isDaiBan);
                startActivityForResult(intent, RESULT_VALUE);
                overridePendingTransition(R.anim.enter_form_right, R.anim.enter_form_right);
                break;
        }

    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        manageLists.clear();
        initData();
    }

    @Override
    public void onLoadMore() {
        initData();
    }

    private void onFinish() {
        lv_housemoney_management.stopRefresh();
        lv_housemoney_management.stopLoadMore();
        lv_housemoney_management.setRefreshTime(CommonUtils.getCurrentTime(mContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. The "data" extra replaces the whole filter bean, not single
        // fields.
        if (resultCode == RESULT_VALUE) {
            filterOption = (HouseMoneyFilterOptionBean) data.getSerializableExtra("data");
            if (CommonUtils.isNull(filterOption.tradeType)) {//收款类型默认为空
                filterOption.tradeType = "1000200450002";
            }
            onRefresh();
        }
    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }
}
