/*
 * Shows a paged list of customers that can be grabbed and lets the user claim one. initData posts
 * the current pageNum to the grab-list endpoint: page 1 replaces robDatas and later pages append
 * to it. pageNum is set by onRefresh and onLoadMore, which the XRecyclerView calls, and onRestart
 * reloads page 1. Tapping a row calls getRobGuest, which posts the row's id with type "2". On
 * success that row is greyed out and, when the reply has a message, a dialog opens
 * OrderLookHouseActivity for that id. The right title button opens YiRobGuestActivity and closes
 * this screen.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.RobGuestAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.RobGuestListBean;
import com.valmedex.zhengzhou.newversion.bean.RobRequestBean;
import com.valmedex.zhengzhou.newversion.interf.OnViewListener;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RobGuestActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {


    private ImageView iv_human, iv_news;
    private TextView tv_center, tv_right;
    private XRecyclerView mRecyclerView;
    private RobGuestAdapter robGuestAdapter;
    private RobGuestListBean robGuestListBean;
    private RelativeLayout mNoData;
    private LinearLayout mLlNoGust;
    /**
     * One-based page index. onLoadMore raises it before the request and onError lowers it again,
     * so a failed page is asked for again on the next load.
     */
    private int pageNum = 1;
    /**
     * Handed to the adapter when it is built; the code changes it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<RobGuestListBean.DataBean> robDatas = new ArrayList<>();
    /**
     * Holds the id of the most recent grab request; the reply handler reads its own captured copy
     * instead.
     */
    private String mId;

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("抢客");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("我的");
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        mLlNoGust = (LinearLayout) findViewById(R.id.ll_no_gust);
        mRecyclerView = (XRecyclerView) findViewById(R.id.xrv_wait_houses);
        RecyclerViewUtils.setAttribute(mRecyclerView, this);
        robGuestAdapter = new RobGuestAdapter(getApplicationContext(), true, robDatas);
        mRecyclerView.setAdapter(robGuestAdapter);
        robGuestAdapter.setOnViewClickListener(new OnViewListener() {
            @Override
            public void onViewClick(View view, int position, Object data) {
                onEvent(mContext, "a_hp_cfa_list");
                // Guards the lookup in getRobGuest, which indexes robDatas and would throw on an
                // empty list.
                if (robDatas.size() > 0) {
                    getRobGuest(view, position);
                } else {
                    ToastUtil.showToast("数据异常");
                }

            }
        });
        // The spinner stays up until one of the list callbacks in initData hides it.
        showLoading();
    }

    private void getRobGuest(View view, int position) {
        RobRequestBean bean = new RobRequestBean();
        // The row index is position - 1, so a tap that reports position 1 grabs robDatas.get(0).
        mId = robDatas.get(position - 1).getId();
        final String grabId = mId;
        bean.setId(mId);
        bean.setType("2");
        String jsonString = JSON.toJSONString(bean);
        // Unlike the list request, the grab is sent as a form field named "data" whose value is
        // the JSON text of the bean.
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("data", jsonString);
        HttpHelper.postString("/houseKeeper/v1/grabOrder", paramMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络异常，请重试");
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                String success = jsonObject.optString("success");
                String errorMsg = jsonObject.optString("errorMsg");
                if (success.equals("true")) {
                    // Greys out the row view the adapter passed in and makes it unfocusable, to
                    // mark it as grabbed; nothing in robDatas records this.
                    view.setFocusable(false);
                    view.setBackgroundResource(R.color.gray);
                    String data = jsonObject.optString("msg");
                    // The dialog, and so the way on to OrderLookHouseActivity, appears only when
                    // "msg" is non-empty; otherwise the user sees only the greyed row.
                    if (!TextUtils.isEmpty(data)) {
                        DialogUtils.getCommitDialog(mContext, data, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, OrderLookHouseActivity.class);
                                // This uses the id captured when the request was sent, so a grab
                                // started in between does not change which order opens.
                                intent.putExtra("id", grabId);
                                mContext.startActivity(intent);
                            }
                        }).show();
                    }
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        // Reloads page 1 each time the user comes back to this screen, for example from
        // OrderLookHouseActivity.
        super.onRestart();
        onRefresh();
    }

    @Override
    protected void initData() {
        RobRequestBean bean = new RobRequestBean();
        bean.setPageNum(pageNum + "");
        String jsonString = JSON.toJSONString(bean);
        HttpHelper.postJson("/work/tenantManager/v1/grabTenantList", jsonString, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Example: onLoadMore moved pageNum from 2 to 3, the request failed, and pageNum
                // goes back to 2. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                RecyclerViewUtils.setNoInterData(mRecyclerView, mNoData);
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                RecyclerViewUtils.setHideHeader(mRecyclerView);
                robGuestListBean = com.alibaba.fastjson.JSONObject.parseObject(response, RobGuestListBean.class);
                if (robGuestListBean.isSuccess()) {
                    // Clearing only for page 1 lets a refresh replace the list, while later pages
                    // add to it.
                    if (pageNum == 1) {
                        robDatas.clear();
                    }
                    // An empty or null data list adds nothing. After a page-1 clear the list stays
                    // empty, and notifyDataSetChanged below shows that.
                    if (robGuestListBean.getData() != null && robGuestListBean.getData().size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoData.setVisibility(View.GONE);
                        mLlNoGust.setVisibility(View.GONE);
                        robDatas.addAll(robGuestListBean.getData());
                    } else {
                        RecyclerViewUtils.setNoData(mRecyclerView, mNoData, pageNum);
                        mLlNoGust.setVisibility(View.GONE);
                    }
                    // Runs for both branches, so a cleared page 1 with no rows also updates the
                    // view. A reply with success false changes neither the list nor the view.
                    robGuestAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_right:
                onEvent(mContext, "a_hp_cfa_pcs");
                startActivity(new Intent(this, YiRobGuestActivity.class));
                // Closes this list after opening the grabbed-customer screen, so going back from
                // there does not return here.
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robguest_list;
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again at page 1, so initData clears robDatas when the reply
        // arrives.
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        initData();
    }
}
