/*
 * Hub screen with four text entries, each starting another history activity, plus a back arrow
 * that finishes it. It reads an "id" extra at creation, and addToList registers the screen with
 * the application object when one exists.
 */
package com.valmedex.zhengzhou.empty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;

public class HistoryActivity extends BaseActivity implements View.OnClickListener{

	private TextView tv_history_tenant,tv_history_entrust,tv_history_communication,tv_record;
	private ImageView iv_title_left;
	private TextView tv_title_middle;
	private Intent mIntent;
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views already exist when the base class
		// initialises.
		setContentView(R.layout.activity_history);
		super.onCreate(savedInstanceState);
		id = getIntent().getStringExtra("id");
		initView();
	}

	private void initView() {
		tv_record = (TextView) findViewById(R.id.tv_record);
		tv_history_entrust = (TextView) findViewById(R.id.tv_history_entrust);
		tv_history_tenant = (TextView) findViewById(R.id.tv_history_tenant);
		iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
		tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
		tv_history_communication = (TextView) findViewById(R.id.tv_history_communication);
		tv_title_middle.setText("历史");
		tv_history_tenant.setOnClickListener(this);
		tv_history_entrust.setOnClickListener(this);
		tv_record.setOnClickListener(this);
		iv_title_left.setOnClickListener(this);
		tv_history_communication.setOnClickListener(this);
	}

	@Override
	protected void addToList() {
		// Registration is skipped when app is null, so the screen still works without it.
		if (app != null) {
			app.addActivity(this);
		}
	}
	@Override
	public void onClick(View v) {
		// Each branch builds a fresh Intent with no extras and starts the target without waiting
		// for a result.
		switch(v.getId()){
		case R.id.iv_title_left:
			finish();
			break;
		case R.id.tv_record:
			mIntent = new Intent(mContext,SeeHouseHistoryActivity.class);
			startActivity(mIntent);
			break;
		case R.id.tv_history_communication:
			mIntent = new Intent(mContext,CommunicationActivity.class);
			startActivity(mIntent);
			break;
		case R.id.tv_history_entrust:
			mIntent = new Intent(mContext,HistoryEntrustActivity.class);
			startActivity(mIntent);
			break;
		case R.id.tv_history_tenant:
			mIntent = new Intent(mContext,HistoryTenantActivity.class);
			startActivity(mIntent);
			break;	
		}
		
	}

}
