/*
 * Offers a fixed survey-status filter whose options are rebuilt on each getFilterModels call.
 * getInstance stores the current status under "surveyStatus", the key setSelectedCondition reads
 * back.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.os.Bundle;

import com.valmedex.zhengzhou.newversion.base.BaseFilterFragment;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态筛选器
 */

public class CanBeStateFragment extends BaseFilterFragment {
    public static CanBeStateFragment getInstance(String surveyStatus) {
        CanBeStateFragment fragment = new CanBeStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("surveyStatus", surveyStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setSelectedCondition() {
        String editStr = getSelectedCondition("surveyStatus");
        filterFragmentAdapter.setSelectedCondition(editStr);
    }

    @Override
    protected List<FilterModel> getFilterModels() {
        // Display order differs from the value codes: "2" comes before "1". The empty value goes
        // with the "不限" option.
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("不限", "surveyStatus",""));
        list.add(new FilterModel("未实勘", "surveyStatus","0"));
        list.add(new FilterModel("已实勘(待审核)", "surveyStatus","2"));
        list.add(new FilterModel("已实勘(审核通过)", "surveyStatus","1"));
        list.add(new FilterModel("已实勘(审核拒绝)", "surveyStatus","3"));
        return list;
    }
}
