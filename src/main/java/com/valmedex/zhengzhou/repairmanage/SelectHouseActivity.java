/*
 * Loads houses page by page into a pull-to-refresh list and returns the tapped house to the
 * caller. pageNum counts the pages requested: initData increments it before each request, a failed
 * request rolls it back, and a refresh resets it to 0 and clears the list. Both network callbacks
 * stop the list's loading indicators through onFinish. The jumpType extra, default 1, is passed to
 * the adapter as a string.
 */
package com.valmedex.zhengzhou.repairmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.SelectHouseAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.HousereSourceListResult;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.PortUrl;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择房源：点选一套房源后以 extra "HouseData" 返回
 */
public class SelectHouseActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView lv_select_house;
    /**
     * This list is shared with the adapter and grows across pages; item clicks index into it.
     */
    private List<HousereSourceListResult.HouseData> list = new ArrayList<>();
    private SelectHouseAdapter adapter;
    private int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_house);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("选择房源");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_select_house = (XListView) findViewById(R.id.lv_select_house);
        lv_select_house.setPullLoadEnable(true);
        lv_select_house.setPullRefreshEnable(true);
        lv_select_house.setXListViewListener(this);
        adapter = new SelectHouseAdapter(mContext, list, String.valueOf(getIntent().getIntExtra("jumpType", 1)));
        lv_select_house.setAdapter(adapter);
        lv_select_house.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第0项是列表头
                if (position > 0 && position <= list.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("HouseData", list.get(position - 1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        initData();
    }

    private void initData() {
        Map<String, String> params = HttpHelper.getParamMap();
        // Pre-increment means the first call sends pageNum 1 and the next load-more sends 2.
        params.put("pageNum", ++pageNum + "");
        HttpHelper.postJson(PortUrl.SELECT_HOUSE, JSONObject.toJSONString(params), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back so the next load-more retries the same page.
                pageNum--;
                onFinish();
            }

            @Override
            public void onResponse(String result, int id) {
                onFinish();
                JSONObject resultObject = JSONObject.parseObject(result);
                // getBooleanValue yields false when "success" is missing, which takes the error
                // branch.
                if (resultObject.getBooleanValue("success")) {
                    List<HousereSourceListResult.HouseData> data =
                            JSON.parseArray(resultObject.getString("data"), HousereSourceListResult.HouseData.class);
                    // An empty or missing page keeps the current rows and only shows a toast.
                    if (data != null && data.size() > 0) {
                        list.addAll(data);
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("没有更多数据了");
                    }
                } else {
                    showToast(resultObject.getString("errorMsg"));
                }
            }
        });
    }

    private void onFinish() {
        lv_select_house.stopRefresh();
        lv_select_house.stopLoadMore();
        lv_select_house.setRefreshTime(CommonUtils.getCurrentTime(mContext));
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified first, so the old rows disappear before
        // page 1 is requested again.
        list.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        initData();
    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }
}
