/*
 * Shows the user's push messages in a paged pull-to-refresh list. Each GET carries the device and
 * session values from sp and a page number. handleResult then either replaces the list (when
 * nowPage is 0) or merges new rows by id, and advances nowPage. A long press deletes one message,
 * and the title-bar button deletes all; both paths post a JSON body through deletPushMessage. On
 * success, handleDeletResult reloads from page 1. Row taps open NewsDetailActivity with the row's
 * fields.
 */
package com.valmedex.zhengzhou.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.MyNewsAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.DeletPushMessageResult;
import com.valmedex.zhengzhou.bean.DeletResult;
import com.valmedex.zhengzhou.bean.MyNewsResult;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyNewsActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, XListView.IXListViewListener,
        AdapterView.OnItemLongClickListener {

    private ImageView iv_title_left;
    private TextView iv_title_right, tv_title_middle;
    private XListView listview;
    private MyNewsAdapter adapter;
    /**
     * Rows shown by the adapter; handleResult may swap this reference for the server's list, so
     * code must read the field each time rather than keep its own copy.
     */
    private ArrayList<MyNewsResult.MyNewsData> data = new ArrayList<MyNewsResult.MyNewsData>();
    /**
     * Ids for the next delete request, shared by single and bulk delete; it is cleared before each
     * fill and again after a successful delete.
     */
    private List<String> deleteList = new ArrayList<String>();
    /**
     * Count of pages loaded since the last refresh, where 0 means the next result replaces the
     * list; once page 1 arrives it becomes 1, so load-more asks for page 2.
     */
    private int nowPage = 0;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynews);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_right = (TextView) findViewById(R.id.tv_title_right);
        iv_title_right.setText("全部删除");
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        listview = (XListView) findViewById(R.id.mynews_xlistview);
        iv_title_left.setOnClickListener(this);
        iv_title_right.setOnClickListener(this);
        tv_title_middle.setText(getResources().getText(R.string.myinfo_title));
        adapter = new MyNewsAdapter(mContext, data);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnItemLongClickListener(this);
        nowPage = 0;
        // Same start as a pull-to-refresh: nowPage is 0, so the first result clears any rows and
        // page 1 is requested.
        getMyNews(1);
    }

    /**
     * 获取推送消息列表
     *
     * @param pageNum
     */
    public void getMyNews(int pageNum) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("deviceType",
                sp.getString("deviceType", ""));
        params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        params.addQueryStringParameter("token", sp.getString("token", ""));
        params.addQueryStringParameter("version", sp.getString("version", ""));
        params.addQueryStringParameter("pageNum", pageNum + "");
        // A millisecond timestamp in the URL makes each GET URL different; on failure only the
        // pull indicators stop and the current rows stay.
        MyHttpRequest.sendNetRequest(mContext,
                HttpRequest.HttpMethod.GET, "https://203.0.113.10:20005/messageService/myPushMessage"
                        + "?timestamp=" + new Date().getTime(), params,
                new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("TAG", "我的消息==>" + result);
                        handleResult(result);
                    }
                }, new MyHttpRequest.MyFailListener() {
                    @Override
                    public void onFail(HttpException e, String msg) {
                        listview.stopLoadMore();
                        listview.stopRefresh();
                    }
                });
    }

    /**
     * 处理消息列表
     *
     * @param result
     */
    protected void handleResult(String result) {
        try {
            MyNewsResult myNewsResult = JSONObject.parseObject(result,
                    MyNewsResult.class);

            if (myNewsResult == null) {
                showToast("未知错误");
                return;
            }

            if (myNewsResult.success) {
                if (data != null) {
                    // A result after a refresh first clears the old rows, so refreshed content
                    // does not pile onto stale entries.
                    if (nowPage == 0) {
                        data.clear();
                    }
                    // An empty page leaves nowPage unchanged, so the next load-more asks for the
                    // same page again.
                    if (myNewsResult.data == null || myNewsResult.data.isEmpty()) {
                        showToast("没有更多数据了");
                    } else {
                        // Right after a clear, data is empty, so the server's list object itself
                        // becomes data; later pages are merged by id through setMyNewsDataView.
                        if (data.isEmpty()) {
                            data = myNewsResult.data;
                        } else {
                            setMyNewsDataView(myNewsResult.data);
                        }

                        nowPage++;
                    }

                    adapter.setData(data);
                    adapter.notifyDataSetChanged();

                } else {
                    showToast("未知错误");
                }
            }

        } catch (Exception e) {
            // Any parse or handling exception ends here, and the adapter is redrawn with whatever
            // data currently holds.
            LogUtil.e("TAG", "消息列表处理失败==> " + e);
            adapter.notifyDataSetChanged();
            showToast("失败");
        }

        // Reached on every path except the early return for a null parse result, so the pull
        // indicators are stopped after a normal response.
        listview.stopLoadMore();
        listview.stopRefresh();
    }

    /**
     * 新增数据
     *
     * @param newData
     */
    protected void setMyNewsDataView(List<MyNewsResult.MyNewsData> newData) {
        // oldSize is read once, so each incoming item is checked only against rows present before
        // the call, and two equal ids within one page are both appended. Example: existing ids
        // {a,b} and new ids {b,c} append only c, giving {a,b,c}. The work grows with old count
        // times new count.
        int oldSize = data.size();

        int newSize = newData.size();

        boolean isAdd = false;

        for (int j = 0; j < newSize; j++) {
            MyNewsResult.MyNewsData myNewsData = newData.get(j);

            isAdd = true;

            for (int i = 0; i < oldSize; i++) {
                MyNewsResult.MyNewsData myNewsD = data.get(i);

                // 已经添加过，则不再添加
                if (myNewsData.id.equals(myNewsD.id)) {
                    isAdd = false;
                    break;
                }

            }

            if (isAdd) {
                this.data.add(myNewsData);
            }

        }
    }


    @Override
    protected void addToList() {
        if (null != app) {
            app.addActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;

            case R.id.tv_title_right:

                if (data.size() <= 0) {
                    showToast("没有可以删除的数据了");
                    return;
                }

                // One particular loginRole value is refused before the confirmation dialog
                // appears, so that role never sends a bulk delete.
                if ("1000400070002".equals(sp.getString("loginRole", ""))) {
                    showToast("权限不足,无法删除");
                    return;
                }

                new AlertDialog.Builder(this)
                        .setTitle("是否删除所有消息")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        deletAllMessage();
                                    }
                                })
                        .setNegativeButton("取消", null).show();

                break;
            default:
                break;
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one from data: position 0 and anything past data.size() are
        // ignored, and position 3 maps to data index 2.
        if (position <= 0) {
            return true;
        }

        if (position > data.size()) {
            return true;
        }

        final int pos = position - 1;

        // 该角色无删除权限
        if ("1000400070002"
                .equals(sp.getString("loginRole", ""))) {

            showToast("权限不足,无法删除");
            return false;
        }

        // deleteList is rebuilt with only this row's id before the dialog, so confirming deletes
        // exactly that message.
        deleteList.clear();
        final String id_Key = data.get(pos).id;
        deleteList.add(id_Key);

        new AlertDialog.Builder(this).setTitle("是否删除当前消息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletPushMessage(deleteList, "");
                    }
                }).setNegativeButton("取消", null).show();

        return true;
    }

    /**
     * 消息删除
     */
    private void deletPushMessage(List<String> deleteList, String type) {

        DeletPushMessageResult deletPushMessageResult = new DeletPushMessageResult();

        deletPushMessageResult.deviceID = sp.getString("deviceID", "");
        deletPushMessageResult.deviceType = sp.getString("deviceType", "");
        deletPushMessageResult.token = sp.getString("token", "");
        deletPushMessageResult.version = sp.getString("version", "");
        deletPushMessageResult.type = type;
        // With type all, the list is left out of the JSON; any other type, including the empty
        // string used for single deletes, sends the ids in deleteList.
        if (!"all".equals(type)) {
            deletPushMessageResult.list = deleteList;
        }

        // The whole request object is serialised to JSON and posted as the single form field named
        // data.
        String jsonString = JSONObject.toJSONString(deletPushMessageResult);

        RequestParams params = new RequestParams();
        params.addBodyParameter("data", jsonString);

        MyHttpRequest.sendNetRequest(mContext,
                HttpRequest.HttpMethod.POST, "https://203.0.113.10:20005/api/houseKeeper/deletPushMessage",
                params, new MyHttpRequest.MySuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("TAG", "我的消息删除==>" + result);
                        handleDeletResult(result);
                    }
                });

    }

    /**
     * 消息删除
     *
     * @param result
     */
    protected void handleDeletResult(String result) {
        DeletResult deletResult;
        try {
            deletResult = JSONObject.parseObject(result,
                    DeletResult.class);
        } catch (Exception e) {
            deletResult = null;
        }

        // A parse failure and a null result both end in the same toast, with nothing changed.
        if (deletResult == null) {
            showToast("未知错误");
            return;
        }

        if (deletResult.success) {
            showToast("删除成功");
            deleteList.clear();
            // On success, the list is reloaded from page 1 instead of removing rows locally, so it
            // reflects the server's state.
            onRefresh();
        } else {
            showToast(deletResult.errorMsg);
        }

    }

    /**
     * 全部推送消息删除
     */
    private void deletAllMessage() {

        deleteList.clear();

        for (int i = 0; i < data.size(); i++) {
            MyNewsResult.MyNewsData myNewsData = data.get(i);
            deleteList.add(myNewsData.id);
        }
        deletPushMessage(deleteList, "all");

    }

    @Override
    public void onRefresh() {
        // Resetting nowPage to 0 makes handleResult clear data before showing page 1.
        nowPage = 0;
        getMyNews(1);
    }

    @Override
    public void onLoadMore() {
        // nowPage counts loaded pages, so after two successful pages this asks for page 3.
        getMyNews(nowPage + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Same one-offset mapping as the long press: position 1 opens data index 0, and the detail
        // screen gets that row's type, alert, createTime, id and businessId as extras.
        if (position <= 0) {
            return;
        }
        if (position > data.size()) {
            return;
        }

        position = position - 1;

        Intent intent = new Intent(this, NewsDetailActivity.class);

        intent.putExtra("type", data.get(position).type);
        intent.putExtra("alert", data.get(position).alert);
        intent.putExtra("date", data.get(position).createTime);
        intent.putExtra("id", data.get(position).id);
        intent.putExtra("businessId", data.get(position).businessId);

        startActivity(intent);
    }

}
