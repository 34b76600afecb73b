/*
 * Supplies the fire-state options to the shared filter base and restores which one is selected.
 * getInstance stores the preselected value under "fireFlag", and setSelectedCondition reads it
 * back by that same key for the adapter, so the Bundle key, the lookup key and each option's key
 * must stay spelled alike.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.os.Bundle;

import com.valmedex.zhengzhou.newversion.base.BaseFilterFragment;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 是否着火
 */

public class FiresStateFragment extends BaseFilterFragment {

    public static FiresStateFragment getInstance(String fireFlag) {
        FiresStateFragment fragment = new FiresStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fireFlag", fireFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected List<FilterModel> getFilterModels() {
        List<FilterModel> filterModels = new ArrayList<>();
        // The empty value is the unrestricted choice; the other two options send "0" or "1" as
        // fireFlag.
        filterModels.add(new FilterModel("不限", "fireFlag", ""));
        filterModels.add(new FilterModel("未着火", "fireFlag", "0"));
        filterModels.add(new FilterModel("已着火", "fireFlag", "1"));
        return filterModels;
    }

    @Override
    protected void setSelectedCondition() {
        String condition = getSelectedCondition("fireFlag");
        filterFragmentAdapter.setSelectedCondition(condition);
    }

}
