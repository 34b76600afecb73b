/*
 * Shows a four-tab payment-type pager. Four pages are inflated from one shared layout and four
 * text tabs sit above them. A tab tap only moves the ViewPager to index 0–3, and the page-change
 * listener then recolours the tabs and swaps the iv_pay image, so the highlight follows the page
 * whether it was tapped or swiped. onCreate calls monthPress directly to highlight the first tab
 * for the starting page.
 */
package com.valmedex.zhengzhou.empty;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.CustomerCarePageAdatper;
import com.valmedex.zhengzhou.base.BaseActivity;

import java.util.ArrayList;

public class PaymentTypeActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_pay;
	private ViewPager vp_my_pay;
	private TextView tv_pay_month;
	private TextView tv_pay_season;
	private TextView tv_pay_year;
	private TextView tv_pay_years;
	
	/**
	 * The order month, season, year, years gives indices 0–3, which both onClick and
	 * onPageSelected rely on; reordering the list breaks that mapping.
	 */
	private ArrayList<View> viewList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_payment_type);
		
		super.onCreate(savedInstanceState);
		initView();
		getData();
		monthPress();
	}

	private void initView() {
		ImageView iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
		iv_pay = (ImageView) findViewById(R.id.iv_pay);
		TextView tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
		tv_title_middle.setText("付款方式");
		
		//四页共用同一布局
		View month = View.inflate(mContext, R.layout.typeofpayment, null);
		View season = View.inflate(mContext, R.layout.typeofpayment, null);
		View year = View.inflate(mContext, R.layout.typeofpayment, null);
		View years = View.inflate(mContext, R.layout.typeofpayment, null);
		
		// The tabs and the pager are looked up in the activity's own layout, not in the inflated
		// pages.
		tv_pay_month = (TextView) findViewById(R.id.tv_pay_month);
		tv_pay_season = (TextView) findViewById(R.id.tv_pay_season);
		tv_pay_year = (TextView) findViewById(R.id.tv_pay_year);
		tv_pay_years = (TextView) findViewById(R.id.tv_pay_years);
		vp_my_pay = (ViewPager) findViewById(R.id.vp_my_pay);
		vp_my_pay.setOnPageChangeListener(changeListener);
		
		// The clear keeps pages from being added twice if initView runs again on this instance; on
		// a fresh instance the list is already empty.
		if (viewList.size()!=0) {
			viewList.clear();
		}
		viewList.add(month);
		viewList.add(season);
		viewList.add(year);
		viewList.add(years);
		CustomerCarePageAdatper myCustomerPageAdapter = new CustomerCarePageAdatper(viewList);
		vp_my_pay.setAdapter(myCustomerPageAdapter);
		
		iv_title_left.setOnClickListener(this);
		tv_pay_month.setOnClickListener(this);
		tv_pay_season.setOnClickListener(this);
		tv_pay_year.setOnClickListener(this);
		tv_pay_years.setOnClickListener(this);
	}
	
	/**
	 * Each of the four helpers paints exactly one tab red and the other three text_color.
	 */
	private void monthPress() {
		tv_pay_month.setTextColor(getResources().getColor(R.color.red));
		tv_pay_season.setTextColor(getResources().getColor(R.color.text_color));
		tv_pay_year.setTextColor(getResources().getColor(R.color.text_color));
		tv_pay_years.setTextColor(getResources().getColor(R.color.text_color));
	}
	private void seasonPress() {
		tv_pay_month.setTextColor(getResources().getColor(R.color.text_color));
		tv_pay_season.setTextColor(getResources().getColor(R.color.red));
		tv_pay_year.setTextColor(getResources().getColor(R.color.text_color));
		tv_pay_years.setTextColor(getResources().getColor(R.color.text_color));
	}
	private void yearPress() {
		tv_pay_month.setTextColor(getResources().getColor(R.color.text_color));
		tv_pay_season.setTextColor(getResources().getColor(R.color.text_color));
		tv_pay_year.setTextColor(getResources().getColor(R.color.red));
		tv_pay_years.setTextColor(getResources().getColor(R.color.text_color));
	}
	private void yearsPress() {
		tv_pay_month.setTextColor(getResources().getColor(R.color.text_color));
		tv_pay_season.setTextColor(getResources().getColor(R.color.text_color));
		tv_pay_year.setTextColor(getResources().getColor(R.color.text_color));
		tv_pay_years.setTextColor(getResources().getColor(R.color.red));
	}

	@Override
	protected void addToList() {
		if (app != null) {
			app.addActivity(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_left:
			finish();
			break;
		case R.id.tv_pay_month:
			// Moving to a different page fires onPageSelected, which updates colours and image, so
			// onClick does not recolour anything itself; tapping the current tab changes nothing.
			vp_my_pay.setCurrentItem(0);
			break;
		case R.id.tv_pay_season:
			vp_my_pay.setCurrentItem(1);
			break;
		case R.id.tv_pay_year:
			vp_my_pay.setCurrentItem(2);
			break;
		case R.id.tv_pay_years:
			vp_my_pay.setCurrentItem(3);
			break;
		}
	}
	 private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

	        @Override
	        public void onPageSelected(int position) {
	            // A position maps to its helper and image; e.g. a swipe to index 2 calls yearPress
	            // and shows pay02. The adapter holds exactly four pages, so no other position
	            // arrives.
	            switch (position) {
	                case 0:
	                	monthPress();
	                	iv_pay.setImageResource(R.drawable.pay);
	                    break;
	                case 1:
	                	seasonPress();
	                	iv_pay.setImageResource(R.drawable.pay01);
	                    break;
	                case 2:
	                	yearPress();
	                	iv_pay.setImageResource(R.drawable.pay02);
	                    break;
	                case 3:
	                	yearsPress();
	                	iv_pay.setImageResource(R.drawable.pay03);
	                    break;
	            }


	        }

	        // Neither scroll progress nor scroll state is handled; only the final selected page
	        // matters.
	        @Override
	        public void onPageScrolled(int arg0, float arg1, int arg2) {
	        }

	        @Override
	        public void onPageScrollStateChanged(int position) {
	        }
	    };

		private void getData() {
		
	}

}
