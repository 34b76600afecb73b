/*
 * Shows a list of pictures in a ViewPager that fills this FrameLayout. Both setters copy their
 * items into the shared mImages list and install a fresh BannerAdapter. The adapter creates an
 * ImageView per page on demand, loading an Integer as a drawable resource and a String through
 * Glide. Taps go to the listener along with the page index.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：左右翻页显示一组本地图片(setImages)或网络图片(setImagesUrl)，点击回调图片位置。
 */
public class FlyBanner extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager mViewPager;
    /**
     * Holds Integer resource ids or String URLs, one per page; only the two setters fill it, and
     * each replaces all earlier items.
     */
    private final List<Object> mImages = new ArrayList<>();
    /**
     * Read at click time, so a listener set after the images still receives taps; when it is null,
     * taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 本地图片资源 id
     */
    public void setImages(List<Integer> images) {
        mImages.clear();
        mImages.addAll(images);
        // A new adapter makes the pager build its pages from the replaced list.
        mViewPager.setAdapter(new BannerAdapter());
    }

    /**
     * 网络图片地址
     */
    public void setImagesUrl(List<String> urls) {
        mImages.clear();
        mImages.addAll(urls);
        mViewPager.setAdapter(new BannerAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // An empty list gives zero pages, so nothing is drawn.
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object image = mImages.get(position);
            if (image instanceof Integer) {
                imageView.setImageResource((Integer) image);
            } else {
                // Anything that is not an Integer is cast to String; this holds because only
                // setImages and setImagesUrl add items.
                Glide.with(getContext()).load((String) image).into(imageView);
            }
            // The position captured here is the index fixed when this page was created.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added, so pages that leave the pager's
            // range are dropped from the container.
            container.removeView((View) object);
        }
    }
}
