/*
 * Supplies the room-count filter to the base filter fragment. The factory stores a key under
 * "fewRoom" in the arguments. The overrides give the base class its fixed option list and, through
 * getSelectedCondition, the value that the adapter should mark as chosen.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.os.Bundle;

import com.valmedex.zhengzhou.newversion.base.BaseFilterFragment;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeFragment extends BaseFilterFragment {

    /**
     * The key goes into the arguments, not a field, so it stays with the fragment if the system
     * recreates it.
     */
    public static HouseTypeFragment getInstance(String key) {
        HouseTypeFragment pageFragment = new HouseTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fewRoom", key);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }



    @Override
    protected void setSelectedCondition() {
        String selectedCondition = getSelectedCondition("fewRoom");
        filterFragmentAdapter.setSelectedCondition(selectedCondition);
    }

    @Override
    protected List<FilterModel> getFilterModels() {
        List<FilterModel> filterModelList = new ArrayList<>();
        // All five options share the "fewRoom" key and differ only in label and value. The last
        // option covers four rooms or more and sends "4".
        filterModelList.add(new FilterModel("不限", "fewRoom", ""));
        filterModelList.add(new FilterModel("1居", "fewRoom", "1"));
        filterModelList.add(new FilterModel("2居", "fewRoom", "2"));
        filterModelList.add(new FilterModel("3居", "fewRoom", "3"));
        filterModelList.add(new FilterModel("4居及以上", "fewRoom", "4"));

        return filterModelList;
    }
}
