/*
 * Pages a ViewPager over views built in advance: instantiateItem attaches the stored view to the
 * container and returns the view itself as the page key, isViewFromObject matches by identity, and
 * destroyItem detaches it again.
 */
package com.valmedex.zhengzhou.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager 适配器：每页是 viewList 中已建好的一个 View
 */
public class CustomerCarePageAdatper extends PagerAdapter {

    private ArrayList<View> viewList;

    public CustomerCarePageAdatper(ArrayList<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching is needed because a view can have only one parent; re-adding a page that is
        // still attached would fail.
        container.removeView((View) object);
    }
}
