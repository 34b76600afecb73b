/*
 * Shows a paged list of push messages in an XRecyclerView, loaded from the message-list endpoint
 * by initData for the page held in pageNum. Pull-to-refresh sets pageNum to 1, and load-more
 * raises it, before each calls initData. The response handlers change the shared list in place and
 * then notify the adapter. A long press opens a confirm dialog that deletes one message on the
 * server and drops it from the list. The title's right text deletes every message and reloads page
 * 1, and tapping an audit-print message opens the lease contract details screen.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.MessageCenterAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.RecommendMessageBean;
import com.valmedex.zhengzhou.newversion.bean.RobRequestBean;
import com.valmedex.zhengzhou.newversion.constant.Constants;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerItemLongListener;
import com.valmedex.zhengzhou.newversion.interf.OnRecyclerViewItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.RecyclerViewUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.MyDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * XRecyclerView calls back into this activity through LoadingListener for onRefresh and
 * onLoadMore, and through OnClickListener for the title bar clicks.
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private ImageView iv_human;
    private ImageView iv_news;
    private TextView tv_center;
    private TextView tv_right;
    private XRecyclerView mRecyclerView;
    private RelativeLayout mNoData;
    private MessageCenterAdapter messageAdapter;
    /**
     * One-based page number that initData sends; the paging callbacks and the clear-all handler
     * change it before each request.
     */
    private int pageNum = 1;
    private MyDialog mMyDialog;
    /**
     * Id of the message the open delete dialog acts on, set by singleDel and read when its delete
     * button is pressed.
     */
    private String mId;
    /**
     * The same list instance is handed to the adapter in initView, so it must be changed in place
     * (clear, addAll, remove) and never reassigned, or the adapter would keep showing the old
     * list.
     */
    private List<RecommendMessageBean.DataBean> list = new ArrayList<RecommendMessageBean.DataBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.lookmessage;
    }

    @Override
    protected void initTitle() {
        iv_human = findViewById(R.id.iv_human);
        iv_human.setOnClickListener(this);
        tv_center = findViewById(R.id.tv_center);
        tv_center.setText("消息中心");
        iv_news = findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("清空");
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mNoData = findViewById(R.id.rl_no_data);
        mRecyclerView = findViewById(R.id.xrv_wait_houses);
        // Passes this activity, which implements XRecyclerView.LoadingListener, together with the
        // recycler view to the shared setup helper.
        RecyclerViewUtils.setAttribute(mRecyclerView, this);
        messageAdapter = new MessageCenterAdapter(mContext, list);
        mRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object obj) {
                // The adapter hands the tapped row's DataBean as obj, so the cast relies on the
                // adapter having been built over this list's type.
                RecommendMessageBean.DataBean dataBean = (RecommendMessageBean.DataBean) obj;
                String parameter = dataBean.parameter;
                // Only messages whose msgId is APP_AUDIT_PRINT_PROCESS react to a tap. Their
                // parameter is a JSON string holding contractId and taskId; optString gives "" for
                // a missing key, and a parameter that is not valid JSON is caught so the tap does
                // nothing.
                if ("APP_AUDIT_PRINT_PROCESS".equals(dataBean.msgId)){
                    try {
                        JSONObject jsonObject = new JSONObject(parameter);
                        String contractId = jsonObject.optString("contractId");
                        String taskId = jsonObject.optString("taskId");
                        contractDetails(taskId, contractId);
                    } catch (JSONException e) {

                    }
                }
            }
        });
        messageAdapter.setOnItemLongClickListener(new OnRecyclerItemLongListener() {
            @Override
            public void onItemLongClick(View view, int position, Object obj) {
                // Reports the analytics key through the inherited onEvent before the delete dialog
                // opens.
                onEvent(mContext,"a_hp_ic_list");
                singleDel(position, (RecommendMessageBean.DataBean) obj);
            }
        });
    }

    /**
     * Opens the lease contract details screen with the task id, the contract id under the
     * Constants.CFCONTRACTID key, and isFalg set to false.
     */
    private void contractDetails(String taskId, String contractId) {
        Intent intent = new Intent(mContext, LeaseContractDetailsActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra(Constants.CFCONTRACTID, contractId);
        intent.putExtra("isFalg", false);
        startActivity(intent);
    }

    /**
     * position is the recycler's reported position, captured final so the delete callback can
     * remove the matching list entry later.
     */
    private void singleDel(final int position, RecommendMessageBean.DataBean item) {
        // Appending "" turns the id into the string form that the request bean takes.
        mId = item.id+"";
        mMyDialog = new MyDialog(mContext);
        mMyDialog.setContentView(R.layout.message_del_cacel);
        Button del = mMyDialog.findViewById(R.id.btn_del);
        Button cacel = mMyDialog.findViewById(R.id.btn_cancel);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RobRequestBean robRequestBean = new RobRequestBean();
                // Same endpoint and first_type as the clear-all request, but with one message id
                // in place of ALL.
                robRequestBean.setMessageId(mId);
                robRequestBean.setFirst_type("WORK_TJ");
                HttpHelper.postJson("/messageService/v1/deleteMyPushMessage", JSON.toJSONString(robRequestBean),
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.showToast("删除失败");
                            }

                            @Override
                            public void onResponse(String response, int i) throws JSONException {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("success").equals("true")) {
                                    // the recycler view's header takes position 0
                                    list.remove(position - 1);
                                    // Deleting the last remaining message swaps the list for the
                                    // no-data layout.
                                    if (list.size() == 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                    messageAdapter.notifyDataSetChanged();
                                }else {
                                    // The server's error text is shown when success is anything
                                    // other than "true".
                                    ToastUtil.showToast(jsonObject.getString("error"));
                                }
                            }
                        });
                // The dialog closes as soon as the request is sent. The callback works on list and
                // adapter alone, so it does not need the dialog.
                mMyDialog.dismiss();
            }
        });
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        mMyDialog.show();
    }

    @Override
    protected void initData() {
        // Both callbacks hide this loading indicator, so every request path ends with it hidden.
        showLoading();
        // Starts from the helper's base parameter map and adds the page number as a string;
        // fastjson then serialises the map as the JSON body.
        Map<String, String> paramMap = HttpHelper.getParamMap();
        paramMap.put("pageNum", pageNum + "");
        HttpHelper.postJson("/houseKeeper/houseManager/getAllMessageList", JSON.toJSONString(paramMap),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideLoading();
                        RecyclerViewUtils.setHideHeader(mRecyclerView);
                        // Undoes the increment that onLoadMore made before the request. A failed
                        // load of page 3 leaves pageNum at 2, so the next load-more asks for page
                        // 3 again.
                        if (pageNum > 1) {
                            pageNum = pageNum - 1;
                        }
                        ToastUtil.showToast("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        hideLoading();
                        Gson gson = new Gson();
                        RecommendMessageBean bean = gson.fromJson(response, RecommendMessageBean.class);
                        if (bean.success) {
                            // Page 1 replaces the contents and later pages append, so a refresh or
                            // clear-all never shows duplicated rows.
                            if (pageNum == 1) {
                                list.clear();
                            }
                            RecyclerViewUtils.setHideHeader(mRecyclerView);
                            List<RecommendMessageBean.DataBean> dataBeans = bean.data;
                            // Non-empty data is appended and shown. Null or empty data leaves the
                            // list as it is (already cleared on page 1) and passes the views and
                            // pageNum to setNoData.
                            if (dataBeans != null && dataBeans.size() > 0) {
                                RecyclerViewUtils.showData(mRecyclerView, mNoData);
                                list.addAll(dataBeans);
                                messageAdapter.notifyDataSetChanged();
                            } else {
                                RecyclerViewUtils.setNoData(mRecyclerView, mNoData, pageNum);
                            }
                        } else {
                            // A response with success false rolls the page back the same way
                            // onError does, then shows the server's errorMsg.
                            if (pageNum > 1) {
                                pageNum = pageNum - 1;
                            }
                            messageAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(bean.errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id: the left icon closes the screen and the right text clears
        // every message.
        switch (view.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_right:
                onEvent(mContext,"a_hp_ic_clear");
                DelAllMessage();
                break;
        }
    }

    /**
     * Sends messageId ALL to the delete endpoint. On success it resets pageNum to 1 and calls
     * initData, which clears the list and loads the first page again.
     */
    private void DelAllMessage() {
        RobRequestBean robRequestBean = new RobRequestBean();
        robRequestBean.setMessageId("ALL");
        robRequestBean.setFirst_type("WORK_TJ");
        HttpHelper.postJson("/messageService/v1/deleteMyPushMessage", JSON.toJSONString(robRequestBean),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast("清空失败");
                    }

                    @Override
                    public void onResponse(String response, int i) throws JSONException {
                        Log.e("res", response);
                        JSONObject jsonObject = new JSONObject(response);
                        // optString gives "" for a missing key, so a reply without success falls
                        // through to the error toast instead of throwing.
                        if (jsonObject.optString("success").equals("true")) {
                            pageNum = 1;
                            initData();
                        }else {
                            ToastUtil.showToast(jsonObject.optString("error"));
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes initData clear the list before adding the fresh results.
        pageNum = 1;
        initData();

    }

    /**
     * pageNum rises before the request is made, and a failed request steps it back one. Only a
     * refresh or clear-all sets it back to 1.
     */
    @Override
    public void onLoadMore() {
        pageNum = pageNum + 1;
        initData();
    }
}
