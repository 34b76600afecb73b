/*
 * Shows a two-page ViewPager: page 0 is a RentTaskView and page 1 a LesseeTaskView, with two radio
 * buttons and indicator bars kept in step with the selected page. The starting page comes from the
 * "currentIndex" intent extra. The lessee page's list is filled by initRentList, which requests a
 * numbered page from the server, merges new items by id into the list owned by LesseeTaskView, and
 * wires item clicks to detail screens chosen by each item's taskType and taskStatus codes. pageNum
 * is shared by pull-to-refresh, which resets it to 0 and clears the list, and load-more, which
 * asks for the next page; onFinish stops the XListView indicators after every response, success or
 * failure.
 */
package com.valmedex.zhengzhou.moretask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.CustomerCarePageAdatper;
import com.valmedex.zhengzhou.adapter.MoreTaskInfoAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.RentOutList;
import com.valmedex.zhengzhou.property.PropertyDeliveryDetailsActivity;
import com.valmedex.zhengzhou.sign.ContractDetailActivity;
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
 * 当前任务界面（出租/承租）
 */
public class MoreTaskActivity extends BaseActivity implements XListView.IXListViewListener {
    private ViewPager vp_my_news;// 页卡内容
    /**
     * Filled by initHeaderBar; each button's tag holds its page index, which the shared click
     * handler reads back to decide which page to show.
     */
    private RadioButton[] mButtons; // 按钮
    private RadioButton btn_rent, btn_lessee;// 出租单选按钮,承租单选按钮
    private ImageView iv_title_left; // 标题栏后退按钮
    private TextView tv_title_middle; // 标题栏中间标题
    private TextView history_check; // 标题栏右边查看历史任务

    private ImageView iv_rent, iv_lessee; // 两个按钮下面的指示条

    private ArrayList<View> viewList = new ArrayList<>(); // 将要分页显示的View装入数组中
    private RentTaskView rentTaskView;
    private LesseeTaskView lesseeTaskView;

    private MoreTaskInfoAdapter adapter;
    /**
     * Used both as the ViewPager index of the lessee page and as the "type" extra passed to every
     * detail screen opened from the list.
     */
    private final int lessee = 1;//承租

    /**
     * setLessListView replaces this with the list owned by LesseeTaskView, so after the first
     * successful load, the clear in onRefresh empties that view's list too; before then it is an
     * empty list private to this activity.
     */
    private List<RentOutList.RentOutData> taskInfoList = new ArrayList<RentOutList.RentOutData>();
    private XListView lv_lessee_task;
    /**
     * Makes changeListener load the lessee list only the first time page 1 is selected; later
     * loads come from refresh, load-more and onResume.
     */
    boolean isFirstEnter = true;
    /**
     * Read once in onCreate; values other than 0 and 1 match neither branch there, so neither
     * press method styles the buttons.
     */
    private int currentIndex;//当前选中的是哪一个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_news);

        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent, so the rent page is shown.
        currentIndex = getIntent().getIntExtra("currentIndex", 0);

        // Must run before the branches below, which use the buttons, bars and pager it looks up.
        initView();
        if (currentIndex == lessee) {
            lesseePress();
            vp_my_news.setCurrentItem(currentIndex);

        } else if (currentIndex == 0) {
            rentPress();
            vp_my_news.setCurrentItem(currentIndex);
        }

