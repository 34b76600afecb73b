/*
 * Shows a history menu screen with a back arrow and entry rows. All of them share this activity's
 * onClick, keyed by view id. A tap on the assignment entry opens MyHistoryAssignmentActivity, and
 * the back arrow closes the screen.
 */
package com.valmedex.zhengzhou.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;

public class MyHistoryActivity extends BaseActivity implements View.OnClickListener{
	private ImageView back;
	private TextView title;
	private LinearLayout myhistory_assignment,myhistory_home;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myhistory);
		title=(TextView)findViewById(R.id.tv_title_middle);
		back = (ImageView)findViewById(R.id.iv_title_left);
		myhistory_assignment=(LinearLayout) findViewById(R.id.myhistory_assignment);
		myhistory_home=(LinearLayout) findViewById(R.id.myhistory_home);
		myhistory_assignment.setOnClickListener(this);
		myhistory_home.setOnClickListener(this);
		title.setText(getResources().getString(R.string.my_history));
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_title_left:
			finish();
			break;
		case R.id.myhistory_assignment:
			startActivity(new Intent(this, MyHistoryAssignmentActivity.class));
			break;
		}
	}

	/**
	 * BaseActivity hook that registers this screen with app, but only when app has been set.
	 */
	@Override
	protected void addToList() {
		if(null!=app){
			app.addActivity(this);
		}
	}
}
