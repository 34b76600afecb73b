/*
 * A custom LinearLayout that shows a pull-to-refresh list of rent-out tasks, loads them page by
 * page with GET requests, and opens a screen or shows a toast when a row is tapped, depending on
 * the task's type and status codes. A pull-down calls onRefresh, which resets the page counter and
 * clears the list before fetching. A pull-up calls onLoadMore, which fetches the next page with
 * the same counter. Each response is merged into taskInfoList, skipping ids already present, and
 * then handed to the adapter. Both the success and failure callbacks call onFinish to stop the
 * list's loading indicators.
 */
package com.valmedex.zhengzhou.moretask;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.MoreTaskInfoAdapter;
import com.valmedex.zhengzhou.bean.RentOutList;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.property.PropertyDeliveryDetailsActivity;
import com.valmedex.zhengzhou.sign.ContractDetailActivity;
import com.valmedex.zhengzhou.sign.SignNoAppActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * "出租任务"界面
 */
public class RentTaskView extends LinearLayout implements XListView.IXListViewListener {

    /**
     * Because inflate is given this view as the root, it returns this view, so rent_view is this
     * layout itself.
     */
    private View rent_view;
    private Context ctx;
    private XListView lv_rent_task;

    private MoreTaskInfoAdapter adapter;
    /**
     * The rows shown by the list. New pages are appended in server order, and the list is emptied
     * only by onRefresh.
     */
    private List<RentOutList.RentOutData> taskInfoList = new ArrayList<RentOutList.RentOutData>();


    /**
     * Both constructors go through initView, so the view works whether it is inflated from XML or
     * created in code.
     */
    public RentTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RentTaskView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.ctx = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rent_view = inflater.inflate(R.layout.activity_rent_task, this);

        initWidget(rent_view);

