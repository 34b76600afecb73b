/*
 * Supplies a pricing-status filter page to BaseFilterFragment with three fixed options. The stored
 * cfPricingStatus condition is passed to the shared adapter so the matching option appears
 * selected.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.os.Bundle;

import com.valmedex.zhengzhou.newversion.base.BaseFilterFragment;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class PricingStateFragment extends BaseFilterFragment {

    /**
     * Builds the fragment with the given status stored in its arguments under the same
     * cfPricingStatus key that the options use.
     */
    public static PricingStateFragment getInstance(String pricingStatus) {
        PricingStateFragment fragment = new PricingStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cfPricingStatus", pricingStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setSelectedCondition() {

        String cfPricingStatus = getSelectedCondition("cfPricingStatus");
        filterFragmentAdapter.setSelectedCondition(cfPricingStatus);
    }

    @Override
    protected List<FilterModel> getFilterModels() {

        List<FilterModel> filterModelList = new ArrayList<>();
        // The 不限 option carries an empty value, meaning no status restriction. The other two carry
        // fixed status codes.
        filterModelList.add(new FilterModel("不限", "cfPricingStatus", ""));
        filterModelList.add(new FilterModel("已定价", "cfPricingStatus", "1000200490001"));
        filterModelList.add(new FilterModel("未定价", "cfPricingStatus", "1000200490003"));

        return filterModelList;
    }
}
