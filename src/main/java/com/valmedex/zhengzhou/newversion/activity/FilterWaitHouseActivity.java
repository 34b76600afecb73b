/*
 * Shows a filter screen for the wait-house list: a category list on the left switches pages in a
 * pager, and the pages report each choice back through filterSelected. Choices gather in
 * conditionMap, except subway stations, which are toggled in a set. Confirm packs them into a
 * GetWaitHouseParam returned with result code 4. Reset clears everything and posts a "重置" event.
 * Preferences keep the last chosen category and whether the last action was a reset, and initData
 * reads both when the screen opens.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.adapter.FilterActivityAdapter;
import com.valmedex.zhengzhou.newversion.adapter.FilterContentAdapter;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;
import com.valmedex.zhengzhou.newversion.bean.GetWaitHouseParam;
import com.valmedex.zhengzhou.newversion.bean.MyEventBus;
import com.valmedex.zhengzhou.newversion.interf.FilterSelectedListener;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.AccountUtils;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.widght.CustomViewPager;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选项
 */
public class FilterWaitHouseActivity extends BaseActivity implements View.OnClickListener, FilterSelectedListener {
    private RecyclerView mRvFilter;
    private CustomViewPager mVpFilterContent;
    private FilterActivityAdapter mFilterAdapter;
    private FilterContentAdapter mFilterContentAdapter;
    /**
     * Filter key to chosen value, written by filterSelected and read key by key in
     * setFilterCondition. Keys never set come back as null.
     */
    private Map<String, String> conditionMap = new ArrayMap<>();
    /**
     * Currently ticked subway stations. A set, so a repeated value toggles the station off instead
     * of duplicating it.
     */
    private Set<String> mSelectedStationSetIds = new HashSet<>();
    private boolean mClose;
    /**
     * Extra key that tells the caller whether the returned condition came right after a reset.
     */
    public static final String IS_RESET = "is_reset";

