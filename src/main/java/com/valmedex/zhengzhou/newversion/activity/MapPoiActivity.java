/*
 * Address lookup screen. Each edit of the search box sends a Baidu suggestion request for the
 * trimmed keyword within the fixed city. The listener shows only the reply that arrives when no
 * other request is still outstanding. Tapping a suggestion that has a location returns its
 * latitude and longitude as result extras and closes the screen. The SuggestionSearch is created
 * in initData and destroyed in onDestroy.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.adapter.MapPoiAdapter;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.constant.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索: 输入关键字显示联想地址, 点击后以 resultCode 2 返回其经纬度(latitude、longitude)
 */
public class MapPoiActivity extends BaseActivity {

    /**
     * 联想搜索所在城市
     */
    private static final String CITY = "郑州";

    private EditText mEtSearch;
    private RecyclerView mRvPoi;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Shared by the listener and the adapter. It is cleared and refilled in place, never replaced.
     */
    private List<SuggestionResult.SuggestionInfo> mData = new ArrayList<>();
    /**
     * Latest trimmed keyword. Empty means the list should stay clear.
     */
    private String mKeyword = "";
    /**
     * Number of suggestion requests sent but not yet answered.
     */
    private int mPendingRequests = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_poi;
    }

    @Override
    protected void initTitle() {
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mRvPoi = (RecyclerView) findViewById(R.id.rv_poi);
        mRvPoi.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Each reply counts down by one, never below zero. Example: typing "a", "ab",
                // "abc" quickly sends three requests. The first two replies bring the count to 2,
                // then 1, and are dropped; only the reply that brings it to 0 is shown.
                if (mPendingRequests > 0) {
                    mPendingRequests--;
                }
                // Also drops replies that arrive after the box was cleared, so a late reply cannot
                // refill the emptied list.
                if (mPendingRequests > 0 || TextUtils.isEmpty(mKeyword)) {
                    return;
                }
                mData.clear();
                // A null result or a null suggestion list shows an empty list rather than keeping
                // the old one.
                if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                    mData.addAll(suggestionResult.getAllSuggestions());
                }
                showData();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyword = s.toString().trim();
                // Clearing the box empties the list at once without a request. The pending count
                // is left as it is, so outstanding replies are still counted down and then dropped
                // by the check above.
                if (TextUtils.isEmpty(mKeyword)) {
                    mData.clear();
                    showData();
                } else {
                    mPendingRequests++;
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(CITY).keyword(mKeyword));
                }
            }
        });
    }

    private void showData() {
        // A new adapter is built on each refresh instead of notifying the old one, and it receives
        // the current keyword along with the data.
        MapPoiAdapter adapter = new MapPoiAdapter(mContext, mData, mKeyword);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<SuggestionResult.SuggestionInfo>() {
            @Override
            public void onItemClick(View convertView, int position, SuggestionResult.SuggestionInfo info) {
                // A suggestion without a point cannot be returned, so the user is asked to search
                // again and the screen stays open.
                if (info.pt == null) {
                    ToastUtil.showToast("城市位置有误,请重新搜索");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("latitude", info.pt.latitude);
                intent.putExtra("longitude", info.pt.longitude);
                // Constants.MAP_POI_REQUEST is used as the result code, so the caller's
                // onActivityResult must compare resultCode against that same constant.
                setResult(Constants.MAP_POI_REQUEST, intent);
                finish();
            }
        });
        mRvPoi.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initData ran.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }
}
