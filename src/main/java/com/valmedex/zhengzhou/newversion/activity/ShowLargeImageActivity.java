/*
 * Shows a list of image URLs full screen in a swipeable pager, with a "current/total" label.
 * actionStart packs the list, start index and title into the intent; initTitle reads them back and
 * initView builds the pager. With more than one image, the adapter reports Integer.MAX_VALUE pages
 * and maps each page to an image by modulo. The pager starts near the middle of that range, so the
 * user can swipe either way and wrap around.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.valmedex.zhengzhou.newversion.utils.BtimapUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;

import java.util.ArrayList;

public class ShowLargeImageActivity extends BaseActivity {

    private TextView mTvPageNumber;

    /**
     * These extra keys are shared by actionStart and initTitle; the start index uses the literal
     * key "position" instead.
     */
    private static final String DATA = "data";
    private static final String TITLE = "title";
    private ArrayList<String> mHouseImages;
    /**
     * Index into mHouseImages of the first image to show; it is 0 when the extra is absent.
     */
    private int position;

    public static void actionStart(Context context, ArrayList<String> imgUrlList,
                                   int position, String title) {
        Intent intent = new Intent(context, ShowLargeImageActivity.class);
        intent.putStringArrayListExtra(DATA, imgUrlList);
        intent.putExtra(TITLE, title);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_image;
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        mHouseImages = intent.getStringArrayListExtra(DATA);
        String title = intent.getStringExtra(TITLE);
        position = intent.getIntExtra("position", 0);
        //初始化 title
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_house_images);
        mTvPageNumber = (TextView) findViewById(R.id.tv_page_number);
        HouseImageAdapter adapter = new HouseImageAdapter();
        viewPager.setAdapter(adapter);
        // Sets the label once from the unwrapped start index, before any page-change event.
        setPageNumber(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPageNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Moves the start to a multiple of size near the middle of the page range, plus position,
        // so start % size still equals position. Example: with 3 images and position 1, middle =
        // 1073741823, which divides by 3, so start = 1073741824 and 1073741824 % 3 = 1.
        int start = position;
        int size = mHouseImages == null ? 0 : mHouseImages.size();
        // A single image gets a one-page adapter and stays at its index; a null or empty list is
        // never shifted.
        if (size > 1) {
            int middle = Integer.MAX_VALUE / 2;
            start += middle - middle % size;
        }
        viewPager.setCurrentItem(start);
    }

    @Override
    protected void initData() {

    }

    private void setPageNumber(int position) {
        // An empty or missing list leaves the label unset, since the modulo needs size > 0.
        // Example: 3 images, pager position 7 → 7 % 3 = 1 → "2/3".
        if (mHouseImages == null || mHouseImages.isEmpty()) return;
        int size = mHouseImages.size();
        position %= size;
        String pageNumber = (position + 1) + "/" + size;
        mTvPageNumber.setText(pageNumber);
    }

    private class HouseImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (mHouseImages == null || mHouseImages.isEmpty()) return 0;
            // One image gives one page and no wraparound; more than one gives an effectively
            // endless pager, whose pages instantiateItem maps back to images.
            return 1 == mHouseImages.size() ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity check
            // matches page to view.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(mContext);
            // Maps the large pager index to a real image; getCount returns 0 for an empty list, so
            // size is non-zero whenever a page is created.
            position %= mHouseImages.size();
            String url = mHouseImages.get(position);
            BtimapUtils.displayImage(mContext, url, imageView, 0);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
