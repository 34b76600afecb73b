/*
 * Lets the user search projects by name and hands the chosen one back to the calling activity.
 * Each edit of the search field clears the list and posts the current text to the project-list
 * endpoint. The callback drops any reply whose query no longer matches the field, so only the
 * latest search fills the shared mDatas list that PlotAdapter shows. Picking a row or tapping
 * cancel writes extras into mIntent (created in initData), sets result code 1 and finishes; the
 * isCancel extra tells the caller which of the two happened.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.PlotAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.PlotBean;
import com.valmedex.zhengzhou.newversion.bean.RobRequestBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.EditUtils;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class SelectPlotActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_human;
    private TextView tv_center;
    private ImageView iv_news;
    private TextView tv_right;
    private EditText et_search;
    private ImageView iv_del;
    private TextView tv_cancle;
    private XRecyclerView mRecyclerView;
    private Intent mIntent;
    private String mProjectInfoId;
    private String mProjectName;
    /**
     * PlotAdapter holds this same list, so it is cleared and refilled in place rather than
     * replaced, and notifyDataSetChanged is needed each time for the rows to redraw.
     */
    private List<PlotBean.DataBean> mDatas=new ArrayList<>();
    private PlotAdapter plotAdapter;
    @Override
    protected void initTitle() {
        iv_human= (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center= (TextView) findViewById(R.id.tv_center);
        tv_center.setText("选择小区");
        iv_news= (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right= (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_plot;
    }

    @Override
    protected void initView() {
        et_search= (EditText) findViewById(R.id.et_search);
        EditUtils.getFocus(et_search);
        et_search.addTextChangedListener(textWatcher);
        iv_del= (ImageView) findViewById(R.id.iv_del);
        iv_del.setOnClickListener(this);
        tv_cancle= (TextView) findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        mRecyclerView = (XRecyclerView) findViewById(R.id.xrv_wait_houses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        plotAdapter = new PlotAdapter(this, mDatas);
        mRecyclerView.setAdapter(plotAdapter);
        // Pull-to-refresh is off, so the list reloads only when the search text changes.
        mRecyclerView.setPullRefreshEnabled(false);
        plotAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // The cast expects the adapter to pass each row's PlotBean.DataBean as data.
                PlotBean.DataBean bean= (PlotBean.DataBean) data;
                mProjectInfoId = bean.getProjectInfoId();
                mProjectName = bean.getProjectName();
                mIntent.putExtra("projectId",mProjectInfoId);
                mIntent.putExtra("projectName",mProjectName);
                // A selection reports isCancel true and the cancel button reports false; both use
                // result code 1, so the caller needs this extra to tell them apart.
                mIntent.putExtra("isCancel",true);
                mIntent.putExtra("inDistrictNm",bean.inDistrictNm);
                setResult(1,mIntent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The item click and cancel handlers both write into mIntent, so they rely on this having
        // run before any click.
        mIntent = new Intent();
    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon shows only while there is text; INVISIBLE keeps its layout space.
            if(!TextUtils.isEmpty(s.toString())){
                iv_del.setVisibility(View.VISIBLE);
            }else{
                iv_del.setVisibility(View.INVISIBLE);
            }
            // Old results vanish at once, so the list stays empty until the matching reply
            // arrives, or stays empty if the request fails.
            mDatas.clear();
            plotAdapter.notifyDataSetChanged();
            // Runs on every change, including the clear done by iv_del, so typing "ab" sends two
            // requests, one for "a" and one for "ab".
            getHttpRequest(s);
        }
    };
    private void getHttpRequest(Editable s) {
        // Captured so the callback can compare the query it was sent for with the field's text
        // when the reply arrives.
        final String search = s.toString();
        RobRequestBean bean = new RobRequestBean();
        // An empty query leaves the name unset, so the request carries no name filter.
        if (!TextUtil.isEmpty(search)) {
            bean.setName(search);
        }
        String url = "/houseKeeper/v1/getProjectListByName";
        HttpHelper.postJson(url, JSON.toJSONString(bean), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                // Replies to superseded queries are dropped: if the "a" reply comes back after the
                // user typed "ab", "a" ≠ "ab" and the list waits for the "ab" reply.
                if (!search.equals(et_search.getText().toString())) {
                    return;
                }
                RecyclerViewUtils.setHideHeader(mRecyclerView);
                Gson gson=new Gson();
                PlotBean plotBean = gson.fromJson(response, PlotBean.class);
                boolean success = plotBean.isSuccess();
                String errorMsg = plotBean.getErrorMsg();
                if(success){
                    List<PlotBean.DataBean> data = plotBean.getData();
                    // Cleared again because two replies can match the same text, for example after
                    // typing "a", deleting it and typing "a" again; without this, both sets of
                    // rows would be appended.
                    mDatas.clear();
                    if (data != null && data.size() > 0) {
                        mDatas.addAll(data);
                    } else {
                        // A successful reply with null or empty data leaves the list empty and
                        // shows a toast.
                        ToastUtil.showToast("没有更多数据了!");
                    }
                    plotAdapter.notifyDataSetChanged();
                }else{
                    // When success is false, the server's errorMsg is toasted and the list stays
                    // as the last edit left it, which is empty.
                    ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_human:
                // The back arrow finishes without setResult, so the caller gets no extras on this
                // path.
                finish();
                break;
            case R.id.iv_del:
                // Clearing the text fires afterTextChanged, which hides this icon and reruns the
                // search with an empty query.
                et_search.setText("");
                break;
            case R.id.tv_cancle:
                // mProjectInfoId and mProjectName are assigned only in the item click handler, and
                // that handler finishes the activity right away.
                mIntent.putExtra("projectId",mProjectInfoId);
                mIntent.putExtra("projectName",mProjectName);
                mIntent.putExtra("isCancel",false);
                setResult(1,mIntent);
                finish();
                break;
        }
    }
}
