/*
 * Shows the signed-in user's private house listings as a paged list that can be searched and
 * refreshed, and opens the detail or add-house page from it. Pull-to-refresh, load-more, the
 * keyboard search action and every return to the screen all go through getHttpData. That method
 * posts the current page number and search word and then either replaces or extends the shared
 * list that the adapter displays. pageNum and mStrSearch are shared by all of these paths. A
 * failed request for a later page moves pageNum back so the same page is asked for again.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.SiPanBean;
import com.valmedex.zhengzhou.bean.SipanListBean;
import com.valmedex.zhengzhou.bean.SipanListResult;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.SiPanAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.EditUtils;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私盘列表
 */
public class PrivateHouseActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private XRecyclerView mXrvSipanList;
    /**
     * 1-based page counter sent to the server. It is set to 1 by refresh and search and raised by
     * load-more. It is lowered again when a later page fails, so a failed load-more for page 3
     * leaves it at 2.
     */
    private int pageNum = 1;
    /**
     * Backing list handed to the adapter by reference. It is only cleared or appended in place,
     * never reassigned, so notifyDataSetChanged shows its current contents.
     */
    private List<SipanListBean> list = new ArrayList<>();
    private RelativeLayout mNoData;
    private SiPanAdapter mAdapter;
    private EditText mEtSearch;
    private ImageView mIvDel;
    private ImageView iv_human, iv_news;
    private TextView tv_center, tv_right;
    /**
     * Stays null until the first keyboard search. getHttpData sends an empty searchWord for null
     * or empty text, so the first load is unfiltered.
     */
    private String mStrSearch;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PrivateHouseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sipan;
    }

    @Override
    protected void initTitle() {
        iv_human = findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("私盘");
        iv_news = findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加房源");
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 whenever the screen comes back into view, for example after the detail or
        // add-house page closes.
        onRefresh();
    }

    @Override
    protected void initView() {
        mNoData = findViewById(R.id.rl_no_data);
        mEtSearch = findViewById(R.id.et_search);
        mIvDel = findViewById(R.id.iv_del);
        mIvDel.setOnClickListener(this);
        EditUtils.setTextContentMonitoring(mEtSearch, mIvDel);
        mXrvSipanList = findViewById(R.id.xrv_sipan_list);
        RecyclerViewUtils.setAttribute(mXrvSipanList, this);
        mAdapter = new SiPanAdapter(mContext, list);
        mXrvSipanList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object Data) {
                // Logs this event key before reading the clicked item.
                PrivateHouseActivity.this.onEvent(mContext,"a_hp_privh_list");
                // The adapter passes the clicked row object, cast here to read the ids that the
                // detail page receives.
                SipanListBean bean = (SipanListBean) Data;
                Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                intent.putExtra("houseId", bean.getHouseId());
                intent.putExtra("recordcreatorid", bean.getRecordcreatorid());
                intent.putExtra("isPublic", false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is logged for every editor action, not only the search key, because it
                // comes before the actionId check.
                onEvent(mContext,"a_hp_privh_search");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否点击输入法的搜索按钮
                    mStrSearch = mEtSearch.getText().toString().trim();
                    // Resetting to page 1 makes the response clear the list, so search results
                    // replace the earlier rows instead of being appended.
                    pageNum = 1;
                    showLoading();
                    getHttpData(mStrSearch);
                    SystemInfoUtils.getHideKeyBoard(mContext);
                    return true;
                }
                return false;
            }
        });
        // First load when the screen is built. mStrSearch is still null here, so the request has
        // an empty search word.
        getHttpData(mStrSearch);
    }

    private void getHttpData(String searchWord) {
        SiPanBean bean = new SiPanBean();
        // Captures the page this request asks for. The callbacks compare it with pageNum, which
        // may have changed meanwhile. If a load-more for page 2 fails after a refresh has set
        // pageNum to 1, pageNum is left at 1.
        final int requestPage = pageNum;
        bean.setPageNum(pageNum + "");
        if (!TextUtils.isEmpty(searchWord)) {
            bean.setSearchWord(searchWord);
        } else {
            bean.setSearchWord("");
        }
        HttpHelper.postJson("/houseKeeper/houseManager/getListHousePrivate", JsonUtil.toJsonString(bean), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Steps the page back only when this was a later page and no refresh or search has
                // reset the counter since it was sent.
                if (requestPage > 1 && pageNum == requestPage) pageNum--;
                RecyclerViewUtils.setNoInterData(mXrvSipanList, mNoData);
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                RecyclerViewUtils.setHideHeader(mXrvSipanList);//隐藏回调中刷新头
                Gson gson = new Gson();
                SipanListResult result = gson.fromJson(response, SipanListResult.class);
                List<SipanListBean> data = result.data;
                if (result.success) {
                    // Checks the live pageNum, not requestPage. A first-page response clears the
                    // old rows, and later pages are appended after them.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    if (data != null && data.size() > 0) {
                        RecyclerViewUtils.showData(mXrvSipanList, mNoData);//请求接口判断是否显示暂无数据
                        list.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or missing data list goes to the helper along with the page
                        // number. The current rows are not added to.
                        RecyclerViewUtils.setNoData(mXrvSipanList, mNoData, pageNum);
                    }
                } else {
                    // A server-reported failure undoes the page step in the same way as a network
                    // error, then shows the server's message.
                    if (requestPage > 1 && pageNum == requestPage) pageNum--;
                    ToastUtil.showToast(result.errorMsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human://点击返回
                finish();
                break;
            case R.id.iv_del:
                mEtSearch.setText("");
                break;
            // The add-house entry logs its event and opens the add page directly.
            case R.id.tv_right:
                onEvent(mContext,"a_hp_privh_addh");
                Intent intent = new Intent(mContext, AddNewHouseActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the server whether another house may be added and opens the add page only when the
     * success field is true. optBoolean reads a missing field as false, so the errorMsg text is
     * shown instead. Network errors are ignored without feedback.
     */
    private void addHouse() {
        HttpHelper.postJson("/houseKeeper/houseManager/checkHouseToplimit", JsonUtil.toJsonString(HttpHelper.getParamMap()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) throws JSONException {
                JSONObject object = new JSONObject(response);
                boolean isSuccess = object.optBoolean("success");
                String errorMsg = object.optString("errorMsg");
                if (isSuccess) {
                    Intent intent = new Intent(mContext, AddNewHouseActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // 刷新数据
        pageNum = 1;
        // Restarts from page 1 with the last submitted search word, not the text currently typed.
        getHttpData(mStrSearch);
    }

    @Override
    public void onLoadMore() {
        // 加载更多数据
        pageNum++;
        // Requests the next page with the same search word, and the response appends its rows.
        getHttpData(mStrSearch);
    }
}
