/*
 * Shows a repair result as three swipeable pages, built from the "dataResult" JSON extra, with a
 * header of three radio buttons and indicator images that stay in step with the pager. The parsed
 * order is passed to the three page views, and the adapter receives them in a fixed order. Tapping
 * a button calls the matching press method and moves the pager. Swiping reaches the same press
 * methods through onPageSelected. onCreate runs initView before initHeaderBar, then restyles the
 * header for the "currentIndex" extra.
 */
package com.valmedex.zhengzhou.repairmanage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.CustomerCarePageAdatper;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.RepairDetailsResult;

import java.util.ArrayList;

import org.app.repair.dto.RepairOrdersDto;

//维修结果详情
public class CompletedMaintainDetailActivity extends BaseActivity {
	
	
	private ImageView iv_title_left;
	private TextView tv_title_middle;
	
	private ViewPager vp_completed_maintain_details;
	private LinearLayout info_ll_left, info_ll_center, info_ll_right;
	private RadioButton btn_weixiu_wupin, btn_weixiu_feiyong, btn_weixiu_pingjia;
	private ImageView iv_weixiu_wupin, iv_weixiu_feiyong, iv_weixiu_pingjia;

	private RadioButton[] radioButtons;

	private ArrayList<View> viewList = new ArrayList<View>();
	
