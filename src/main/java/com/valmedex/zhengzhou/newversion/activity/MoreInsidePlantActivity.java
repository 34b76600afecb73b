/*
 * Lists indoor facilities in a vertical RecyclerView. Callers start the screen through
 * actionStart, which keeps the list in a static field instead of putting it in the intent.
 * initView then hands that list to MoreInsidePlantAdapter, and initData does nothing. The back
 * arrow closes the screen.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.adapter.MoreInsidePlantAdapter;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.InsidePlantBean;

import java.util.List;

public class MoreInsidePlantActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This field is shared by every instance and keeps its value after the screen closes. It holds
     * whatever the latest actionStart call stored, and it is null if the screen is launched some
     * other way before any such call.
     */
    private static List<InsidePlantBean> sPlantBeanList;
    private ImageView iv_news;
    private TextView tv_right;
    private TextView tv_center;
    private ImageView iv_human;
    private RecyclerView mRvMoreInside;

    /**
     * The list must be stored before startActivity, because the new instance reads it only when it
     * builds its views.
     */
    public static void actionStart(Context context, List<InsidePlantBean> insidePlantBeanList) {
        sPlantBeanList = insidePlantBeanList;
        Intent intent = new Intent(context, MoreInsidePlantActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {

        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("室内设施");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mRvMoreInside = (RecyclerView) findViewById(R.id.rv_more_inside);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        mRvMoreInside.setLayoutManager(linearLayoutManager);
        // The adapter receives the static list as it stands at this moment, and nothing here tells
        // the adapter about later changes to it.
        MoreInsidePlantAdapter moreInsidePlantAdapter=new MoreInsidePlantAdapter(mContext,sPlantBeanList);
        mRvMoreInside.setAdapter(moreInsidePlantAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inside_plant;
    }
}
