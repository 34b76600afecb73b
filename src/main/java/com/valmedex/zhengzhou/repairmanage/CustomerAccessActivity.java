/*
 * Shows the MaintainOrdersDto list passed in the "accessList" extra in a ListView through
 * RepairAccessAdapter, with a title and a back image that closes the activity through onClick.
 */
package com.valmedex.zhengzhou.repairmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.RepairAccessAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.app.repair.dto.MaintainOrdersDto;
import org.app.repair.dto.RepairOrdersDto;

/**
 * 用户评价
 */
public class CustomerAccessActivity extends BaseActivity implements
		View.OnClickListener {

	private List<MaintainOrdersDto> accessList = new ArrayList<MaintainOrdersDto>();
	private ListView lv_customer_access;
	private RepairAccessAdapter adapter;
	private RepairOrdersDto data = new RepairOrdersDto();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_customer_access);
		super.onCreate(savedInstanceState);
		
		// Replaces the empty initial list; if the extra is absent, getSerializableExtra returns
		// null and the adapter receives null.
		accessList = (List<MaintainOrdersDto>) this.getIntent().getSerializableExtra("accessList");
		initView();
	}

	private void initView() {
		TextView tv = (TextView) this.findViewById(R.id.tv_title_middle);
		tv.setText("用户评价");
		ImageView back = (ImageView) this.findViewById(R.id.iv_title_left);
		lv_customer_access = (ListView) this.findViewById(R.id.lv_customer_access);
		adapter = new RepairAccessAdapter(mContext, accessList);
		lv_customer_access.setAdapter(adapter);
		adapter.setData(accessList);
		adapter.notifyDataSetChanged();
		// The activity itself listens to the back image; onClick dispatches on view id, and any
		// other id does nothing.
		back.setOnClickListener(this);
	}

	@Override
	protected void addToList() {
		// Registers this activity with app only when app is non-null.
		if (app != null) {
			app.addActivity(CustomerAccessActivity.this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_left:
			finish();
			break;

		default:
			break;
		}

	}
}