        // Attaches the tab click handlers; it runs after the initial page has already been chosen
        // above.
        initHeaderBar();
    }

    private void initView() {
        vp_my_news = (ViewPager) findViewById(R.id.vp_my_news); // 页卡内容
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left); // 标题栏后退按钮
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle); // 标题栏中间标题
        tv_title_middle.setText("当前任务");
        history_check = (TextView) findViewById(R.id.tv_title_right); // 标题栏右边查看历史任务
        history_check.setText("历史任务");

        // 标题栏右边查看历史任务的点击事件（暂无操作）
        history_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // 标题栏后退按钮的点击事件（暂无操作）
        iv_title_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        btn_rent = (RadioButton) findViewById(R.id.btn_brithday_remind); // 出租单选按钮
        btn_lessee = (RadioButton) findViewById(R.id.btn_pay_remind); // 承租单选按钮
        btn_lessee.setText("承租");
        btn_rent.setText("出租");
        iv_rent = (ImageView) findViewById(R.id.iv_brithday_remind); // 出租下面的指示条
        iv_lessee = (ImageView) findViewById(R.id.iv_pay_remind); // 承租下面的指示条

        // RentTaskView loads its own data; this activity only calls its onRefresh from onResume.
        rentTaskView = new RentTaskView(this);

        lesseeTaskView = new LesseeTaskView(this);
        lv_lessee_task = lesseeTaskView.getLv_lessee_task();
        // This activity is the listener, so pull-to-refresh and load-more on the lessee list reach
        // onRefresh and onLoadMore here.
        lv_lessee_task.setPullLoadEnable(true);
        lv_lessee_task.setPullRefreshEnable(true);
        lv_lessee_task.setXListViewListener(this);

        vp_my_news.setOnPageChangeListener(changeListener);

        // The add order fixes the page indices: rent is 0 and lessee is 1, matching the switch
        // cases in changeListener and initHeaderBar.
        viewList.add(rentTaskView);
        viewList.add(lesseeTaskView);

        CustomerCarePageAdatper adatper = new CustomerCarePageAdatper(viewList);
        vp_my_news.setAdapter(adatper);
    }


    /**
     * 出租被按下的状态
     */
    private void rentPress() {
        // Sets the checked state, text color and bar color of both sides, so calling it after
        // lesseePress fully replaces that state; blue marks the selected side.
        btn_rent.setChecked(true);
        btn_lessee.setChecked(false);

        btn_rent.setTextColor(getResources().getColor(R.color.blue));
        btn_lessee.setTextColor(getResources().getColor(R.color.footer_text_color_normal));

        iv_rent.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_lessee.setBackgroundColor(getResources().getColor(R.color.light_gray));
    }

    /**
     * 承租被按下的状态
     */
    private void lesseePress() {
        // Mirror of rentPress: every property it sets, rentPress sets back.
        btn_rent.setChecked(false);
        btn_lessee.setChecked(true);
        btn_rent.setTextColor(getResources().getColor(R.color.footer_text_color_normal));

        btn_lessee.setTextColor(getResources().getColor(R.color.blue));
        iv_rent.setBackgroundColor(getResources().getColor(R.color.light_gray));
        iv_lessee.setBackgroundColor(getResources().getColor(R.color.blue));
    }

    @Override
    protected void onResume() {
        // Reloads the visible page on each resume, including the first display and the return from
        // any detail screen the list opened: page 1 goes through onRefresh (back to page 1 of the
        // data), page 0 through the rent view's own refresh.
        if (vp_my_news.getCurrentItem() == 1) {
            onRefresh();
        } else {
            rentTaskView.onRefresh();
        }


        super.onResume();
    }

    private void initHeaderBar() {
        // One button per page; the button for index 0 is the first child of info_ll_my and the one
        // for index 1 is the first child of info_ll_gentie.
        int count = 2;

        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.info_ll_my);
        LinearLayout gentieLayout = (LinearLayout) findViewById(R.id.info_ll_gentie);

        mButtons = new RadioButton[count];

        for (int i = 0; i < count; i++) {
            if (i == 0) {
                mButtons[i] = (RadioButton) headerLayout.getChildAt(0);
            } else {
                mButtons[i] = (RadioButton) gentieLayout.getChildAt(0);
            }

            // The loop index is stored boxed as an Integer, which is why onClick casts the tag
            // back to Integer.
            mButtons[i].setTag(i);
            mButtons[i].setChecked(false);
            mButtons[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int index = (Integer) v.getTag();
                    switch (index) {
                        case 0:
                            // Changing the pager's page also reaches
                            // changeListener.onPageSelected, which is where the first lessee list
                            // load happens; the press call here repeats that listener's styling.
                            vp_my_news.setCurrentItem(0);
                            // 出租按钮
                            rentPress();
                            break;
                        case 1:
                            vp_my_news.setCurrentItem(1);
                            // 承租按钮
                            lesseePress();
                            break;
                    }
                }
            });
        }
    }


    @Override
    protected void addToList() {
        // When app is null, this activity is simply not registered.
        if (null != app) {
            app.addActivity(this);
        }
    }

    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

        // Each case returns, so indices other than 0 and 1 change nothing.
        public void onPageSelected(int index) {


            switch (index) {
                case 0://出租
                    rentPress();
                    return;
                case 1://承租
                    lesseePress();
                    // 第一次进入承租页时加载列表
                    if (isFirstEnter) {
                        // The flag is cleared before the request, so a failed first load is not
                        // retried by swiping back; pull-to-refresh or onResume load the list
                        // again.
                        isFirstEnter = false;
                        initRentList();
                    }
                    return;
                default:
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    /**
     * Last page number requested. It is incremented before each request and decremented on network
     * failure. Example: onRefresh sets 0, so the request sends pageNum=1; load-more sends 2; if
     * that fails it drops back to 1, and the next load-more sends 2 again.
     */
    private int pageNum = 0;


    protected void initRentList() {
        RequestParams params = new RequestParams();
        // Every request carries these four values from the shared preferences in sp plus the page
        // number.
        params.addQueryStringParameter("deviceType", sp.getString("deviceType", ""));
        params.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        params.addQueryStringParameter("version", sp.getString("version", ""));
        params.addQueryStringParameter("token", sp.getString("token", ""));
        // Pre-increment, so the value sent is the new page, not the previous one.
        params.addQueryStringParameter("pageNum", ++pageNum + "");
        MyHttpRequest.sendNetRequest(this, HttpRequest.HttpMethod.GET,
                "https://203.0.113.10:20005/api/houseKeeper/rentTaskList", params, new MyHttpRequest.MySuccessListener() {

                    @Override
                    public void onSuccess(String result) {
                        // Called before parsing, so the refresh and load-more indicators stop even
                        // when parsing or list updating throws below.
                        MoreTaskActivity.this.onFinish();
                        LogUtil.e("TAG", "承租列表==>" + result);
                        try {
                            RentOutList rentOutList = JSONObject.parseObject(result, RentOutList.class);
                            if (null != rentOutList) {
                                if (rentOutList.success) {
                                    // A success with no items leaves the shown list as it was and
                                    // only shows the toast.
                                    if (null != rentOutList.data && rentOutList.data.size() > 0) {
                                        setLessListView(rentOutList.data);
                                    }else{
                                        showToast("没有更多数据了");
                                    }

                                } else {
                                    // The server reported failure; its errorMsg is shown as given.
                                    showToast(rentOutList.errorMsg);
                                }
                            } else {
                                showToast("获取数据失败");
                            }
                        } catch (Exception e) {
                            // Reached when fastjson cannot parse the body or setLessListView
                            // throws; notifying the adapter redraws whatever data it already
                            // holds.
                            LogUtil.e("TAG", "承租列表处理失败==>" + e);
                            if (null != adapter) {
                                adapter.notifyDataSetChanged();
                            }
                            showToast("失败");
                        }
                    }
                }, new MyHttpRequest.MyFailListener() {

                    @Override
                    public void onFail(HttpException error, String msg) {
                        // Undoes the increment made for this request so the next call asks for the
                        // same page again.
                        pageNum--;
                        MoreTaskActivity.this.onFinish();
                    }
                });
    }


    /**
     * Takes the adapter and list from LesseeTaskView, so this activity and the view share one list
     * object. Incoming items are compared by id against every item already held, using a nested
     * loop. Example: the list holds ids A and B and the response brings A and C, so only C is
     * appended, giving A, B, C. Each incoming id must be non-null, since equals is called on it.
     */
    protected void setLessListView(List<RentOutList.RentOutData> rentOutList) {
        if (null != lesseeTaskView) {
            adapter = lesseeTaskView.getAdapter();
            taskInfoList = lesseeTaskView.getTaskInfoList();
            // 只添加列表中还没有的任务
             for(RentOutList.RentOutData bean:rentOutList){
                 boolean isContain = false;
                 for(RentOutList.RentOutData wyBean:taskInfoList){
                    if(bean.id.equals(wyBean.id)){
                        isContain = true;
                        break;
                    }
                 }
                 if(!isContain)
                 taskInfoList.add(bean);
             }
            if(null!=taskInfoList&&null!=adapter){
                adapter.setData(taskInfoList);
                adapter.notifyDataSetChanged();
            }

            // A new listener replaces the previous one on every successful load; it reads the
            // taskInfoList field at click time, so it always sees the current merged list.
            lv_lessee_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    LogUtil.e("TAG", "dianji == >" + position);
                    // 第0项是列表头
                    if (position > 0 && position <= taskInfoList.size()) {
                        position = position - 1;
                        // Items are routed first by taskType code and then by taskStatus code.
                        // Each of the two type branches returns only for its two listed statuses;
                        // any other status falls through to the shared status chain below.
                        if ("1000400020004".equals(taskInfoList.get(position).taskType)) {
                             if ("1000100210002".equals(taskInfoList.get(position).taskStatus)) {

                                Intent rentOrderDetails = new Intent(mContext, OrderDetailForTaskActivity.class);
                                 rentOrderDetails.putExtra("id",taskInfoList.get(position).id);
                                rentOrderDetails.putExtra("contractId", taskInfoList.get(position).contractId);
                                rentOrderDetails.putExtra("houseId", taskInfoList.get(position).houseId);
                                // Passed as the int 1 here, unlike the delivery screen below,
                                // which receives it as a String.
                                rentOrderDetails.putExtra("type", lessee);
                                startActivity(rentOrderDetails);
                                return;
                            }
                            else if ("1000100210003".equals(taskInfoList.get(position).taskStatus)) {
                                Toast.makeText(mContext, "该行程已完成了", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Same pattern as the branch above, but opens NeedForTaskActivity with the
                        // same four extras.
                        if ("1000400020005".equals(taskInfoList.get(position).taskType)) {
                            if ("1000100210002".equals(taskInfoList.get(position).taskStatus)) {
                                Intent rentOrderDetails = new Intent(mContext, NeedForTaskActivity.class);
                                rentOrderDetails.putExtra("id",taskInfoList.get(position).id);
                                rentOrderDetails.putExtra("contractId", taskInfoList.get(position).contractId);
                                rentOrderDetails.putExtra("houseId", taskInfoList.get(position).houseId);
                                rentOrderDetails.putExtra("type", lessee);
                                startActivity(rentOrderDetails);
                                return;
                            } else if ("1000100210003".equals(taskInfoList.get(position).taskStatus)) {
                                Toast.makeText(mContext, "该行程已完成了", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // This status and the one checked next open the same delivery details
                        // screen with identical extras, only put in a different order.
                        if ("1000100210005".equals(taskInfoList.get(position).taskStatus)) {
                            Intent jiaofuIntent = new Intent(mContext, PropertyDeliveryDetailsActivity.class);
                            jiaofuIntent.putExtra("id", taskInfoList.get(position).id);
                            jiaofuIntent.putExtra("contractId", taskInfoList.get(position).contractId);
                            jiaofuIntent.putExtra("houseId", taskInfoList.get(position).houseId);
                            // Concatenation turns the int 1 into the String "1".
                            jiaofuIntent.putExtra("type", "" + lessee);
                            jiaofuIntent.putExtra("hasDelivery", true);
                            jiaofuIntent.putExtra("isTask", "Y");
                            startActivity(jiaofuIntent);
                        } else if ("1000100210008".equals(taskInfoList.get(position).taskStatus)) {
                            Intent jiaofuIntent = new Intent(mContext, PropertyDeliveryDetailsActivity.class);
                            jiaofuIntent.putExtra("id", taskInfoList.get(position).id);
                            jiaofuIntent.putExtra("contractId", taskInfoList.get(position).contractId);
                            jiaofuIntent.putExtra("houseId", taskInfoList.get(position).houseId);
                            jiaofuIntent.putExtra("type", "" + lessee);
                            jiaofuIntent.putExtra("isTask", "Y");
                            jiaofuIntent.putExtra("hasDelivery", true);
                            startActivity(jiaofuIntent);
                        }
                        else if ("1000100210007".equals(taskInfoList.get(position).taskStatus)) {
                            // 跳转签约
                            Intent units = new Intent(mContext, ContractDetailActivity.class);
                            units.putExtra("contractId", taskInfoList.get(position).contractId);
                            units.putExtra("houseId", taskInfoList.get(position).houseId);
                            units.putExtra("type", lessee);
                            units.putExtra("id", taskInfoList.get(position).id);
                            // Every contract screen opened from this list is told the user is not
                            // the owner.
                            units.putExtra("isOwner", false);
                            startActivity(units);
                        } else if ("1000100210004".equals(taskInfoList.get(position).taskStatus)) {
                            Toast.makeText(mContext, "请等待用户响应", Toast.LENGTH_SHORT).show();
                        } else if ("1000100210006".equals(taskInfoList.get(position).taskStatus)) {
                            Toast.makeText(mContext, "请等待用户确认", Toast.LENGTH_SHORT).show();
                        } else if ("1000100210010".equals(taskInfoList.get(position).taskStatus)) {
                            Toast.makeText(mContext, "该合同已被终止", Toast.LENGTH_SHORT).show();
                        } else if ("1000100210009".equals(taskInfoList.get(position).taskStatus)) {
                            Toast.makeText(mContext, "该签约已完成了", Toast.LENGTH_SHORT).show();
                        } else if ("1000100210013".equals(taskInfoList.get(position).taskStatus)) {
                            Toast.makeText(mContext, "该签约已经超时了", Toast.LENGTH_SHORT).show();
                        } else if ("1000100210003".equals(taskInfoList.get(position).taskStatus)) {
                            Toast.makeText(mContext, "该行程已完成了", Toast.LENGTH_SHORT).show();
                        }
                    }
    }

});
        }
        }

    @Override
    public void onRefresh() {
        // Resets the page counter and clears the shared list before requesting page 1, so the
        // merge in setLessListView starts from an empty list and no stale rows survive.
        pageNum = 0;
        taskInfoList.clear();
        initRentList();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page without resetting anything; results are appended after the items
        // already shown.
        initRentList();
    }

    private void onFinish() {
        // Stops both indicators whichever one was running, and stamps the refresh time from
        // CommonUtils.
        lv_lessee_task.stopRefresh();
        lv_lessee_task.stopLoadMore();
        lv_lessee_task.setRefreshTime(CommonUtils.getCurrentTime(mContext));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
