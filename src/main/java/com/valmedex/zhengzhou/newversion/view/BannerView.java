/*
 * Supplies the image carousel at the top of a house details page. onCreateView builds a FlyBanner
 * 200 dp tall, and setData fills it with the house photo URLs or falls back to one bundled image.
 * setData uses the banner made in onCreateView, so onCreateView must run first.
 */
package com.valmedex.zhengzhou.newversion.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;
import com.valmedex.zhengzhou.newversion.interf.HouseDetailsImperf;
import com.valmedex.zhengzhou.newversion.widght.FlyBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情顶部的房源图片轮播；没有图片时显示默认图。
 */
public class BannerView implements HouseDetailsImperf<RentHouseDetailsBean.DataBean> {
    private Context mContext;
    private ViewGroup mViewGroup;
    private FlyBanner mBanner;

    public BannerView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
    }

    @Override
    public View onCreateView() {
        mBanner = new FlyBanner(mContext);
        // Converts dp to pixels: at density 2.0 this gives 400 px.
        int height = (int) (200 * mContext.getResources().getDisplayMetrics().density);
        mBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return mBanner;
    }

    @Override
    public void setData(RentHouseDetailsBean.DataBean data) {
        // A null list and an empty list both take the fallback branch.
        List<String> housePic = data.getHousePic();
        if (housePic != null && !housePic.isEmpty()) {
            mBanner.setImagesUrl(housePic);
        } else {
            List<Integer> images = new ArrayList<>();
            images.add(R.mipmap.home_banner);
            mBanner.setImages(images);
        }
    }
}
