/*
 * Supplies the pages of the wait-house filter screen, one fragment per FilterModel, each built by
 * FilterFragmentUtils from a page index and the current GetWaitHouseParam. setCondition replaces
 * the condition and then calls notify. Because getItemPosition always returns POSITION_NONE, the
 * pager then drops and recreates every page with the new condition.
 */
package com.valmedex.zhengzhou.newversion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valmedex.zhengzhou.newversion.activity.FilterWaitHouseActivity;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;
import com.valmedex.zhengzhou.newversion.bean.GetWaitHouseParam;
import com.valmedex.zhengzhou.newversion.utils.AccountUtils;
import com.valmedex.zhengzhou.newversion.utils.FilterFragmentUtils;

import java.util.List;

public class FilterContentAdapter extends FragmentStatePagerAdapter {
    private FilterWaitHouseActivity mActivity;
    private List<FilterModel> list;
    private GetWaitHouseParam mSelectedCondition;

    public FilterContentAdapter(FragmentManager fm, FilterWaitHouseActivity activity, List<FilterModel> list, GetWaitHouseParam selectedCondition) {
        super(fm);
        this.mActivity = activity;
        this.list = list;
        this.mSelectedCondition = selectedCondition;
    }

    public void setCondition(GetWaitHouseParam parm){
        mSelectedCondition = parm;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        // For a house-director account the page index is shifted by one, so page 0 requests
        // fragment 1 and index 0 is never requested.
        int index = AccountUtils.isGetHouseDirector() ? i + 1 : i;
        return FilterFragmentUtils.getFilterFragment(index, mActivity, mSelectedCondition);
    }

    @Override
    public int getCount() {
        return list.isEmpty() ? 0 : list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
