/*
 * Base for list-style filter fragments. A subclass supplies the FilterModel list through
 * getFilterModels and marks the current choice in setSelectedCondition. This class shows the list
 * in a vertical RecyclerView and passes each tap to the listener given to setFilterSelected.
 * Selection values can be read back from the fragment arguments with getSelectedCondition.
 */
package com.valmedex.zhengzhou.newversion.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.adapter.FilterFragmentAdapter;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;
import com.valmedex.zhengzhou.newversion.interf.FilterSelectedListener;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;

import java.util.List;

public abstract class BaseFilterFragment extends BaseFragment {

    /**
     * Null until initData runs and replaced on every run, so a subclass sees the current adapter
     * from setSelectedCondition onward.
     */
    protected FilterFragmentAdapter filterFragmentAdapter;
    private RecyclerView mRvFragmentFilter;
    private FilterSelectedListener mFilterSelectedListener;
    private List<FilterModel> mFilterModels;

    @Override
    protected int getContentView() {
        return R.layout.fragment_filter;
    }

    @Override
    protected void initView(View view) {
        mRvFragmentFilter = (RecyclerView) view.findViewById(R.id.rv_fragment_filter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvFragmentFilter.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The same list object goes to the adapter and is used for the click lookup, so a tap at
        // position 2 reports the third model of this list.
        mFilterModels = getFilterModels();
        filterFragmentAdapter = new FilterFragmentAdapter(mFilterModels);

        // Runs after the adapter exists but before it is attached, so a subclass can mark the
        // selected item on filterFragmentAdapter before the first bind.
        setSelectedCondition();
        mRvFragmentFilter.setAdapter(filterFragmentAdapter);
        filterFragmentAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<FilterModel>() {
            @Override
            public void onItemClick(FilterModel data, int position) {
                // Taps made before setFilterSelected is called are dropped.
                if (mFilterSelectedListener != null) {
                    FilterModel filterModel = mFilterModels.get(position);
                    mFilterSelectedListener.filterSelected(filterModel, position);
                }
            }
        });

    }

    protected abstract void setSelectedCondition();


    public void setFilterSelected(FilterSelectedListener filterSelectedListener) {
        mFilterSelectedListener = filterSelectedListener;
    }


    /**
     * Returns the argument stored under the given key, or null when that key is absent.
     */
    protected String getSelectedCondition(String condition) {
        Bundle bundle = getArguments();
        return bundle.getString(condition, null);
    }


    protected abstract List<FilterModel> getFilterModels();
}
