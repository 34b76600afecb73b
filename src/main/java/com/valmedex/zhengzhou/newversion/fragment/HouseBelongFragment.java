/*
 * Supplies the house-ownership options to the shared filter base and restores which one is
 * selected. getInstance stores the preselected value under "houseBelongs", and
 * setSelectedCondition reads it back by that key for the adapter. The option keys use the same
 * name, so all three must stay spelled alike.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.os.Bundle;

import com.valmedex.zhengzhou.newversion.base.BaseFilterFragment;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源归属
 */

public class HouseBelongFragment extends BaseFilterFragment {


    public static HouseBelongFragment getInstance(String selectedCondition) {
        HouseBelongFragment fragment = new HouseBelongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("houseBelongs", selectedCondition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected List<FilterModel> getFilterModels() {
        List<FilterModel> filterModels = new ArrayList<>();
        // The empty value is the unrestricted choice; each other option sends its own short code
        // as houseBelongs.
        filterModels.add(new FilterModel("不限", "houseBelongs", ""));
        filterModels.add(new FilterModel("本组责任盘", "houseBelongs", "dz"));
        filterModels.add(new FilterModel("组团责任盘", "houseBelongs", "zt"));
        filterModels.add(new FilterModel("本区责任盘", "houseBelongs", "dq"));
        return filterModels;
    }

    @Override
    protected void setSelectedCondition() {
        String condition = getSelectedCondition("houseBelongs");
        filterFragmentAdapter.setSelectedCondition(condition);
    }

}