	private WeixiuwupinView weixiuwupinView;
	private WeixiujieguoView weixiujieguoView;
	private WeixiupingjiaView weixiupingjiaView;
	/**
	 * Index of the tab and page shown first: 0, 1 or 2 for the left, center and right buttons;
	 * defaults to 0 when the extra is absent.
	 */
	private int currentIndex;  //与按钮状态对应
	
	
	/**维修结果数据*/
	String dataResult;
	/**
	 * Parsed repair order; stays null when parsing yields null, and is then passed as null to all
	 * three page views.
	 */
	RepairOrdersDto mData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.completed_maintain_details);
		super.onCreate(savedInstanceState);
		
		//直接显示的按钮状态
		currentIndex = getIntent().getIntExtra("currentIndex", 0);
		
		//数据
		dataResult=getIntent().getStringExtra("dataResult");	
		RepairDetailsResult repairDetailsResult=JSONObject.parseObject(dataResult, RepairDetailsResult.class);
		if(repairDetailsResult!=null){
			mData=repairDetailsResult.data;
		}
		
		// initView must run first, because initHeaderBar reads the three LinearLayouts it looks
		// up.
		initView(); 
		
		//初始化头部
		initHeaderBar();
		
		// When currentIndex is 0 the pager is already on page 0, so no page-selected callback
		// fires; the switch below therefore applies the styling explicitly and overrides the
		// left-tab colours initHeaderBar just set.
		vp_completed_maintain_details.setCurrentItem(currentIndex);
		
		//初始化直接显示的按钮状态
		switch (currentIndex) {
		case 0:
			letfPress();
			break;
		case 1:
			centerPress();
			break;
		case 2:
			rightPress();
			break;
		// Any other index leaves the header as initHeaderBar set it, with the left tab checked.
		default:
			break;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
			
			
	}
	
	private void initView() {
		
		vp_completed_maintain_details = (ViewPager) findViewById(R.id.vp_completed_maintain_details);
		
		iv_title_left=(ImageView) findViewById(R.id.iv_title_left);
		tv_title_middle=(TextView) findViewById(R.id.tv_title_middle);
		
		tv_title_middle.setText("维修结果");
		
		iv_title_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		btn_weixiu_wupin = (RadioButton) findViewById(R.id.btn_weixiu_wupin);
		btn_weixiu_feiyong = (RadioButton) findViewById(R.id.btn_weixiu_feiyong);
		btn_weixiu_pingjia = (RadioButton) findViewById(R.id.btn_weixiu_pingjia);
		
		iv_weixiu_wupin = (ImageView) findViewById(R.id.iv_weixiu_wupin);
		iv_weixiu_feiyong = (ImageView) findViewById(R.id.iv_weixiu_feiyong);
		iv_weixiu_pingjia = (ImageView) findViewById(R.id.iv_weixiu_pingjia);
		
		info_ll_left = (LinearLayout) findViewById(R.id.info_ll_left);
		info_ll_center = (LinearLayout) findViewById(R.id.info_ll_center);
		info_ll_right = (LinearLayout) findViewById(R.id.info_ll_right);
		
		
		weixiuwupinView = new WeixiuwupinView(mContext, mData);
		weixiujieguoView = new WeixiujieguoView(mContext, mData);
		weixiupingjiaView = new WeixiupingjiaView(mContext, mData);
		
		// Add order fixes page order: weixiuwupinView is page 0, weixiujieguoView page 1 and
		// weixiupingjiaView page 2, matching the indexes used by every switch here.
		viewList.add(weixiuwupinView);
		viewList.add(weixiujieguoView);
		viewList.add(weixiupingjiaView);
		
		CustomerCarePageAdatper adapter = new CustomerCarePageAdatper(viewList);
		
		
		vp_completed_maintain_details.setAdapter(adapter);
		vp_completed_maintain_details.setOnPageChangeListener(changeListener);

	}
	
	/**
	 * Checks the left button and unchecks the others, colours its text blue and theirs black, and
	 * sets its indicator blue and the other two light gray; centerPress and rightPress do the same
	 * for their own button.
	 */
	private void letfPress() {

		
		btn_weixiu_wupin.setChecked(true);
		btn_weixiu_feiyong.setChecked(false);
		btn_weixiu_pingjia.setChecked(false);

		btn_weixiu_wupin.setTextColor(getResources().getColor(R.color.blue));
		btn_weixiu_feiyong.setTextColor(getResources().getColor(R.color.black));
		btn_weixiu_pingjia.setTextColor(getResources().getColor(R.color.black));
		
		iv_weixiu_wupin.setBackgroundColor(getResources().getColor(R.color.blue));
		iv_weixiu_feiyong.setBackgroundColor(getResources().getColor(R.color.light_gray));
		iv_weixiu_pingjia.setBackgroundColor(getResources().getColor(R.color.light_gray));
	}
	
	private void centerPress() {

		btn_weixiu_feiyong.setChecked(true);
		
		btn_weixiu_wupin.setChecked(false);
		btn_weixiu_pingjia.setChecked(false);
		
		btn_weixiu_feiyong.setTextColor(getResources().getColor(R.color.blue));
		
		btn_weixiu_wupin.setTextColor(getResources().getColor(R.color.black));
		btn_weixiu_pingjia.setTextColor(getResources().getColor(R.color.black));
		
		iv_weixiu_feiyong.setBackgroundColor(getResources().getColor(R.color.blue));
		iv_weixiu_wupin.setBackgroundColor(getResources().getColor(R.color.light_gray));
		iv_weixiu_pingjia.setBackgroundColor(getResources().getColor(R.color.light_gray));

	}
	
	private void rightPress() {
		
		btn_weixiu_pingjia.setChecked(true);
		
		btn_weixiu_wupin.setChecked(false);
		btn_weixiu_feiyong.setChecked(false);
		
		btn_weixiu_pingjia.setTextColor(getResources().getColor(R.color.blue));
		btn_weixiu_wupin.setTextColor(getResources().getColor(R.color.black));
		btn_weixiu_feiyong.setTextColor(getResources().getColor(R.color.black));
		
		iv_weixiu_pingjia.setBackgroundColor(getResources().getColor(R.color.blue));
		
		iv_weixiu_wupin.setBackgroundColor(getResources().getColor(R.color.light_gray));
		iv_weixiu_feiyong.setBackgroundColor(getResources().getColor(R.color.light_gray));

	}
			
	
	/**
	 * Only onPageSelected has work; the other two callbacks stay empty because the interface
	 * requires them.
	 */
	private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {


		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {


		}

		@Override
		public void onPageSelected(int position) {
			
			switch (position) {
			case 0:

				letfPress();

				break;
				
			case 1:
				centerPress();
				
				break;
			case 2:
				
				rightPress();
				
				break;
			default:
				break;
			}
			
		}


	};

	
	public void initHeaderBar(){

		// Each LinearLayout's first child must be a RadioButton, or the cast throws; a missing
		// child leaves a null slot that fails at setTag.
		radioButtons = new RadioButton[3];

		for(int i = 0; i < radioButtons.length; i++){

			switch (i) {
			case 0:
				radioButtons[i] = (RadioButton) info_ll_left.getChildAt(0);
				break;
			case 1:
				radioButtons[i] = (RadioButton) info_ll_center.getChildAt(0);
				break;
			case 2:
				radioButtons[i] = (RadioButton) info_ll_right.getChildAt(0);
				break;
				
			default:
				break;
			}
			// The index is kept as the tag so the click listener can recover it. A tap on the
			// center button (tag 1) runs centerPress, then setCurrentItem(1); if the page changes,
			// onPageSelected(1) runs centerPress again with the same result.
			radioButtons[i].setTag(i);
			radioButtons[i].setChecked(false);
			radioButtons[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					int i = (Integer) v.getTag();

					switch (i) {
					case 0:
						letfPress();
						break;
					case 1:
						centerPress();
						break;
					case 2:
						rightPress();
						break;
					default:
						break;
					}

					vp_completed_maintain_details.setCurrentItem(((Integer) v.getTag()));
					
				}
			});
		}

		// Starts with the left tab checked and its indicator blue; onCreate then restyles for the
		// requested index.
		radioButtons[0].setChecked(true);
		radioButtons[0].setTextColor(getResources().getColor(R.color.footer_text_color_pressed));
		iv_weixiu_wupin.setBackgroundColor(getResources().getColor(R.color.blue));
		iv_weixiu_feiyong.setBackgroundColor(getResources().getColor(R.color.light_gray));
		iv_weixiu_pingjia.setBackgroundColor(getResources().getColor(R.color.light_gray));
	}
	
	
	@Override
	protected void addToList() {
		if(app != null){
			app.addActivity(CompletedMaintainDetailActivity.this);
		}
	}
}
