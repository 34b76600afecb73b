/*
 * Shows a history list with pull-to-refresh and load-more gestures but never loads any data, so
 * both gestures only end the spinner and stamp the refresh time.
 */
package com.valmedex.zhengzhou.empty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.SeeHouseHistoryAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.SeeHouseHistoryResult;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 看房记录（同历史委托、历史承租，列表不请求数据）
 */
public class SeeHouseHistoryActivity extends BaseActivity implements XListView.IXListViewListener {

	private XListView lv_see_house_history;
	/**
	 * Backing list handed to the adapter; nothing in this activity adds to it, so the list stays
	 * empty.
	 */
	private List<SeeHouseHistoryResult.SeeHouseHistoryInfo> list = new ArrayList<SeeHouseHistoryResult.SeeHouseHistoryInfo>();
	private SeeHouseHistoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_house_history);
		initView();
	}

	private void initView() {
		lv_see_house_history = (XListView) findViewById(R.id.lv_see_house_history);
		((TextView) findViewById(R.id.tv_title_middle)).setText("看房记录");
		((ImageView) findViewById(R.id.iv_title_left)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_see_house_history.setPullLoadEnable(true);
		lv_see_house_history.setPullRefreshEnable(true);
		lv_see_house_history.setXListViewListener(this);
		adapter = new SeeHouseHistoryAdapter(mContext, list);
		lv_see_house_history.setAdapter(adapter);
	}

	/**
	 * Registers this activity with the application's activity list when the application object is
	 * present.
	 */
	@Override
	protected void addToList() {
		if (app != null) {
			app.addActivity(this);
		}
	}

	@Override
	public void onRefresh() {
		// End the refresh at once, because no request is made that could otherwise stop the
		// spinner.
		onFinish();
	}

	@Override
	public void onLoadMore() {
		onFinish();
	}

	private void onFinish() {
		lv_see_house_history.stopRefresh();
		lv_see_house_history.stopLoadMore();
		// Stamps the current time as the last refresh time even though nothing was fetched.
		lv_see_house_history.setRefreshTime(CommonUtils.getCurrentTime(mContext));
	}
}