        LogUtil.e("TAG", "==================initView======================");
    }

    private void initWidget(View rent_view) {
        lv_rent_task = (XListView) rent_view.findViewById(R.id.lv_rent_task);

        // The adapter is built over taskInfoList, and setRentOutListView passes the same list back
        // through setData before each redraw.
        adapter = new MoreTaskInfoAdapter(ctx, taskInfoList);
        lv_rent_task.setAdapter(adapter);
        // Enabling both pull directions and registering this view as the listener routes the
        // gestures to onRefresh and onLoadMore.
        lv_rent_task.setPullLoadEnable(true);
        lv_rent_task.setPullRefreshEnable(true);
        lv_rent_task.setXListViewListener(this);

        lv_rent_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                LogUtil.e("TAG", "点击的position==>" + pos + ",size==>" + taskInfoList.size());

                // 列表首项为下拉刷新头部
                if ((pos > 0) && (pos <= taskInfoList.size())) {
                    // For example, with 3 tasks, positions 1 to 3 map to indexes 0 to 2, while
                    // position 0 and any position past the list size do nothing.
                    int position = pos - 1;
                    // The task type is checked first. The two typed branches react only to
                    // statuses 1000100210002 and 1000100210003, and any other status for those
                    // types does nothing. The status-only branches below are reached only when the
                    // type matches neither code.
                    if ("1000400020001".equals(taskInfoList.get(position).taskType)) {
                        if ("1000100210002".equals(taskInfoList.get(position).taskStatus)) { // 已受理
                            Intent startIntent = new Intent(ctx, EntrustDetailForTaskActivity.class); // 委托任务
                            // The task id, contract id and house id are passed along with an int
                            // type of 0.
                            startIntent.putExtra("id", taskInfoList.get(position).id);
                            startIntent.putExtra("contractId", taskInfoList.get(position).contractId);
                            startIntent.putExtra("houseId", taskInfoList.get(position).houseId);
                            startIntent.putExtra("type", 0);
                            ctx.startActivity(startIntent);
                        } else if ("1000100210003".equals(taskInfoList.get(position).taskStatus)) {
                            Toast.makeText(ctx, "该行程已完成了", Toast.LENGTH_SHORT).show();
                        }
                    } else if ("1000400020002".equals(taskInfoList.get(position).taskType)) {
                        if ("1000100210002".equals(taskInfoList.get(position).taskStatus)) {
                            // This works the same as the branch above, except that it opens
                            // OwnerRecommendActivity.
                            Intent startIntent = new Intent(ctx, OwnerRecommendActivity.class);
                            startIntent.putExtra("id", taskInfoList.get(position).id);
                            startIntent.putExtra("contractId", taskInfoList.get(position).contractId);
                            startIntent.putExtra("houseId", taskInfoList.get(position).houseId);
                            startIntent.putExtra("type", 0);
                            ctx.startActivity(startIntent);
                        } else if ("1000100210003".equals(taskInfoList.get(position).taskStatus)) {
                            Toast.makeText(ctx, "该行程已完成了", Toast.LENGTH_SHORT).show();
                        }
                    } else if ("1000100210005".equals(taskInfoList.get(position).taskStatus)) {
                        Intent startIntent = new Intent(ctx, PropertyDeliveryDetailsActivity.class); // 交接跳转界面
                        startIntent.putExtra("id", taskInfoList.get(position).id); // 派单id
                        // 是否已交接
                        startIntent.putExtra("hasDelivery", false);
                        startIntent.putExtra("id", taskInfoList.get(position).id);
                        startIntent.putExtra("contractId", taskInfoList.get(position).contractId);
                        startIntent.putExtra("houseId", taskInfoList.get(position).houseId);
                        // Unlike the contract and entrust screens, which get an int, this screen
                        // receives type as the String "0", together with isTask "Y".
                        startIntent.putExtra("type", "0");
                        startIntent.putExtra("isTask", "Y");
                        ctx.startActivity(startIntent);
                    } else if ("1000100210008".equals(taskInfoList.get(position).taskStatus)) {
                        // 已交接
                        Intent startIntent = new Intent(ctx, PropertyDeliveryDetailsActivity.class); // 交接跳转界面
                        startIntent.putExtra("id", taskInfoList.get(position).id); // 派单id
                        // 是否已交接
                        startIntent.putExtra("hasDelivery", true);
                        startIntent.putExtra("id", taskInfoList.get(position).id);
                        startIntent.putExtra("contractId", taskInfoList.get(position).contractId);
                        startIntent.putExtra("houseId", taskInfoList.get(position).houseId);
                        startIntent.putExtra("type", "0");
                        startIntent.putExtra("isTask", "Y");
                        ctx.startActivity(startIntent);
                    } else if ("1000100210007".equals(taskInfoList.get(position).taskStatus)) {
                        Intent intent = new Intent(ctx, ContractDetailActivity.class);
                        intent.putExtra("id", taskInfoList.get(position).id);
                        intent.putExtra("contractId", taskInfoList.get(position).contractId);
                        intent.putExtra("houseId", taskInfoList.get(position).houseId);
                        intent.putExtra("type", 0);
                        // The contract detail screen is opened with isOwner set to true.
                        intent.putExtra("isOwner", true);
                        ctx.startActivity(intent);
                    } else if ("1000100210004".equals(taskInfoList.get(position).taskStatus)) { // 等待任务签约
                        // Only an exact "Y" shows the wait toast. Any other value, including null,
                        // opens SignNoAppActivity.
                        if ("Y".equals(taskInfoList.get(position).isApp)) {
                            Toast.makeText(ctx, "请等待用户响应", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(ctx, SignNoAppActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("id", taskInfoList.get(position).id);
                            intent.putExtra("houseId", taskInfoList.get(position).houseId);
                            // The owner's name and phone are wrapped in a UserBaseInfo and passed
                            // as one extra. That putExtra overload needs UserBaseInfo to be
                            // Serializable or Parcelable.
                            UserBaseInfo ownerBaseUserInfo = new UserBaseInfo();
                            ownerBaseUserInfo.setOwnerName(taskInfoList.get(position).ownerName);
                            ownerBaseUserInfo.setOwnerTel(taskInfoList.get(position).ownerPhone);

                            intent.putExtra("ownerBaseInfo",
                                    ownerBaseUserInfo);
                            intent.putExtra("contractId",
                                    taskInfoList.get(position).contractId);
                            ctx.startActivity(intent);
                        }

                    } else if ("1000100210006".equals(taskInfoList.get(position).taskStatus)) {
                        // The statuses from here to the end of the chain only show a toast and
                        // open nothing.
                        Toast.makeText(ctx, "请等待用户确认", Toast.LENGTH_SHORT).show();
                    } else if ("1000100210010".equals(taskInfoList.get(position).taskStatus)) { // 合同被终止
                        Toast.makeText(ctx, "该合同已被终止", Toast.LENGTH_SHORT).show();
                    } else if ("1000100210009".equals(taskInfoList.get(position).taskStatus)) {
                        Toast.makeText(ctx, "该签约已完成了", Toast.LENGTH_SHORT).show();
                    } else if ("1000100210013".equals(taskInfoList.get(position).taskStatus)) {
                        Toast.makeText(ctx, "该签约已经超时了", Toast.LENGTH_SHORT).show();
                    } else if ("1000100210003".equals(taskInfoList.get(position).taskStatus)) {
                        Toast.makeText(ctx, "该行程已完成了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void onRefresh() {
        // Setting pageNum to 0 makes the pre-increment in getRentData request page 1. Clearing the
        // list first means the id check in setRentOutListView starts from an empty list.
        pageNum = 0;
        taskInfoList.clear();
        getRentData();
    }

    private final int rent = 0;
    /**
     * The last page number requested. It is increased before each request and decreased on an HTTP
     * failure, so a retry asks for the same page. For example: a refresh sends 1, a load-more
     * sends 2, and if that fails pageNum goes back to 1, so the next load-more sends 2 again.
     */
    private int pageNum = 0;

    private void getRentData() {
        RequestParams params = new RequestParams();
        // The device and session values come from the "config" preferences, and missing keys are
        // sent as empty strings.
        SharedPreferences sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
        params.addQueryStringParameter("deviceType", sp.getString("deviceType", ""));
        params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        params.addQueryStringParameter("version", sp.getString("version", ""));
        params.addQueryStringParameter("token", sp.getString("token", ""));
        // The pre-increment updates the field before it is turned into the query value.
        params.addQueryStringParameter("pageNum", "" + ++pageNum);

        LogUtil.e("TAG", "==================getRentData======================");
        MyHttpRequest.sendNetRequest(ctx, HttpRequest.HttpMethod.GET,
                "https://203.0.113.1:20005/api/houseKeeper/rentOutTaskList", params,
                new MyHttpRequest.MySuccessListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("TAG", "出租任务列表==> " + result);
                // Stopping the indicators before parsing means they stop even if parsing throws.
                onFinish();
                try {
                    RentOutList rentOutList = JSONObject.parseObject(result, RentOutList.class);
                    if (rentOutList != null) {
                        if (rentOutList.success) {
                            // A null or empty data list shows the no-more-data toast and leaves
                            // the current rows unchanged.
                            if ((rentOutList.data != null) && (rentOutList.data.size() > 0)) {
                                setRentOutListView(rentOutList.data);
                            } else {
                                Toast.makeText(ctx, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // When the server reports failure, its own errorMsg is shown.
                            Toast.makeText(ctx, rentOutList.errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ctx, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogUtil.e("TAG", "出租任务列表处理失败==> " + e);
                    // A parse or handling exception is logged, the adapter is redrawn with
                    // whatever rows it already has, and a generic toast is shown.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(ctx, "失败", Toast.LENGTH_SHORT).show();
                }
            }

        }, new MyHttpRequest.MyFailListener() {
            @Override
            public void onFail(HttpException error, String info) {
                // The page counter is rolled back so the failed page is requested again on the
                // next load-more.
                pageNum--;
                onFinish();
            }
        });
    }

    /**
     * Appends incoming tasks whose id is not already in taskInfoList, keeping the first copy of
     * each id. For example, with rows A and B already present, a page of B and C appends only C,
     * giving A, B, C. Each incoming item is checked by a linear scan of the current rows.
     */
    protected void setRentOutListView(List<RentOutList.RentOutData> datas) {
        for (RentOutList.RentOutData rentOut : datas) {
            boolean isHas = false;

            for (RentOutList.RentOutData taskInfo : taskInfoList) {
                if (rentOut.id.equals(taskInfo.id)) {
                    isHas = true;
                    break;
                }
            }

            if (!isHas) {
                taskInfoList.add(rentOut);
            }
        }

        if ((taskInfoList != null) && (adapter != null)) {
            // The list is handed back to the adapter and the view redraws the merged rows.
            adapter.setData(taskInfoList);
            adapter.notifyDataSetChanged();
        }
    }

    public void onLoadMore() {
        // The page counter is not reset here, so each call requests the page after the last one
        // requested.
        getRentData();
    }

    private void onFinish() {
        // Both indicators are stopped whichever gesture started the load, and the header's refresh
        // time label is updated.
        lv_rent_task.stopRefresh();
        lv_rent_task.stopLoadMore();
        lv_rent_task.setRefreshTime(CommonUtils.getCurrentTime(ctx));
    }
}
