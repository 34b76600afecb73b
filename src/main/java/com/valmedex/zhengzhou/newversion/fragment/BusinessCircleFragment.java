/*
 * Fills a business-circle filter by fetching the circle list from the server after the base setup
 * in initData. getInstance stores the caller's current selection under "businessCircle", which
 * setSelectedCondition later reads back and passes to the adapter. getFilterModels hands out the
 * shared filterModels list, which stays empty until a successful response reaches setData. setData
 * then appends a "不限" option with an empty value, followed by one option per circle labelled by
 * its name and valued by its id, and refreshes filterFragmentAdapter.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.os.Bundle;

import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseFilterFragment;
import com.valmedex.zhengzhou.newversion.bean.BaseRequestBean;
import com.valmedex.zhengzhou.newversion.bean.BusinessCircleListBean;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商圈筛选器
 */

public class BusinessCircleFragment extends BaseFilterFragment {
    /**
     * Starts empty and is only filled in place by setData, so anything holding this list sees the
     * loaded items after notifyDataSetChanged.
     */
    List<FilterModel> filterModels = new ArrayList<>();

    public static BusinessCircleFragment getInstance(String businessCircle) {
        BusinessCircleFragment fragment = new BusinessCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("businessCircle", businessCircle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        getBusinessCircle();
    }

    @Override
    protected void setSelectedCondition() {
        String editStr = getSelectedCondition("businessCircle");
        filterFragmentAdapter.setSelectedCondition(editStr);
    }

    @Override
    protected List<FilterModel> getFilterModels() {
        return filterModels;
    }

    private void getBusinessCircle() {
        BaseRequestBean bean = new BaseRequestBean();
        HttpHelper.postJson("/common/businessCircle/getBusinessCircleForHousekeeper", JsonUtil.toJsonString(bean), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged, leaving the filter with no options.
                LogUtil.e("BusinessCircleFragment", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                BusinessCircleListBean businessCircleListBean = JsonUtil.toObject(response, BusinessCircleListBean.class);
                if (businessCircleListBean.success) {
                    setData(businessCircleListBean);
                } else {
                    // A failed result shows errorMsg and leaves filterModels unchanged.
                    ToastUtil.showToast(businessCircleListBean.errorMsg);
                }
            }
        });
    }

    public void setData(BusinessCircleListBean responseData) {
        List<BusinessCircleListBean> data = responseData.data;
        // Every call appends, so calling setData twice would list the options twice.
        filterModels.add(new FilterModel("不限", "businessCircle",""));
        for (BusinessCircleListBean item : data) {
            filterModels.add(new FilterModel(item.buscirName, "businessCircle", item.id));
        }
        filterFragmentAdapter.notifyDataSetChanged();
    }
}
