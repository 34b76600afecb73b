/*
 * Shows a paged, searchable list of entrust contracts and opens the details of a tapped one. The
 * search text is stored in mStrSearch when the keyboard search action fires, and refresh and
 * load-more reuse it with the shared pageNum counter. getHttpData posts the page number and search
 * text; a page-1 reply replaces the list, while later pages are appended. Each request records the
 * page it asked for, so replies that no longer match pageNum are dropped and a failed later page
 * rolls the counter back.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.EntrustAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.EntrustContractBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.EditUtils;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.TextMatterUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 委托协议列表
 */

public class EntrustContractActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Pages start at 1; load-more raises this before its request, and a failure lowers it again.
     */
    private int pageNum = 1;
    private EditText mSearch;
    private ImageView mIvDel;
    private XRecyclerView mXrvEntrust;
    private EntrustAdapter mEntrustAdapter;
    /**
     * The adapter is given this list, so it is changed in place and the adapter notified rather
     * than replaced.
     */
    private List<EntrustContractBean.DataBean> list = new ArrayList<>();
    private RelativeLayout mRlNoEntrust;
    /**
     * Null until the first search action, so the first load sends null as searchCondition.
     */
    private String mStrSearch;

    @Override
    protected void initTitle() {
        ImageView ivHuman = (ImageView) findViewById(R.id.iv_human);
        ivHuman.setOnClickListener(this);

        mSearch = (EditText) findViewById(R.id.et_search);
        mSearch.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mSearch = (EditText) findViewById(R.id.et_search);
        mSearch.setOnClickListener(this);

        mIvDel = (ImageView) findViewById(R.id.iv_del);
        mIvDel.setOnClickListener(this);
        EditUtils.setTextContentMonitoring(mSearch,mIvDel);

        mXrvEntrust = (XRecyclerView) findViewById(R.id.xrv_entrust);
        // This activity is passed in and answers the list's pull gestures through onRefresh and
        // onLoadMore.
        RecyclerViewUtils.setAttribute(mXrvEntrust, this);

        mEntrustAdapter = new EntrustAdapter(this, list);
        mXrvEntrust.setAdapter(mEntrustAdapter);

        mEntrustAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // The adapter hands back the whole list as the item, so it is cast back and
                // indexed by position.
                List<EntrustContractBean.DataBean> data = (List) item;
                Intent intent = new Intent(mContext, EntrustContractDetailsActivity.class);
                intent.putExtra("contractId",TextMatterUtils.isTextIsEmpty(data.get(position).contractId));
                startActivity(intent);
            }
        });

        mRlNoEntrust = (RelativeLayout) findViewById(R.id.rl_no_entrust);
    }

    @Override
    protected void initData() {
        showLoading();
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Text is read and a request is made only for IME_ACTION_SEARCH.
                // The stored text is reused by refresh and load-more.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mStrSearch = mSearch.getText().toString().trim();
                    pageNum = 1;
                    showLoading();
                    getHttpData(mStrSearch);
                    SystemInfoUtils.getHideKeyBoard(mContext);
                    return true;
                }
                return false;
            }
        });

        // The first load asks for page 1 with no search text.
        getHttpData(mStrSearch);
    }

    /*************************** 联网获取数据 ********************************/
    private void getHttpData(String strSearch) {
        Map<String, String> paramMap = HttpHelper.getParamMap();
        // Records which page this request is for: if load-more has raised pageNum to 3 and a
        // refresh sets it back to 1 before page 3 returns, the page 3 reply is ignored because 3
        // is no longer 1.
        final int requestPage = pageNum;
        paramMap.put("pageNum", requestPage + "");
        paramMap.put("searchCondition", strSearch);

        HttpHelper.postJson("/work/sfContractAppAction/sfContractList", GsonUtils.toJsonString(paramMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Only a failed later page that is still current is rolled back: page 2 failing
                // brings pageNum back to 1, so the next load-more asks for page 2 again.
                if (requestPage > 1 && requestPage == pageNum) {
                    pageNum--;
                }
                RecyclerViewUtils.setNoInterData(mXrvEntrust,mRlNoEntrust);
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                // The refresh header is hidden before the stale check, so it closes even when the
                // reply is dropped.
                RecyclerViewUtils.setHideHeader(mXrvEntrust);
                if (requestPage != pageNum) {
                    return;
                }
                EntrustContractBean listBean = GsonUtils.toObject(response, EntrustContractBean.class);
                if (listBean.success) {
                    // Page 1 clears the list first, so a refresh or new search replaces the rows
                    // instead of adding to them.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    List<EntrustContractBean.DataBean> data = listBean.data;
                    if (data != null && data.size() > 0) {
                        RecyclerViewUtils.showData(mXrvEntrust,mRlNoEntrust);
                        list.addAll(data);
                        mEntrustAdapter.notifyDataSetChanged();
                    } else {
                        // The current page number is passed along when a reply has no rows.
                        RecyclerViewUtils.setNoData(mXrvEntrust,mRlNoEntrust,pageNum);
                    }

                } else {
                    // Same rollback as a network error; the earlier return ensures this reply is
                    // for the current page.
                    if (requestPage > 1) {
                        pageNum--;
                    }
                    ToastUtil.showToast(listBean.error);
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

            case R.id.et_search://搜索
                EditUtils.getFocus(v);
                break;

            case R.id.iv_del://清空数据
                // Clearing the box leaves mStrSearch and the list as they were; the old search
                // stays in use until the next search action.
                mSearch.setText("");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 with the last search text.
        pageNum = 1;
        getHttpData(mStrSearch);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the reply can be checked against it and appended.
        pageNum++;
        getHttpData(mStrSearch);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrust_contract;
    }

}
