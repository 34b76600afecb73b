/*
 * Screen titled 历史委托 that binds a pull-to-refresh XListView to an adapter over a list of entrust
 * history records. initView wires the list and back arrow before initData runs. The "id" extra is
 * read between the two, and onFinish stops both pull indicators and stamps the refresh time.
 */
package com.valmedex.zhengzhou.empty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.HistoryEntrustInfoAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.HistoryEntrustResult;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryEntrustActivity extends BaseActivity implements XListView.IXListViewListener{

	private XListView lv_history_entrust;
	/**
	 * Created at field initialisation and handed to the adapter, so filling this same instance and
	 * notifying the adapter updates the rows.
	 */
	private List<HistoryEntrustResult.HistoryEntrustInfo> list = new ArrayList<HistoryEntrustResult.HistoryEntrustInfo>();
	private HistoryEntrustInfoAdapter adapter;
	private String id;
	private ImageView iv_title_left;
	
	private TextView tv_title_middle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_history_entrust);
		super.onCreate(savedInstanceState);
		initView();
		// Read after initView but before initData, so initData can see it.
		id = getIntent().getStringExtra("id");
		initData();
	}

	private void initView() {
		lv_history_entrust = (XListView) findViewById(R.id.lv_history_entrust);
		tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
		tv_title_middle.setText("历史委托");
		iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
		iv_title_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Both pull-to-refresh and pull-to-load-more are enabled. Gestures call onRefresh and
		// onLoadMore on this activity through setXListViewListener.
		lv_history_entrust.setPullLoadEnable(true);
		lv_history_entrust.setPullRefreshEnable(true);
		lv_history_entrust.setXListViewListener(this);
		adapter = new HistoryEntrustInfoAdapter(mContext, list);
		lv_history_entrust.setAdapter(adapter);
	}

	@Override
	protected void addToList() {
		// Registers with the application object only when it is present.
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
	 * Stops whichever pull indicator is running and records the current time as the last refresh.
	 */
	private void onFinish() {
		lv_history_entrust.stopRefresh();
		lv_history_entrust.stopLoadMore();
		lv_history_entrust.setRefreshTime(CommonUtils.getCurrentTime(mContext));
	}
	private void initData(){
	}
}