    /**
     * Set by reset and cleared by any category tap. Confirm passes it back through IS_RESET.
     */
    public boolean mIsReset = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_wait_house;
    }

    @Override
    protected void initTitle() {
        ImageView ivHuman = (ImageView) findViewById(R.id.iv_human);
        ivHuman.setBackgroundResource(R.drawable.arrow_left);
        ivHuman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterWaitHouseActivity.this.finish();
            }
        });
        TextView tvCenter = (TextView) findViewById(R.id.tv_center);
        tvCenter.setText(R.string.filter);
        ImageView ivNews = (ImageView) findViewById(R.id.iv_news);
        ivNews.setVisibility(View.GONE);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.GONE);

    }

    @Override
    protected void initView() {
        mRvFilter = (RecyclerView) findViewById(R.id.rv_filter);
        mVpFilterContent = (CustomViewPager) findViewById(R.id.vp_filter_content);
        mVpFilterContent.setScanScroll(false);
        Button btConfirm = (Button) findViewById(R.id.bt_filter_confirm);
        Button btReset = (Button) findViewById(R.id.bt_reset);
        btReset.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvFilter.setLayoutManager(manager);
        btConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        GetWaitHouseParam param = (GetWaitHouseParam) intent.getSerializableExtra("selected_condition");

        String[] filterItems = getResources().getStringArray(R.array.filter_items);
        List<FilterModel> items = new ArrayList<>(filterItems.length);
        for (String filterItem : filterItems) {
            items.add(new FilterModel(filterItem));
        }

        // House directors do not get the first category, so later indices, including the saved
        // one, refer to the shortened list.
        if (AccountUtils.isGetHouseDirector()) {
            items.remove(0);
        }

        // Index of the category last tapped, restored as both the highlighted item and the visible
        // page.
        int CONDITION = SpUtils.getInt("last_condition", 0);

        mFilterAdapter = new FilterActivityAdapter(items);
        mFilterAdapter.setSelectItem(CONDITION);
        mRvFilter.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<FilterModel>() {
            @Override
            public void onItemClick(FilterModel filterModel, int position) {
                SpUtils.putInt("last_condition", position);
                mIsReset = false;
                mVpFilterContent.setCurrentItem(position, false);
            }
        });

        // Passing this as FilterSelectedListener routes page choices into filterSelected. The
        // incoming param lets the pages show the earlier selection.
        mFilterContentAdapter = new FilterContentAdapter(getSupportFragmentManager(), this, items, param);
        mVpFilterContent.setAdapter(mFilterContentAdapter);
        // Every page is kept alive so switching categories does not lose choices made on another
        // page.
        mVpFilterContent.setOffscreenPageLimit(items.size());
        mVpFilterContent.setCurrentItem(CONDITION, false);

        // True when the last action on this screen was a reset. In that case the view starts at
        // the first category instead of the saved one.
        mClose = SpUtils.getBoolean("isClose", false);
        // 上次已重置时，回到第一项
        if (mClose) {
            initial();
        }
    }

    private void initial() {
        mFilterAdapter.setSelectItem(0);
        mVpFilterContent.setCurrentItem(0, false);
        mFilterAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_filter_confirm:
                // Both branches return the condition. Only a confirm without a preceding reset
                // also clears the stored reset flag, so the next visit reopens on the saved
                // category.
                if (mIsReset) {
                    setFilterCondition();
                } else {
                    setFilterCondition();
                    SpUtils.putBoolean("isClose", false);
                }
                break;
            case R.id.bt_reset:
                reset();
                break;
        }
    }

    /**
     * 重置
     */
    private void reset() {
        // Pages receive an empty condition, view and list go back to the first category, and the
        // posted event is sent to EventBus subscribers. Local choices are then cleared and the
        // reset flag is both stored and kept for confirm.
        mFilterContentAdapter.setCondition(new GetWaitHouseParam());
        initial();
        EventBus.getDefault().post(new MyEventBus("重置"));

        if (!conditionMap.isEmpty()) {
            conditionMap.clear();
        }
        mSelectedStationSetIds.clear();

        mIsReset = true;
        SpUtils.putBoolean("isClose", true);
    }

    /**
     * 设置筛选条件
     */
    private void setFilterCondition() {
        // Builds a fresh param from the collected choices and sends it back to the caller, then
        // closes.
        GetWaitHouseParam param = new GetWaitHouseParam();

        param.houseBelongs = conditionMap.get("houseBelongs");
        param.subwayLine = conditionMap.get("subwayLine");
        param.subwayStation = getSelectedSubwayStation();
        param.fireFlag = conditionMap.get("fireFlag");
        param.businessCircle = conditionMap.get("businessCircle");
        param.fewRoom = conditionMap.get("fewRoom");
        param.cfPricingStatus = conditionMap.get("cfPricingStatus");
        param.surveyStatus = conditionMap.get("surveyStatus");
        param.houseCode = conditionMap.get("houseCode");
        Intent intent = new Intent();
        intent.putExtra("result_filter_condition", param);
        intent.putExtra(IS_RESET, mIsReset);

        setResult(4, intent);
        finish();
    }

    @Override
    public void filterSelected(FilterModel model, int position) {
        // Each page reports one key/value pair. houseCode and subwayStation are handled specially;
        // every other key simply overwrites its previous value.
        String key = model.key;
        String value = model.value;
        LogUtil.d("cq", key + "====" + value);
        // A house code replaces every other condition, including stations, so it is sent on its
        // own.
        if ("houseCode".equals(key)) {
            conditionMap.clear();
            mSelectedStationSetIds.clear();
            conditionMap.put("houseCode", value);
            return;
        }

        // Stations accumulate in a set; a second tap on a chosen station removes it, as the
        // station list unticks it. An empty value clears all of them.
        if ("subwayStation".equals(key)) {
            if (!TextUtil.isEmpty(value)) {
                if (!this.mSelectedStationSetIds.add(value)) {
                    this.mSelectedStationSetIds.remove(value);
                }
            } else {
                this.mSelectedStationSetIds.clear();
            }
            return;
        }

        conditionMap.put(key, value);
    }

    /**
     * Returns null when no station is ticked, the value itself for one, and a comma-joined list
     * otherwise. The order follows HashSet iteration, not tap order, so stations A and B may come
     * back as "A,B" or "B,A".
     */
    public String getSelectedSubwayStation() {
        String selectedStation = null;
        if ((this.mSelectedStationSetIds.isEmpty()) || (1 == this.mSelectedStationSetIds.size())) {
            for (String str1 : this.mSelectedStationSetIds) {
                selectedStation = str1;
            }

            return selectedStation;
        }

        // The flag marks the first station, which starts the string without a leading comma.
        int i = 1;
        for (String station : this.mSelectedStationSetIds) {
            if (i != 0) {
                selectedStation = station;
                i = 0;
                continue;
            }
            selectedStation = selectedStation + "," + station;
        }
        return selectedStation;
    }
}
