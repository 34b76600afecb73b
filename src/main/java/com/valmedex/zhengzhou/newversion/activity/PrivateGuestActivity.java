/*
 * Shows a paged list of private customers fetched from a server endpoint, with a search box and
 * filter toggles that change the query. initData wires the keyboard search action and loads page
 * one using the plain search text. Later searches, filter taps, refreshes, load-more and returning
 * to the screen send a composite word built by getConditionSearchWord from the text plus filter
 * segments. getHttpData posts that word with pageNum, then replaces or extends the list that is
 * shared with the adapter. Tapping a row opens a detail screen for that customer.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.SiKeAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.PrivateGuestBean;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.EditUtils;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PrivateGuestActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    private TextView tv_center, tv_right;
    private ImageView iv_human;
    private ImageView iv_news;
    private ImageView mIvDel;
    private RelativeLayout mNoData;
    private XRecyclerView mXrvSikeList;
    /**
     * Page sent with each request; reset to 1 before a fresh query, raised by load-more, and
     * stepped back when a request fails.
     */
    private int pageNum = 1;
    /**
     * mStrSearch holds the trimmed box text, and mSearchWord the composite word. Both stay null
     * until the first search or filter tap, so an early refresh sends an empty searchWord.
     */
    private String mSearchWord, mStrSearch;
    private SiKeAdapter mSiKeAdapter;
    private EditText mEtSearch;
    /**
     * Backing list handed to the adapter; the response handler clears it on page 1 and appends on
     * later pages.
     */
    private List<PrivateGuestBean.DataBean> list = new ArrayList<>();
    private LinearLayout mLlScreen;
    private ImageView mIvScreen;
    private TextView mTvScreen;
    /**
     * Whether the filter panel is currently expanded; flipped on each tap of the screen toggle.
     */
    private boolean isZhankai = false;
    private LinearLayout mLlCondition;
    private TextView tv_zhengzu;
    private TextView tv_hezu;
    private LinearLayout ll_gao;
    private LinearLayout ll_zhong;
    private LinearLayout ll_di;
    /**
     * Each filter segment is "/pinjie" while off and gets a value in front of it while on, so the
     * composite word keeps the same number of separators whatever is selected.
     */
    private String zhengzu = "/pinjie";
    private String hezu = "/pinjie";
    private String gao = "/pinjie";
    private String zhong = "/pinjie";
    private String di = "/pinjie";
    private View mVPrivateLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sike_list;
    }

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("私客");

        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("录入客户");
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mIvDel = (ImageView) findViewById(R.id.iv_del);
        mIvDel.setOnClickListener(this);
        mNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        EditUtils.setTextContentMonitoring(mEtSearch, mIvDel);

        mLlScreen = (LinearLayout) findViewById(R.id.ll_screen);
        mLlScreen.setOnClickListener(this);
        mIvScreen = (ImageView) findViewById(R.id.iv_screen);
        mTvScreen = (TextView) findViewById(R.id.tv_screen);
        mLlCondition = (LinearLayout) findViewById(R.id.ll_condition);

        tv_zhengzu = (TextView) findViewById(R.id.tv_zhengzu);
        tv_hezu = (TextView) findViewById(R.id.tv_hezu);
        ll_gao = (LinearLayout) findViewById(R.id.ll_gao);
        ll_zhong = (LinearLayout) findViewById(R.id.ll_zhong);
        ll_di = (LinearLayout) findViewById(R.id.ll_di);
        tv_zhengzu.setOnClickListener(this);
        tv_hezu.setOnClickListener(this);
        ll_gao.setOnClickListener(this);
        ll_zhong.setOnClickListener(this);
        ll_di.setOnClickListener(this);

        mVPrivateLine = findViewById(R.id.v_private_line);

        mXrvSikeList = (XRecyclerView) findViewById(R.id.xrv_sike_list);
        RecyclerViewUtils.setAttribute(mXrvSikeList, this);

        mSiKeAdapter = new SiKeAdapter(mContext, list);
        mXrvSikeList.setAdapter(mSiKeAdapter);
        // The value passed as viewType is used minus one as the list index, so a value of 1 opens
        // the first item; the extras are copied from that item.
        mSiKeAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data) {
                onEvent(mContext, "a_hp_pcs_list");
                Intent intent = new Intent(mContext, PrivateGuestDetailsActivity.class);
                intent.putExtra("tenantInfoId", "" + list.get(viewType - 1).tenantinfoid);
                intent.putExtra("tenantPhone", list.get(viewType - 1).tenantPhone);
                intent.putExtra("whereFrom", "sikeList");
                intent.putExtra("orderType", list.get(viewType - 1).orderType);
                intent.putExtra("mstId", ""+list.get(viewType - 1).mstId);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onEvent(mContext, "a_hp_pcs_search");
                // The analytics event above fires for any editor action, but only the search key
                // hides the keyboard, runs a query and consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemInfoUtils.getHideKeyBoard(mContext);
                    getConditionSearchWord();
                    return true;
                }
                return false;
            }
        });
        showLoading();
        // mStrSearch is still null here, so the first page is requested with an empty searchWord.
        getHttpData(mStrSearch);
    }

    private void getHttpData(String searchWord) {
        Map<String, String> map = HttpHelper.getParamMap();
        // A null or empty word is sent as an empty string, so the searchWord key is always
        // present.
        if (!TextUtils.isEmpty(searchWord))
            map.put("searchWord", searchWord);
        else
            map.put("searchWord", "");
        map.put("regionId", "");
        map.put("pageNum", pageNum + "");

        HttpHelper.postJson("/houseKeeper/tenantManager/getListTenantPrivate", JsonUtil.toJsonString(map), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; page 1 is left alone.
                if (pageNum > 1) pageNum--;
                RecyclerViewUtils.setNoInterData(mXrvSikeList, mNoData);
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                RecyclerViewUtils.setHideHeader(mXrvSikeList);
                PrivateGuestBean bean = new Gson().fromJson(response, PrivateGuestBean.class);
                if (bean.success) {
                    // Clearing only on page 1 makes a fresh query replace the rows, while later
                    // pages append to them.
                    if (pageNum == 1) list.clear();
                    List<PrivateGuestBean.DataBean> data = bean.data;
                    if (data != null && !data.isEmpty()) {
                        RecyclerViewUtils.showData(mXrvSikeList, mNoData);
                        list.addAll(data);
                        mSiKeAdapter.notifyDataSetChanged();
                    } else {
                        // The page number is passed so the helper can tell an empty first page
                        // from the end of a longer list.
                        RecyclerViewUtils.setNoData(mXrvSikeList, mNoData, pageNum);
                    }
                } else {
                    // When the call reports failure, the list and pageNum stay as they were and
                    // only the error text is shown.
                    ToastUtil.showToast(bean.errorMsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zhengzu:
                // Each filter tap flips the view's selected state, swaps its segment between
                // "/pinjie" and the valued form, and starts a new search from page 1.
                if (tv_zhengzu.isSelected()){
                    tv_zhengzu.setSelected(false);
                    zhengzu = "/pinjie";
                }else {
                    tv_zhengzu.setSelected(true);
                    zhengzu = "1/pinjie";
                }
                getConditionSearchWord();
                break;
            case R.id.tv_hezu:
                if (tv_hezu.isSelected()){
                    tv_hezu.setSelected(false);
                    hezu = "/pinjie";
                }else {
                    tv_hezu.setSelected(true);
                    hezu = "2/pinjie";
                }
                getConditionSearchWord();
                break;
            case R.id.ll_gao:
                if (ll_gao.isSelected()){
                    ll_gao.setSelected(false);
                    gao = "/pinjie";
                }else {
                    ll_gao.setSelected(true);
                    gao = "gao/pinjie";
                }
                getConditionSearchWord();
                break;
            case R.id.ll_zhong:
                if (ll_zhong.isSelected()){
                    ll_zhong.setSelected(false);
                    zhong = "/pinjie";
                }else {
                    ll_zhong.setSelected(true);
                    zhong = "zhong/pinjie";
                }
                getConditionSearchWord();
                break;
            case R.id.ll_di:
                if (ll_di.isSelected()){
                    ll_di.setSelected(false);
                    di = "/pinjie";
                }else {
                    ll_di.setSelected(true);
                    di = "di/pinjie";
                }
                getConditionSearchWord();
                break;
            case R.id.iv_del:
                // Clearing the box does not trigger a request; the list keeps its last results
                // until the next search.
                mEtSearch.setText("");
                break;
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_right:
                onEvent(mContext, "a_hp_pcs_add");
                // Opens the customer entry screen; when the user comes back, onRestart reloads
                // page 1.
                Intent intent = new Intent(this, AddSikeActivity.class);
                intent.putExtra("whereFrom", "xuqiudanXiangqing");
                intent.putExtra("isHideControl", false);
                startActivity(intent);
                break;
            case R.id.ll_screen:
                onEvent(mContext, "a_hp_pcs_filter");
                // Expanding shows the condition panel and hides the divider line, and collapsing
                // does the reverse, with the icon and label swapped to match.
                if (!isZhankai) {
                    isZhankai = true;
                    mIvScreen.setImageResource(R.drawable.shouqitiaojian);
                    mLlCondition.setVisibility(View.VISIBLE);
                    mTvScreen.setText("收起");
                    mVPrivateLine.setVisibility(View.GONE);
                } else {
                    isZhankai = false;
                    mIvScreen.setImageResource(R.drawable.shaixuanzhankai);
                    mLlCondition.setVisibility(View.GONE);
                    mTvScreen.setText("筛选");
                    mVPrivateLine.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This uses the composite word with the filter segments, and pageNum is reset here so the
        // response replaces the list.
        pageNum = 1;
        getHttpData(mSearchWord);
        // This runs right away, before the response arrives, so it only redraws the list as it is
        // now.
        mSiKeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the last composite query from page 1, so filters stay applied.
        pageNum = 1;
        getHttpData(mSearchWord);
    }

    @Override
    public void onLoadMore() {
        // Raises the page before the request. If the request fails, onError lowers it again.
        pageNum++;
        getHttpData(mSearchWord);
    }
    /**
     * Builds the composite word in a fixed order (text, "/pinjie", then the gao, zhong, di,
     * zhengzu and hezu segments) and requests page 1. For example, text "abc" with only gao on
     * gives "abc/pinjiegao/pinjie/pinjie/pinjie/pinjie/pinjie". With no text and no filters, the
     * word is "/pinjie" repeated six times.
     */
    private void getConditionSearchWord() {
        // The plain text is kept apart from the composite word.
        mStrSearch = mEtSearch.getText().toString().trim();
        mSearchWord = mStrSearch + "/pinjie" + gao + zhong + di + zhengzu + hezu;
        pageNum = 1;
        getHttpData(mSearchWord);
    }
}
