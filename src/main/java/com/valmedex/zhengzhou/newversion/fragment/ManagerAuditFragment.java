/*
 * Shows a paged list of privilege-password requests, filtered by the status given at construction.
 * initData loads page 1, and pull-to-refresh and scrolling load more. The request and its
 * callbacks share pageNum and the list held by the adapter. A tapped row opens the audit screen
 * for its id. While the fragment is registered with EventBus, a "刷新" message reloads from page 1.
 * Registration happens in onStart and ends in onDestroy.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.activity.PrivilegePwdAuditActivity;
import com.valmedex.zhengzhou.newversion.adapter.ManagerAuditAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.bean.ManagerAuditBean;
import com.valmedex.zhengzhou.newversion.bean.MyEventBus;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 权限密码审核
 */
public class ManagerAuditFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView mXrvAuditList;
    private ManagerAuditAdapter mManagerAuditAdapter;
    /**
     * The callbacks read this field when the answer arrives, not the value the request was sent
     * with.
     */
    private int pageNum = 1;
    /**
     * The adapter holds this same list, so rows are cleared and added in place before each notify.
     */
    private List<ManagerAuditBean.DataBean> list = new ArrayList<>();
    private RelativeLayout mNoAudit;

    private String content;

    /**
     * The system uses this no-argument constructor when it recreates the fragment. content then
     * comes from the saved arguments.
     */
    public ManagerAuditFragment() {
    }

    /**
     * content is sent as the "status" filter on every page request. It is kept in the arguments,
     * so a fragment the system makes again has it too.
     */
    public ManagerAuditFragment(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        setArguments(args);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_manageraudit_list;
    }

    @Override
    protected void initView(View mContentView) {
        mXrvAuditList = mContentView.findViewById(R.id.xrv_audit_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvAuditList.setLayoutManager(linearLayoutManager);
        mXrvAuditList.setLoadingMoreEnabled(true);
        mXrvAuditList.setLoadingListener(this);
        mXrvAuditList.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXrvAuditList.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mNoAudit = mContentView.findViewById(R.id.rl_no_audit);

        mManagerAuditAdapter = new ManagerAuditAdapter(mContext, list);
        mManagerAuditAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object o) {
                // Only the row's id goes to the audit screen, as a string under "orderId".
                ManagerAuditBean.DataBean d = (ManagerAuditBean.DataBean) o;
                int id = d.id;
                Intent i = new Intent(mContext, PrivilegePwdAuditActivity.class);
                i.putExtra("orderId", id + "");
                startActivity(i);
            }
        });
        mXrvAuditList.setAdapter(mManagerAuditAdapter);
    }





    @Override
    protected void initData() {
        // getArguments() is used without a check, so the fragment must carry arguments, as the
        // String constructor sets them.
        content = getArguments().getString("content");
        showLoading();
        getHttpData();
    }

    private void getHttpData() {
        Map<String, String> paramap = HttpHelper.getParamMap();
        paramap.put("pageNum", pageNum + "");
        paramap.put("status",content);
        HttpHelper.postJson("/work/applyLockPwdAction/applyorders", GsonUtils.toJsonString(paramap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // The page is read at failure time. For example, a failed page-2 load sets pageNum
                // back from 2 to 1, while a failed page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtil.showToast("亲,网络有问题,请检查网络!");
                RecyclerViewUtils.setNoInterData(mXrvAuditList, mNoAudit);
            }

            @Override
            public void onResponse(String response, int id) throws JSONException {
                hideLoading();
                RecyclerViewUtils.setHideHeader(mXrvAuditList);
                ManagerAuditBean nopassBean = GsonUtils.toObject(response, ManagerAuditBean.class);
                if (nopassBean.success) {
                    // On page 1 the rows are cleared and the adapter is notified at once, so the
                    // old rows vanish even if the new page is empty.
                    if (pageNum == 1) {
                        list.clear();
                        mManagerAuditAdapter.notifyDataSetChanged();
                    }
                    List<ManagerAuditBean.DataBean> data = nopassBean.data;
                    if (data != null && data.size() > 0) {
                        RecyclerViewUtils.showData(mXrvAuditList, mNoAudit);
                        list.addAll(data);
                        mManagerAuditAdapter.notifyDataSetChanged();
                    } else {
                        RecyclerViewUtils.setNoData(mXrvAuditList, mNoAudit, pageNum);

                    }
                } else {
                    // A failed answer only shows the server's error. The current rows and pageNum
                    // are kept.
                    ToastUtil.showToast(nopassBean.error);

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getHttpData();
    }

    @Override
    public void onLoadMore() {
        // pageNum is incremented before the request and rolled back if it fails.
        pageNum++;
        getHttpData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MyEventBus event) {
        // Only the exact message "刷新" triggers a reload. Other messages are ignored.
        if (event.getMessage().equals("刷新")){
            onRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check prevents a second register call when onStart runs again after the
        // fragment was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens only here, events keep arriving while the fragment is
        // stopped but not yet destroyed.
        EventBus.getDefault().unregister(this);
    }


}
