/*
 * Lists visit-appointment records for one tenant, house and room, with paging and pull-to-refresh.
 * initData reads the four identifiers from the launching Intent and loads page 1. getHttpData
 * posts them with pageNum and fills the shared list that the adapter displays. onRefresh and
 * onLoadMore change pageNum before each request. Returning to the screen through onRestart reloads
 * from page 1.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.AboutRecordAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.AboutRecordBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The activity handles the back icon and is also the list's refresh and load-more listener.
 */
public class AboutRecordActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener{

    private XRecyclerView mXrvAboutlist;
    private AboutRecordAdapter mRecordAdapter;
    //无数据布局
    private RelativeLayout mNoData;
    //租客id
    private String tenantId;
    //租客电话
    private String tenantPhone;
    //业主房间id
    private String houseId;
    //房间bId
    private String roomId;

    private ImageView iv_human;
    private TextView tv_center;
    private ImageView iv_news;
    private TextView tv_right;

    //加载第几页
    private int pageNum=1;
    /**
     * The adapter gets this same list, so rows change only through clear/addAll followed by
     * notifyDataSetChanged.
     */
    private List<AboutRecordBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_record;
    }

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);

        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("约看记录");

        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);

    }

    @Override
    protected void initView() {
        mNoData = (RelativeLayout) findViewById(R.id.rl_no_data);

        mXrvAboutlist = (XRecyclerView) findViewById(R.id.xrv_aboutlist);
        // The activity itself is passed to the list setup helper here, and the adapter then takes
        // the shared list.
        RecyclerViewUtils.setAttribute(mXrvAboutlist, this);
        //绑定适配器
        mRecordAdapter = new AboutRecordAdapter(mContext, list);

        // Row taps only record an analytics event; they do not open anything.
        mRecordAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object object) {
                //统计约看列表点击事件
                BaseActivity.onEvent(mContext, "a_hp_appt_apptlist_list");
            }
        });
        mXrvAboutlist.setAdapter(mRecordAdapter);
        mRecordAdapter.notifyDataSetChanged();

    }


    //重新刷新
    @Override
    protected void onRestart() {
        // Reloads page 1 whenever the activity comes back from the stopped state, so the list is
        // fetched again after another screen closes.
        super.onRestart();
        onRefresh();
    }

    @Override
    protected void initData() {
        //加载动画初始化
        showLoading();

        // getStringExtra returns null for any missing extra, and those nulls are sent as they are
        // in the request parameters.
        Intent intent = getIntent();
        //租客id
        tenantId = intent.getStringExtra("tenantId");
        //租客电话
        tenantPhone = intent.getStringExtra("tenantPhone");
        //业主房间id
        houseId = intent.getStringExtra("houseId");
        //房间bId
        roomId = intent.getStringExtra("roomId");
        getHttpData();
    }

    /**
     * Sends the four identifiers with pageNum; page 1 replaces the list and later pages append to
     * it.
     */
    private void getHttpData() {
        Map<String, String> params = HttpHelper.getParamMap();
        params.put("pageNum", pageNum + "");
        params.put("tenantId", tenantId);
        params.put("tenantPhone", tenantPhone);
        params.put("houseId", houseId);
        params.put("roomId", roomId);

       HttpHelper.postJson("/houseKeeper/tenantManager/getListTenantVisitHousePlan", JsonUtil.toJsonString(params),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideLoading();
                        RecyclerViewUtils.setHideHeader(mXrvAboutlist);
                        // Undoes the load-more increment so the same page is requested again next
                        // time, for example 3 falls back to 2.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // String.valueOf shows "null" in the toast when the exception carries no
                        // message.
                        ToastUtil.showToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        hideLoading();
                        RecyclerViewUtils.setHideHeader(mXrvAboutlist);
                        // Parsed with a new Gson instance directly, unlike the request body, which
                        // JsonUtil builds.
                        AboutRecordBean record = new Gson().fromJson(s, AboutRecordBean.class);
                        if (record.success){
                            // The list is cleared only after a successful page-1 response, so a
                            // failed refresh leaves the old rows on screen.
                            if (pageNum==1){
                                list.clear();
                                mRecordAdapter.notifyDataSetChanged();
                            }
                            if (record.data!=null&&record.data.size()>0){
                                list.addAll(record.data);
                                mRecordAdapter.notifyDataSetChanged();
                            }else {
                                // An empty page shows the no-data state; here pageNum is not
                                // rolled back.
                                RecyclerViewUtils.setNoData(mXrvAboutlist, mNoData,pageNum);
                            }
                        }else {
                            // When success is false the server's errorMsg is shown in a toast and
                            // the list is left unchanged.
                            ToastUtil.showToast(record.errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_human) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging at page 1; onRestart also takes this path.
        pageNum=1;
        getHttpData();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getHttpData();
    }
}
