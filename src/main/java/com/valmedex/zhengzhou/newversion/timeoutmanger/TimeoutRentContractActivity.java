/*
 * Shows a paged, pull-to-refresh list of rent contracts fetched from a server endpoint, filtered
 * by a search text, an expiry window and a contract type. Every request goes through getRentList,
 * which reads the search box, the expireDay and contractType fields and the mPageNum counter.
 * setData then either replaces the adapter's rows (page 1) or appends them (later pages). Search,
 * both filter popups and pull-to-refresh reset mPageNum to 1 before requesting, load-more
 * increments it first, and the failure paths step it back. Tapping a row opens a lease web page or
 * an entrust detail screen, depending on the row's contract type.
 */
package com.valmedex.zhengzhou.newversion.timeoutmanger;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.activity.ContractWebViewActivity;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.RentContractListBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.PopupWindowHelper;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own click listener for the title, search and filter bars, and as the XRecyclerView
 * loading listener for refresh and load-more.
 */
public class TimeoutRentContractActivity extends BaseActivity implements View.OnClickListener, XRecyclerView
        .LoadingListener {

    private EditText mEtRentContract;
    private TextView mTvChoice;
    private ImageView mIvChoice;
    private View mLine;
    private TextView mTvAll;
    private ImageView mIvAll;
    private View mVPopBackground;
    private XRecyclerView mXrvContractList;
    private TimeoutRentContractAdapter mRentContractAdapter;
    private PopupWindow mPopupWindow;
    private PopupWindow mContractTypePop;
    private List<TimeoutBean> mContractTypeList;
    /**
     * 1-based page index sent with each request; page 1 means the list is replaced rather than
     * appended.
     */
    private int mPageNum = 1;
    /**
     * Expiry-window filter sent to the server; it holds the key of the chosen entry in the
     * showChoice popup, and the initial "2" matches that popup's second entry.
     */
    private String expireDay = "2";
    /**
     * Contract-type filter; the empty string matches the value of the first entry built in
     * initSortData, which is also the entry highlighted when the type popup opens.
     */
    private String contractType = "";
    private View mRlNoData;

    @Override
    protected void initTitle() {
        ImageView ivTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        mEtRentContract = (EditText) findViewById(R.id.et_rent_contract);
        ivTitleLeft.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeout_contract;
    }

    @Override
    protected void initView() {
        TextView tvSearchRentContract = (TextView) findViewById(R.id.tv_search_rent_contract);
        mXrvContractList = (XRecyclerView) findViewById(R.id.xrv_contract_list);
        mRlNoData = findViewById(R.id.rl_no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        mXrvContractList.setPullRefreshEnabled(true);
        mXrvContractList.setLoadingMoreEnabled(true);
        mXrvContractList.setLayoutManager(layoutManager);
        mXrvContractList.setLoadingListener(this);

        mRentContractAdapter = new TimeoutRentContractAdapter();
        mXrvContractList.setAdapter(mRentContractAdapter);
        // Rows whose contractType is neither "CF" nor "SF" fall through the switch, so tapping
        // them does nothing.
        mRentContractAdapter.setOnItemClickListener((data, position) -> {
            switch (data.contractType) {
                case "CF":
                    leaseDetails(data);
                    break;
                case "SF":
                    entrustDetails(data);
                    break;
            }

        });

        tvSearchRentContract.setOnClickListener(this);

        LinearLayout llChoice = (LinearLayout) findViewById(R.id.ll_choice);
        mTvChoice = (TextView) findViewById(R.id.tv_choice);
        mIvChoice = (ImageView) findViewById(R.id.iv_choice);
        llChoice.setOnClickListener(this);

        mLine = findViewById(R.id.v_line);

        LinearLayout llAll = (LinearLayout) findViewById(R.id.ll_all);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mIvAll = (ImageView) findViewById(R.id.iv_all);
        llAll.setOnClickListener(this);

        mVPopBackground = findViewById(R.id.v_pop_background);
    }

    /**
     * Opens the entrust detail screen for an "SF" row, passing its contract id and reminder id.
     */
    private void entrustDetails(RentContractListBean.RentContractBean data) {
        UIHelper.showEntrustContractDetails(mContext, data.cfContractId, data.reminderId);

    }

    /**
     * For a "CF" row, opens the contract web view: when isNeedModify is "0" it loads the
     * add-contract URL with three blank arguments and the existing contract id, otherwise the
     * contract detail URL.
     */
    private void leaseDetails(RentContractListBean.RentContractBean data) {
        Intent intent = new Intent(mContext, ContractWebViewActivity.class);
        if ("0".equals(data.isNeedModify)) {
            intent.putExtra(Constants.URL, WebUrl.getAddRentContractUrl("", "", "", data.cfContractId));

        } else {
            intent.putExtra(Constants.URL, WebUrl.getRentContractDetailUrl(data.cfContractId));
        }
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // initSortData fills mContractTypeList here, before any tap can reach showAll, which hands
        // that list to the popup adapter.
        showLoading();
        initSortData();
        getRentList();
    }

    /**
     * Type entries are built as (label, code), so key is the shown text and value is what goes
     * into contractType; the expiry entries in showChoice use the reverse order.
     */
    private void initSortData() {
        mContractTypeList = new ArrayList<>();
        mContractTypeList.add(new TimeoutBean("全部", ""));
        mContractTypeList.add(new TimeoutBean("委托", "SF"));
        mContractTypeList.add(new TimeoutBean("承租", "CF"));
    }

    private void getRentList() {

        // The search text is read on every request, so paging and filter changes keep whatever is
        // currently typed, trimmed of surrounding whitespace.
        String trim = mEtRentContract.getText().toString().trim();

        HttpHelper.postJson("/cfContract/cfContractWork/appWorkReminderCfContractList",
                HttpParams.getTimeoutRentParam(mPageNum, trim, expireDay, contractType), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // reset() is called in both callbacks so the list's pull or load-more indicator is
                // closed whatever the outcome.
                mXrvContractList.reset();
                // A failed load-more steps the page back so the next onLoadMore asks for the same
                // page again: page 3 fails, mPageNum returns to 2, and the next scroll requests 3.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                mXrvContractList.reset();
                setData(response);
            }
        });
    }

    /**
     * Chooses between replace and append by mPageNum: page 1 replaces the rows and toggles the
     * no-data view, later pages append.
     */
    private void setData(String response) {
        RentContractListBean listBean = GsonUtils.toObject(response, RentContractListBean.class);
        if (listBean.success) {
            List<RentContractListBean.RentContractBean> data = listBean.data;
            // An empty later page marks the end of the list; an empty first page shows the no-data
            // view and clears old rows, such as those left from a previous filter.
            if (data == null || data.isEmpty()) {
                if (mPageNum > 1) {
                    mXrvContractList.setNoMore(true);
                } else {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRentContractAdapter.clearData();
                }

            } else {
                if (mPageNum > 1) {
                    mRentContractAdapter.addData(data);
                } else {
                    mRlNoData.setVisibility(View.GONE);
                    mRentContractAdapter.setData(data);
                }
            }
        } else if (mPageNum > 1) {
            mPageNum--;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_search_rent_contract:
                getSearchData();
                break;
            case R.id.ll_choice:
                mTvChoice.setSelected(true);
                mIvChoice.setSelected(true);

                showChoice();
                break;
            case R.id.ll_all:
                mTvAll.setSelected(true);
                mIvAll.setSelected(true);
                showAll();
                break;

        }
    }

    /**
     * Builds the contract-type popup once and reuses it on later taps; dismissing it hides the dim
     * background view that showPpw made visible.
     */
    private void showAll() {
        if (mContractTypePop == null) {
            View view = View.inflate(mContext, R.layout.popwindow_contract_type, null);
            initPopContractTypeView(view, mContractTypeList);
            mContractTypePop = PopupWindowHelper.getMatchWrapPopupWindow(view);
            mContractTypePop.setOutsideTouchable(true);
            mContractTypePop.setFocusable(true);
            mContractTypePop.setOnDismissListener(() -> {
                mVPopBackground.setVisibility(View.GONE);
            });
        }

        showPpw(mContractTypePop);
    }

    private void initPopContractTypeView(View view, List<TimeoutBean> lists) {
        RecyclerView mRvContractType = (RecyclerView) view.findViewById(R.id.rv_contract_type);
        mRvContractType.setLayoutManager(new LinearLayoutManager(mContext));
        PopContractTypeAdapter popContractTypeAdapter = new PopContractTypeAdapter(mContext, lists);
        mRvContractType.setAdapter(popContractTypeAdapter);
        // Highlights the first entry, matching the initial empty contractType.
        popContractTypeAdapter.setSelectPosition(0);
        // Choosing a type restarts from page 1, with the entry's value as the filter and its key
        // as the bar label.
        popContractTypeAdapter.setOnItemClickListener((view1, position, data) -> {
            mContractTypePop.dismiss();
            mPageNum = 1;
            contractType = data.value;
            mTvAll.setText(data.key);
            showLoading();
            getRentList();
        });
    }

    /**
     * Toggles the popup: a tap while it is showing closes it, otherwise it drops below the divider
     * line and the dim background appears.
     */
    private void showPpw(PopupWindow ppw) {
        if (ppw.isShowing()) {
            ppw.dismiss();
        } else {
            ppw.showAsDropDown(mLine);
            mVPopBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the expiry-window popup on first use and reuses it afterwards.
     */
    private void showChoice() {
        if (mPopupWindow == null) {
            View view = View.inflate(mContext, R.layout.popwindow_bills, null);
            RecyclerView rvBillsType = (RecyclerView) view.findViewById(R.id.rv_bills_type);
            rvBillsType.setLayoutManager(new LinearLayoutManager(mContext));
            List<TimeoutBean> billTypeLists = new ArrayList<>();
            billTypeLists.add(new TimeoutBean("1", "15天内"));
            billTypeLists.add(new TimeoutBean("2", "30天内"));
            billTypeLists.add(new TimeoutBean("3", "45天内"));
            billTypeLists.add(new TimeoutBean("4", "60天内"));
            billTypeLists.add(new TimeoutBean("5", "逾期15天内"));
            billTypeLists.add(new TimeoutBean("6", "逾期15天以上"));
            TimeoutAdapter timeoutAdapter = new TimeoutAdapter(billTypeLists);
            // Entries here are (code, label), so key becomes expireDay and value becomes the bar
            // label; the list restarts at page 1.
            timeoutAdapter.setOnItemClickListener((data, position) -> {
                mPopupWindow.dismiss();
                mPageNum = 1;
                expireDay = data.key;
                mTvChoice.setText(data.value);
                showLoading();
                getRentList();
            });
            rvBillsType.setAdapter(timeoutAdapter);

            mPopupWindow = PopupWindowHelper.getMatchWrapPopupWindow(view);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(() -> {
                mVPopBackground.setVisibility(View.GONE);
            });
        }

        showPpw(mPopupWindow);
    }

    private void getSearchData() {
        mPageNum = 1;
        showLoading();
        getRentList();
    }

    /**
     * Pull-to-refresh reloads page 1 without calling showLoading, keeping the current search text
     * and both filters.
     */
    @Override
    public void onRefresh() {
        mPageNum = 1;
        getRentList();
    }

    /**
     * Increments before requesting; both failure paths in getRentList and setData undo it.
     */
    @Override
    public void onLoadMore() {
        mPageNum++;
        getRentList();
    }
}
