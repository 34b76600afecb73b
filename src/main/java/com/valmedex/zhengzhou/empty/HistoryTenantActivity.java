/*
 * Screen titled 历史承租 that binds a pull-to-refresh XListView to an adapter over a list of tenant
 * history records, with a back arrow that finishes the activity. initView sets up the list and
 * listener before initDate is called, and onFinish stops the pull indicators and stamps the
 * refresh time.
 */
package com.valmedex.zhengzhou.empty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.HistoryTenantInfoAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.HistoryTenantResult;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryTenantActivity extends BaseActivity implements XListView.IXListViewListener{

	private ImageView iv_title_left;
	private TextView tv_title_middle;
	private XListView lv_history_tenant;
	/**
	 * Initialised at declaration and shared with the adapter, so the adapter reflects whatever
	 * this instance holds.
	 */
	private List<HistoryTenantResult.HistoryTenantInfo> list = new ArrayList<HistoryTenantResult.HistoryTenantInfo>();
	private HistoryTenantInfoAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so views exist during base initialisation.
		setContentView(R.layout.activity_history_tenant);
		super.onCreate(savedInstanceState);
		initView();
		initDate();
	}

	private void initView() {
		lv_history_tenant = (XListView) findViewById(R.id.lv_history_tenant);
		tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
		tv_title_middle.setText("历史承租");
		iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
		// Enabling both pulls routes refresh and load-more gestures to this activity's listener
		// methods.
		lv_history_tenant.setPullLoadEnable(true);
		lv_history_tenant.setPullRefreshEnable(true);
		lv_history_tenant.setXListViewListener(this);
		adapter = new HistoryTenantInfoAdapter(mContext, list);
		lv_history_tenant.setAdapter(adapter);
		iv_title_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void addToList() {
		// Adds this screen to the application object's activity list when app is non-null.
		if (app != null) {
			app.addActivity(this);
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Stops both pull indicators and shows the current time as the last refresh.
	 */
	private void onFinish() {
		lv_history_tenant.stopRefresh();
		lv_history_tenant.stopLoadMore();
		lv_history_tenant.setRefreshTime(CommonUtils.getCurrentTime(mContext));
	}
	private void initDate(){
	}
}
