/*
 * Shows a customer screen with two swipeable pages: the owner view at index 0 and the renter view
 * at index 1. The two tab buttons and the ViewPager are kept in step. A tap on a tab moves the
 * pager, and a swipe reports the new page through the page-change listener. Both routes end in
 * leftPress or rightPress, which recolour the tabs and their underline images and ask that page to
 * load its data. initWidget builds the pages and the pager, and initTitleBar then wires the tabs
 * and sets the initial owner state.
 */
package com.valmedex.zhengzhou.my;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.CustomerCarePageAdatper;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.widget.MyCustomerOwnerView;
import com.valmedex.zhengzhou.widget.MyCustomerRenterView;

import java.util.ArrayList;

public class MyCustomerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private ViewPager viewPager;
    /**
     * Tab buttons taken as the first child of each tab container; the array index is also stored
     * as the button's tag and used as the page index it selects.
     */
    private RadioButton[] mRadioButtons;
    private RadioButton btn_left, btn_right;
    private ImageView iv_mycustomer_left, iv_mycustomer_right;
    /**
     * Pager pages in order: index 0 is the owner view and index 1 the renter view; this order must
     * match the 0 and 1 cases in both the tab click handler and onPageSelected.
     */
    private ArrayList<View> viewList = new ArrayList<View>();

    private MyCustomerRenterView myCustomerRenterView;  // 租客
    private MyCustomerOwnerView myCustomerOwnerView; // 业主
    private CustomerCarePageAdatper adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mycustomer);

        // initWidget must run first, because initTitleBar uses viewPager and the two indicator
        // images that initWidget looks up.
        initWidget();
        initTitleBar();
        // Page 0 is shown first and reaching it does not go through leftPress, so the owner data
        // is loaded here directly.
        myCustomerOwnerView.loadData();
    }

    public void initWidget() {
        title = (TextView) findViewById(R.id.tv_title_middle);
        back = (ImageView) findViewById(R.id.iv_title_left);

        myCustomerOwnerView = new MyCustomerOwnerView(mContext);
        myCustomerRenterView = new MyCustomerRenterView(mContext);

        viewList.add(myCustomerOwnerView);
        viewList.add(myCustomerRenterView);

        adapter = new CustomerCarePageAdatper(viewList);

        viewPager = (ViewPager) findViewById(R.id.my_customer_viewpager);
        viewPager.setOnPageChangeListener(changeListener);
        viewPager.setAdapter(adapter);


        btn_left = (RadioButton) findViewById(R.id.btn_mycustomer_left);
        btn_right = (RadioButton) findViewById(R.id.btn_mycustomer_right);

        iv_mycustomer_left = (ImageView) findViewById(R.id.iv_mycustomer_left);
        iv_mycustomer_right = (ImageView) findViewById(R.id.iv_mycustomer_right);

        title.setText(getResources().getText(R.string.mycustomer_title));
        back.setOnClickListener(this);
    }

    public void initTitleBar() {
        LinearLayout ll_left = (LinearLayout) findViewById(R.id.info_ll_left);
        LinearLayout ll_right = (LinearLayout) findViewById(R.id.info_ll_right);

        mRadioButtons = new RadioButton[2];
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                mRadioButtons[i] = (RadioButton) ll_left.getChildAt(0);
            } else {
                mRadioButtons[i] = (RadioButton) ll_right.getChildAt(0);
            }
            // The click handler reads this tag back as an Integer to decide the page, so each tab
            // must carry its index.
            mRadioButtons[i].setTag(i);
            mRadioButtons[i].setChecked(false);
            mRadioButtons[i]
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Integer position = (Integer) v.getTag();
                            switch (position) {
                                case 0:
                                    // setCurrentItem also fires onPageSelected when the page
                                    // actually changes, and that calls leftPress again, so one tap
                                    // can make loadData run twice.
                                    viewPager.setCurrentItem(0);
                                    leftPress();
                                    break;
                                case 1:
                                    viewPager.setCurrentItem(1);
                                    rightPress();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }

        // Starts with the left tab checked and the left underline blue, to match the pager's
        // initial page 0.
        mRadioButtons[0].setChecked(true);
        mRadioButtons[0].setTextColor(getResources().getColor(R.color.footer_text_color_pressed));

        iv_mycustomer_left.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_mycustomer_right.setBackgroundColor(getResources().getColor(R.color.light_gray));
    }

    /**
     * Handles swipes; only onPageSelected matters, mapping page 0 to leftPress and page 1 to
     * rightPress, while scroll progress and state changes are ignored.
     */
    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    leftPress();
                    break;
                case 1:
                    rightPress();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    protected void addToList() {
        if (null != app) {
            app.addActivity(this);
        }
    }

    /**
     * Puts the tabs in the owner state: left checked and blue, right unchecked and grey. It
     * reloads the owner data on every selection, so switching back to this tab always refreshes
     * it.
     */
    private void leftPress() {
        btn_left.setChecked(true);
        btn_right.setChecked(false);

        btn_left.setTextColor(getResources().getColor(R.color.blue));
        btn_right.setTextColor(getResources().getColor(R.color.footer_text_color_normal));

        iv_mycustomer_left.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_mycustomer_right.setBackgroundColor(getResources().getColor(R.color.light_gray));

        if (myCustomerOwnerView != null) {
            myCustomerOwnerView.loadData();
        }

    }

    /**
     * Mirror of leftPress for the renter page: right tab checked and blue, left grey, then the
     * renter data is reloaded.
     */
    private void rightPress() {
        btn_left.setChecked(false);
        btn_right.setChecked(true);

        btn_left.setTextColor(getResources().getColor(R.color.footer_text_color_normal));
        btn_right.setTextColor(getResources().getColor(R.color.blue));

        iv_mycustomer_left.setBackgroundColor(getResources().getColor(R.color.light_gray));
        iv_mycustomer_right.setBackgroundColor(getResources().getColor(R.color.blue));

        if (myCustomerRenterView != null) {
            myCustomerRenterView.loadData();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back arrow is handled here, and it closes the screen; the tabs have
        // their own listeners.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

}
