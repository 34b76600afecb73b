/*
 * Lists rent contracts page by page from a server endpoint, filtered by the search keyword and an
 * optional yes/no flag chosen in a wheel dialog. Search, the dialog, pull-to-refresh and load-more
 * all set mPageNum and call getRentList, which posts the request. When the reply still belongs to
 * the current list, getRentList hands the JSON to setData, which replaces or extends the adapter's
 * rows. Each page-1 request starts a new list generation, so late replies from an older list are
 * ignored. Tapping a row opens ContractWebViewActivity with an edit or detail URL for that
 * contract.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.RentContractAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.api.WebUrl;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.RentContractListBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.widght.MyDialog;
import com.valmedex.zhengzhou.newversion.widght.wheelview.WheelView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RentContractListActivity extends BaseActivity implements View.OnClickListener,
        XRecyclerView.LoadingListener {

    private EditText mEtRentContract;
    private LinearLayout mLlIsInTube;
    private XRecyclerView mXrvContractList;
    private View mRlNoData;
    private RentContractAdapter mRentContractAdapter;
    private MyDialog mInTubeDialog;

    /**
     * One-based page of the latest request; load-more raises it before sending and an error rolls
     * it back.
     */
    private int mPageNum = 1;
    /**
     * Bumped each time a page-1 request starts; replies from an older list are dropped.
     */
    private int mListGeneration = 0;
    /**
     * Filter value sent with every request; it stays empty until the dialog sets it to "Y" or "N",
     * and then persists across refresh, search and load-more.
     */
    private String isZaiGuan = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_contract_list;
    }

    @Override
    protected void initTitle() {
        ImageView mIvTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        mEtRentContract = (EditText) findViewById(R.id.et_rent_contract);
        mIvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        TextView mTvSearchRentContract = (TextView) findViewById(R.id.tv_search_rent_contract);
        mLlIsInTube = (LinearLayout) findViewById(R.id.ll_is_in_tube);
        mLlIsInTube.setOnClickListener(this);
        mXrvContractList = (XRecyclerView) findViewById(R.id.xrv_contract_list);
        mRlNoData = findViewById(R.id.rl_no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager
                .VERTICAL, false);
        mXrvContractList.setPullRefreshEnabled(true);
        mXrvContractList.setLoadingMoreEnabled(true);
        mXrvContractList.setLayoutManager(layoutManager);
        mXrvContractList.setLoadingListener(this);
        mRentContractAdapter = new RentContractAdapter();
        mXrvContractList.setAdapter(mRentContractAdapter);
        mRentContractAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<RentContractListBean.RentContractBean>() {
            @Override
            public void onItemClick(RentContractListBean.RentContractBean data, int position) {
                Intent intent = new Intent(mContext, ContractWebViewActivity.class);
                // A row whose isNeedModify is "0" opens the add-contract page preloaded with its
                // contract id; any other value opens the detail page.
                if ("0".equals(data.isNeedModify)) {
                    intent.putExtra(Constants.URL, WebUrl.getAddRentContractUrl("",
                            "", "", data.cfContractId));
                } else {
                    intent.putExtra(Constants.URL, WebUrl.getRentContractDetailUrl(data.cfContractId));
                }
                startActivity(intent);
            }
        });
        mTvSearchRentContract.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showLoading();
        getRentList(isZaiGuan);
    }

    private void getRentList(String isZaiGuan) {
        // The keyword is read at call time, so refresh and load-more use whatever is typed in the
        // box even if search was never tapped.
        String keyword = mEtRentContract.getText().toString().trim();
        if (mPageNum == 1) {
            mListGeneration++;
        }
        // Page and generation are captured so the callback can tell which request it answers after
        // mPageNum has moved on.
        final int requestPage = mPageNum;
        final int requestGeneration = mListGeneration;
        HttpHelper.postJson("/cfContract/cfContractWork/appWorkCfContractList", HttpParams.getRentListParam(requestPage,
                keyword, isZaiGuan), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // For example, a load-more for page 3 is pending under generation 2 when the user
                // refreshes, which raises the generation to 3. The late page-3 reply or error then
                // fails this check and is dropped, instead of being appended to or rolling back
                // the fresh list.
                if (requestGeneration != mListGeneration) {
                    return;
                }
                hideLoading();
                // Undoes the increment from onLoadMore: a failed page 3 sets mPageNum back to 2,
                // so the next load-more asks for page 3 again.
                if (requestPage > 1) {
                    mPageNum = requestPage - 1;
                }
                // reset ends the pull-refresh or load-more animation on the list.
                mXrvContractList.reset();
            }

            @Override
            public void onResponse(String response, int id) {
                if (requestGeneration != mListGeneration) {
                    return;
                }
                hideLoading();
                mXrvContractList.reset();
                // Set before setData because setData chooses between appending and replacing from
                // mPageNum.
                mPageNum = requestPage;
                setData(response);
            }
        });
    }

    private void setData(String response) {
        RentContractListBean rentListBean = GsonUtils.toObject(response, RentContractListBean.class);
        // When success is false, the rows and the empty-state view are left as they were.
        if (rentListBean.success) {
            List<RentContractListBean.RentContractBean> rentContractBeanList = rentListBean.data;
            if (rentContractBeanList != null && !rentContractBeanList.isEmpty()) {
                if (mPageNum > 1) {
                    mRentContractAdapter.addData(rentContractBeanList);
                } else {
                    mRlNoData.setVisibility(View.GONE);
                    mRentContractAdapter.setData(rentContractBeanList);
                }
            } else if (mPageNum > 1) {
                mXrvContractList.setNoMore(true);
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRentContractAdapter.clearData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_search_rent_contract:
                getSearchData();
                break;
            case R.id.ll_is_in_tube:
                showInTubeDialog();
                break;

        }
    }

    private void showInTubeDialog() {
        List<String> list = new ArrayList<>();
        list.add("是");
        list.add("否");
        // A new dialog is built on each open; it is not cancelable, so only its two buttons close
        // it.
        mInTubeDialog = new MyDialog(mContext);
        mInTubeDialog.setContentView(R.layout.dialog_pwd_cause);
        mInTubeDialog.setCancelable(false);
        TextView tvCancel = (TextView) mInTubeDialog.findViewById(R.id.tv_cacel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInTubeDialog.dismiss();
            }
        });
        TextView tvCommit = (TextView) mInTubeDialog.findViewById(R.id.tv_commit);
        final WheelView wv_pwd_cause = (WheelView) mInTubeDialog.findViewById(R.id.wv_pwd_cause);
        // The wheel starts on the first item, which maps to "Y"; the second item maps to "N".
        wv_pwd_cause.setItems(list, 0);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inTubeResult = wv_pwd_cause.getSelectedItem();
                // A selection that matches neither case leaves isZaiGuan unchanged but still
                // triggers a reload.
                switch (inTubeResult) {
                    case "是":
                        isZaiGuan = "Y";
                        break;
                    case "否":
                        isZaiGuan = "N";
                        break;
                }
                showLoading();
                // A new filter always restarts from page 1, which also starts a new generation in
                // getRentList.
                mPageNum = 1;
                getRentList(isZaiGuan);
                // Redraws the current rows at once; the filtered rows only replace them when the
                // reply arrives.
                mRentContractAdapter.notifyDataSetChanged();
                mInTubeDialog.dismiss();
            }
        });

        mInTubeDialog.show();
    }

    private void getSearchData() {
        mPageNum = 1;
        showLoading();
        getRentList(isZaiGuan);
    }

    @Override
    public void onRefresh() {
        // There is no showLoading here because the list shows its own pull-refresh indicator until
        // reset.
        mPageNum = 1;
        getRentList(isZaiGuan);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so getRentList sends the next page; onError restores it
        // if the request fails.
        mPageNum++;
        getRentList(isZaiGuan);
    }
}
