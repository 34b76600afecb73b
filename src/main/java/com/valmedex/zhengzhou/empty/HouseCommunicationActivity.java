/*
 * Shows a house's communication records in two swipeable tabs, owner entrust and renter entrust,
 * and lets the user add a new record through a pop-up form. Each tab's list is paged: a
 * pull-to-refresh clears the list and asks for page one again, and a load-more asks for the next
 * page and appends it. The add form fetches result choices from a dictionary service chosen by the
 * current tab, and the choice decides which date and time rows appear. Those rows, together with
 * checkCommunication, set which fields are required before the record is posted. A successful save
 * closes the form and refreshes the current tab. All of this shares the currentIndex field, which
 * selects the owner or renter side for each of these steps.
 */
package com.valmedex.zhengzhou.empty;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.CommunicationAdapter;
import com.valmedex.zhengzhou.adapter.CustomerCarePageAdatper;
import com.valmedex.zhengzhou.adapter.DialogAdapter;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.CommunicateBean;
import com.valmedex.zhengzhou.bean.CommunicationListResultBean;
import com.valmedex.zhengzhou.bean.ContactDictResult;
import com.valmedex.zhengzhou.bean.EntrustDetialResult;
import com.valmedex.zhengzhou.utils.AbDateUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.XListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.app.common.vo.GetDictDataRequest;
import org.app.followup.vo.DictTypeVO;
import org.app.houseKeeper.vo.ContactResultListRequest;
import org.app.houseKeeper.vo.ContactResultListVO;

/**
 * Acts as the click listener for the title bar, for every form control and as the refresh and
 * load-more listener for both lists, so each callback branches on the view id or on currentIndex.
 */
public class HouseCommunicationActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private TextView title, tv_title_right;
    private ImageView back;
    private ViewPager viewPager;
    private RadioButton[] mRadioButtons;

    /**
     * sfXListView is page 0 and shows owner records; cfXListView is page 1 and shows renter
     * records, matching the order they are added to viewList.
     */
    private XListView sfXListView, cfXListView;

    private ArrayList<View> viewList = new ArrayList<>();

    private RadioButton btn_left, btn_right;
    private ImageView iv_mycustomer_left, iv_mycustomer_right;
    private ImageView iv_communication_line, iv_communication_line_1;

    /**
     * Each flag marks whether its tab has had its first page requested: entrustLoaded goes with
     * the owner tab (index 0) and orderLoaded with the renter tab (index 1). Without them every
     * swipe back to a tab would fetch and append the next page again.
     */
    private boolean orderLoaded = false;
    private boolean entrustLoaded = false;
    private TextView tv_communication_date, tv_communication_time, tv_communication_result;

    private Dialog communicationDialog;
    private ProgressDialog listDialog;

    /**
     * Each counter holds the last page number requested for its tab. It is incremented before each
     * request, so 0 means nothing has been requested yet.
     */
    private int currentEntrustPage = 0;
    private int currentOrderPage = 0;
    private int currentIndex;//标识租客委托和业主委托的
    private CustomerCarePageAdatper adapter;

    private EditText et_communication_remark;

    /**
     * Maps a result's display name to its dictionary id. The save step looks up the id by the text
     * shown in the result field.
     */
    private Map<String, String> contactMap;
    private List<String> contactNameList;
    //沟通结果字典项
    public List<DictTypeVO> contactList;
    /**
     * Read once from the launching intent and sent with every list request and with the save
     * request.
     */
    private String houseId;

    /**
     * Captured once when the views are built, so both pickers open on the moment the screen was
     * created, not the moment they are opened.
     */
    private Calendar calendar;
    private String timeStr;
    private CommunicationAdapter ownerAdapter, renterAdapter;
    private ArrayList<ContactResultListVO> ownerList, renterList;

    /**
     * resultStr holds the last result picked in the list dialog and is read by the date check;
     * time holds the last date built by the date picker.
     */
    private String resultStr, time;
    private LinearLayout ll_communication_date, ll_communication_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_house_comnunication);
        super.onCreate(savedInstanceState);
        houseId = getIntent().getStringExtra("houseId");
        initView();
        initTitleBar();
        // currentIndex is still 0 here, so the owner tab loads at start. Setting its flag first
        // keeps onPageSelected from requesting the same first page again.
        if (currentIndex == 0) {
            entrustLoaded = true;
            initowner();
        } else {
            orderLoaded = true;
            initRenter();
        }
        viewPager.setCurrentItem(currentIndex);
    }


    @Override
    protected void addToList() {

    }

    private void initView() {
        title = (TextView) findViewById(R.id.tv_title_middle);
        back = (ImageView) findViewById(R.id.iv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        // The right title action opens the add-record form.
        tv_title_right.setText("添加");
        calendar = Calendar.getInstance();

        viewPager = (ViewPager) findViewById(R.id.my_customer_viewpager);
        btn_left = (RadioButton) findViewById(R.id.btn_mycustomer_left);
        btn_right = (RadioButton) findViewById(R.id.btn_mycustomer_right);
        iv_mycustomer_left = (ImageView) findViewById(R.id.iv_mycustomer_left);
        iv_mycustomer_right = (ImageView) findViewById(R.id.iv_mycustomer_right);
        title.setText("沟通记录");
        back.setOnClickListener(this);
        if (viewList != null) {
            viewList.clear();
            // Both tabs inflate the same layout separately, so each page gets its own XListView
            // instance with its own state.
            sfXListView = (XListView) getLayoutInflater().inflate(R.layout.xlistview_layout, null);
            cfXListView = (XListView) getLayoutInflater().inflate(R.layout.xlistview_layout, null);
            sfXListView.setPullLoadEnable(true);
            sfXListView.setPullRefreshEnable(true);
            // Both lists report to this activity, and onRefresh and onLoadMore use currentIndex to
            // pick which list and counter to act on.
            sfXListView.setXListViewListener(this);

            cfXListView.setPullLoadEnable(true);
            cfXListView.setPullRefreshEnable(true);
            cfXListView.setXListViewListener(this);
            viewList.add(sfXListView);
            viewList.add(cfXListView);
        }
        // Must run after both XListViews exist, because it attaches adapters to them and hands
        // viewList to the pager.
        initAdapter();
        tv_title_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_communication_date:
                // 选择约定日期
                dateStartSelect(tv_communication_date);
                break;
            case R.id.tv_communication_time:
                // 选择约定时间
                setTime(tv_communication_time);
                break;
            case R.id.tv_communication_result:
                // 选择沟通结果
                ll_communication_date.setVisibility(View.GONE);
                iv_communication_line.setVisibility(View.GONE);
                ll_communication_time.setVisibility(View.GONE);
                iv_communication_line_1.setVisibility(View.GONE);
                // The dictionary parent id is chosen by the current tab, so owner and renter
                // records offer different sets of results.
                if (currentIndex == 0) {
                    getDictData("100010043");
                } else if (currentIndex == 1) {
                    getDictData("100020057");
                }
                break;
            case R.id.tv_communication_save:
                // 保存沟通结果
                if (checkCommunication()) {
                    // The save type matches the list request types: "1" for the owner tab and "2"
                    // for the renter tab.
                    if (currentIndex == 0) {
                        sendCommunicateResult("1");
                    } else if (currentIndex == 1) {
                        sendCommunicateResult("2");
                    }
                }
                break;
            case R.id.tv_title_right:
                //弹出对话框
                showMyDialog();
                break;
        }
    }

    /**
     * Restyles the tab header for the left (owner) tab: checked state, blue text and a blue
     * underline, with the right tab greyed.
     */
    private void leftPress() {
        btn_left.setChecked(true);
        btn_right.setChecked(false);
        btn_left.setTextColor(getResources().getColor(R.color.blue));
        btn_right.setTextColor(getResources().getColor(R.color.footer_text_color_normal));
        iv_mycustomer_left.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_mycustomer_right.setBackgroundColor(getResources().getColor(R.color.light_gray));
    }

    private void rightPress() {
        btn_left.setChecked(false);
        btn_right.setChecked(true);
        btn_left.setTextColor(getResources().getColor(R.color.footer_text_color_normal));
        btn_right.setTextColor(getResources().getColor(R.color.blue));
        iv_mycustomer_left.setBackgroundColor(getResources().getColor(R.color.light_gray));
        iv_mycustomer_right.setBackgroundColor(getResources().getColor(R.color.blue));
    }

    /**
     * Builds the two header buttons from the first child of each header container. It tags each
     * button with its page index so one shared click handler can move the pager.
     */
    public void initTitleBar() {
        LinearLayout info_ll_left = (LinearLayout) findViewById(R.id.info_ll_left);
        LinearLayout info_ll_right = (LinearLayout) findViewById(R.id.info_ll_right);
        mRadioButtons = new RadioButton[2];
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                mRadioButtons[i] = (RadioButton) info_ll_left.getChildAt(0);
            } else {
                mRadioButtons[i] = (RadioButton) info_ll_right.getChildAt(0);
            }
            // The tag is the page index, read back in the click handler to choose the ViewPager
            // page.
            mRadioButtons[i].setTag(i);
            mRadioButtons[i].setChecked(false);

            mRadioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    switch (pos) {
                        case 0:
                            // Changing the page fires onPageSelected, which updates currentIndex
                            // and does the first load of that tab. The header is restyled here as
                            // well.
                            viewPager.setCurrentItem(0);
                            leftPress();
                            break;
                        case 1:
                            viewPager.setCurrentItem(1);
                            rightPress();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Starts with the left tab highlighted, matching the pager's first page and the owner list
        // loaded in onCreate.
        mRadioButtons[0].setChecked(true);
        mRadioButtons[0].setTextColor(getResources().getColor(R.color.footer_text_color_pressed));
        iv_mycustomer_left.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_mycustomer_right.setBackgroundColor(getResources().getColor(R.color.light_gray));
    }

    /**
     * Assigned as an instance field initializer, so it already exists when initAdapter registers
     * it during onCreate.
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        // The selected page becomes currentIndex, which every later refresh, dictionary fetch and
        // save depends on. A tab's first page is fetched only on its first visit.
        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    currentIndex = 0;
                    leftPress();
                    if (!entrustLoaded) {
                        initowner();
                        entrustLoaded = true;
                    }
                    break;
                case 1:
                    currentIndex = 1;
                    rightPress();
                    if (!orderLoaded) {
                        initRenter();
                        orderLoaded = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears the current tab's rows and resets its counter to 0, so the following request's
     * pre-increment asks for page 1 again.
     */
    @Override
    public void onRefresh() {
        switch (currentIndex) {
            case 0://业主委托
                ownerList.clear();
                currentEntrustPage = 0;
                initowner();
                break;
            case 1://租客委托
                renterList.clear();
                currentOrderPage = 0;
                initRenter();
                break;
        }
    }
    @Override
    public void onLoadMore() {
        switch (currentIndex) {
            case 0:
                initowner();
                break;
            case 1:
                initRenter();
                break;
        }
    }

    /**
     * Each adapter is given its own backing list; the loaders later add to those same lists and
     * notify the adapters.
     */
    private void initAdapter() {
        ownerList = new ArrayList<>();
        ownerAdapter = new CommunicationAdapter(mContext, ownerList);
        sfXListView.setAdapter(ownerAdapter);

        sfXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        renterList = new ArrayList<>();
        renterAdapter = new CommunicationAdapter(mContext, renterList);
        cfXListView.setAdapter(renterAdapter);
        cfXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // The pager pages come from viewList in insertion order, so page 0 is the owner list and
        // page 1 the renter list.
        adapter = new CustomerCarePageAdatper(viewList);
        viewPager.setOnPageChangeListener(listener);
        viewPager.setAdapter(adapter);
    }

    private int pageNum;

    /**
     * Requests one page of owner records (type "1") for this house, signed with the device and
     * token values kept in shared preferences.
     */
    private void initowner() {
        ContactResultListRequest request = new ContactResultListRequest();
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        request.setHouseid(houseId);
        request.setType("1");//1.业主委托，2租客委托
        // With currentEntrustPage at 0 the request carries pageNum "1" and leaves the counter at
        // 1; the next load-more sends "2". The counter advances even when the response holds no
        // rows.
        request.setPageNum(++currentEntrustPage + "");
        String jsonStr = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.1:20005/api/houseKeeper/contactResultList", jsonStr, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Stops the pull indicators before any parsing, so they end even when the response
                // is empty or reports an error.
                onOwnerFinish();
                LogUtil.d("TAG", "沟通记录列表业主" + result);
                if (CommonUtils.isNull(result)) {
                    showToast("返回的json为空");
                    return;
                }
                // The body is parsed into the result bean; success and errorMsg decide between
                // adding rows and showing the server's message.
                CommunicationListResultBean resultBean = JSONObject.parseObject(result, CommunicationListResultBean.class);
                if (resultBean.success) {
                    if (resultBean.data != null && resultBean.data.size() > 0) {
                        // Rows are appended, not replaced: a refresh has already cleared the list,
                        // and a load-more keeps the earlier pages.
                        ownerList.addAll(resultBean.data);
                        ownerAdapter.setData(ownerList);
                        ownerAdapter.notifyDataSetChanged();
                    } else {
                        showToast("未查询到数据");
                    }
                } else {
                    showToast(resultBean.errorMsg);
                }
            }
        });
    }

    /**
     * Same flow as the owner loader, using type "2", the renter counter, the renter list and the
     * renter list view.
     */
    private void initRenter() {
        ContactResultListRequest request = new ContactResultListRequest();
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        request.setHouseid(houseId);
        request.setType("2");//1.业主委托，2租客委托
        request.setPageNum(++currentOrderPage + "");
        String jsonStr = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.1:20005/api/houseKeeper/contactResultList", jsonStr, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String result) {
                onRenterFinish();
                LogUtil.d("TAG", "沟通记录列表租客" + result);
                if (CommonUtils.isNull(result)) {
                    showToast("返回的json为空");
                    return;
                }
                CommunicationListResultBean resultBean = JSONObject.parseObject(result, CommunicationListResultBean.class);
                if (resultBean.success) {
                    if (resultBean.data != null && resultBean.data.size() > 0) {
                        renterList.addAll(resultBean.data);
                        renterAdapter.setData(renterList);
                        renterAdapter.notifyDataSetChanged();
                    } else {
                        showToast("未查询到数据");
                    }
                } else {
                    showToast(resultBean.errorMsg);
                }
            }
        });
    }

    /**
     * 获取沟通记录字典值
     */
    private void getDictData(String parentContacId) {
        // Fetches the result dictionary under the given parent id and, on success, opens a pick
        // list of the returned names.
        GetDictDataRequest request = new GetDictDataRequest();
        request.setParentDictId(parentContacId);
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        String jsonStr = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, "https://203.0.113.1:20005/api/getDictData", jsonStr, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("TAG", "沟通记录字典值" + result);
                if (CommonUtils.isNull(result)) {
                    showToast("返回的json为空");
                    return;
                }
                ContactDictResult dictResult = JSONObject.parseObject(result, ContactDictResult.class);
                if (dictResult.success) {
                    // Fresh collections are made on every successful response, so names left from
                    // the other tab's dictionary cannot leak into the pick list or the id lookup.
                    contactList = new ArrayList<>();
                    contactMap = new HashMap<>();
                    contactNameList = new ArrayList<>();
                    if (dictResult.data != null && dictResult.data.size() > 0) {
                        contactList.addAll(dictResult.data);
                        for (int i = 0; i < contactList.size(); i++) {
                            contactNameList.add(contactList.get(i).getDictTypeName());
                            // If two entries share a name, the map keeps the id of the later one,
                            // while the pick list shows both names.
                            contactMap.put(contactList.get(i).getDictTypeName(), contactList.get(i).getId());
                        }
                        // The picked name is written into the result field, which the save step
                        // later maps back to an id through contactMap.
                        showListDialog(contactNameList, tv_communication_result);
                    } else {
                        showToast("未查询到数据");
                    }
                } else {
                    showToast(dictResult.errorMsg);
                }
            }
        });
    }

    /**
     * Ends the renter list's refresh and load-more states and stamps the refresh time; the owner
     * version below does the same for its list.
     */
    private void onRenterFinish() {
        cfXListView.stopRefresh();
        cfXListView.stopLoadMore();
        cfXListView.setRefreshTime(CommonUtils.getCurrentTime(mContext));
    }

    private void onOwnerFinish() {
        sfXListView.stopRefresh();
        sfXListView.stopLoadMore();
        sfXListView.setRefreshTime(CommonUtils.getCurrentTime(mContext));
    }

    /**
     * The Dialog object is reused, but its layout is inflated anew on each opening. Every field
     * reference below therefore points to the new, empty form, and earlier input is discarded.
     */
    private void showMyDialog() {
        if (communicationDialog == null) {
            communicationDialog = new Dialog(mContext, R.style.dialog);
        }
        View view = View.inflate(mContext, R.layout.communication_dialog, null);
        communicationDialog.setContentView(view);
        communicationDialog.show();
        tv_communication_date = (TextView) communicationDialog.findViewById(R.id.tv_communication_date);
        tv_communication_time = (TextView) communicationDialog.findViewById(R.id.tv_communication_time);
        ll_communication_date = (LinearLayout) communicationDialog.findViewById(R.id.ll_communication_date);
        ll_communication_time = (LinearLayout) communicationDialog.findViewById(R.id.ll_communication_time);
        // The date row and its line start hidden and appear only after a result that needs a date
        // is picked.
        ll_communication_date.setVisibility(View.GONE);
        tv_communication_date.setHintTextColor(getResources().getColor(R.color.red));
        tv_communication_time.setHintTextColor(getResources().getColor(R.color.red));
        tv_communication_result = (TextView) communicationDialog.findViewById(R.id.tv_communication_result);
        tv_communication_result.setHintTextColor(getResources().getColor(R.color.red));
        et_communication_remark = (EditText) communicationDialog.findViewById(R.id.et_communication_remark);
        et_communication_remark.setHintTextColor(getResources().getColor(R.color.red));
        TextView tv_communication_commit = (TextView) communicationDialog.findViewById(R.id.tv_communication_save);
        iv_communication_line = (ImageView) communicationDialog.findViewById(R.id.iv_communication_line);
        iv_communication_line_1 = (ImageView) communicationDialog.findViewById(R.id.iv_communication_line_1);
        iv_communication_line.setVisibility(View.GONE);

        // All form controls route to this activity's onClick, which branches on their ids.
        tv_communication_date.setOnClickListener(this);
        tv_communication_time.setOnClickListener(this);
        tv_communication_result.setOnClickListener(this);
        tv_communication_commit.setOnClickListener(this);
    }

    /**
     * 设置时间
     */
    public void setTime(final TextView textView) {
        // Writes the picked time into the given view as zero-padded 24-hour HH:mm and keeps it in
        // timeStr.
        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // For example, hour 9 and minute 5 give "09" and "05", so the text becomes
                // "09:05".
                String hourStr = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                String minuteStr = minute < 10 ? "0" + minute : minute + "";
                timeStr = hourStr + ":" + minuteStr;
                textView.setText(timeStr);
            }
        };
        // The final true argument selects the 24-hour picker, matching the HH format above.
        TimePickerDialog timeDialog = new TimePickerDialog(this,
                listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timeDialog.show();
    }

    /**
     * 选择起始日期
     */
    private void dateStartSelect(final TextView textView) {
        // Validates the picked date against today before writing it into the given view. A
        // rejected date leaves the view unchanged.
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based, so month index 2 becomes "3". No zero padding
                // is added, so the 5th of that month is written as year-3-5.
                time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                String nowTime = AbDateUtil.getCurrentDate("yyyy-MM-dd");
                LogUtil.e("STARTTIME", time);
                Date inputDate = AbDateUtil.getDateByFormat(time, "yyyy-MM-dd");
                Date currentDate = AbDateUtil.getDateByFormat(nowTime, "yyyy-MM-dd");
                // The offset is computed between the picked date and today, both reduced to day
                // precision by formatting and parsing with yyyy-MM-dd.
                int offectDate = AbDateUtil.getOffectDay(inputDate.getTime(),
                        currentDate.getTime());
                // 申请延期的时候约定日期最多三天
                if ("申请延期".equals(resultStr)) {
                    // This limit applies only when the picked result is the delay request, so the
                    // result has to be chosen before the date for the check to take effect.
                    if (offectDate > 3) {
                        showToast("约定日期不能大于当前时间三天");
                        return;
                    }
                }
                // A negative offset is rejected for every result type, with a message saying the
                // date cannot be earlier than today.
                if (offectDate < 0) {
                    showToast("约定日期不能早于当前日期");
                    return;
                }
                textView.setText(time);
            }

        };
        DatePickerDialog dialog = new DatePickerDialog(this, dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }


    /**
     * 利用dialog显示list数据
     */
    private void showListDialog(final List<String> list, final TextView textView) {
        // Like the form dialog, this dialog object is reused, and its list and adapter are rebuilt
        // on each call.
        if (listDialog == null) {
            listDialog = new ProgressDialog(mContext);
        }
        // 点击其它区域是否对话框消失.
        listDialog.setCanceledOnTouchOutside(true);
        listDialog.show();
        // The items layout is installed after show(), and the list view is then looked up in that
        // content.
        listDialog.setContentView(R.layout.items_dialog);
        ListView listView = (ListView) listDialog.findViewById(R.id.lv_dialog);
        DialogAdapter adapter = new DialogAdapter(mContext, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked name is shown first, then read back from the result field into
                // resultStr, which the date check and the row visibility below both use.
                textView.setText(list.get(position));
                resultStr = tv_communication_result.getText().toString().trim();
                if (!CommonUtils.isNull(resultStr)) {
                    // These four results require a date only, so just the date row and its line
                    // are shown.
                    if ("申请延期".equals(resultStr) || "同意实勘".equals(resultStr) || "约定签约".equals(resultStr) || "约定面谈".equals(resultStr)) {
                        ll_communication_date.setVisibility(View.VISIBLE);
                        iv_communication_line.setVisibility(View.VISIBLE);
                    }
                    // The house-viewing result requires both date and time, so both rows and both
                    // lines are shown.
                    if ("约定看房".equals(resultStr)) {
                        ll_communication_date.setVisibility(View.VISIBLE);
                        iv_communication_line.setVisibility(View.VISIBLE);
                        ll_communication_time.setVisibility(View.VISIBLE);
                        iv_communication_line_1.setVisibility(View.VISIBLE);
                    }
                }
                if (listDialog != null && listDialog.isShowing()) {
                    listDialog.dismiss();
                }
            }
        });
    }

    /**
     * Checks the form in order (result, then date, then time, then remark) and stops at the first
     * empty field with its own message. Date and time are required only while their rows are
     * visible.
     */
    private boolean checkCommunication() {
        if (CommonUtils.isNull(tv_communication_result.getText().toString().trim())) {
            showToast("请填写沟通结论");
            return false;
        }
        // Row visibility is what showListDialog set for the chosen result, so hidden rows are
        // never required.
        if (ll_communication_date.getVisibility() == View.VISIBLE) {
            if (CommonUtils.isNull(tv_communication_date.getText().toString().trim())) {
                showToast("请填写约定日期");
                return false;
            }
        }
        if (ll_communication_time.getVisibility() == View.VISIBLE) {
            if (CommonUtils.isNull(tv_communication_time.getText().toString().trim())) {
                showToast("请填写约定时间");
                return false;
            }
        }
        if (CommonUtils.isNull(et_communication_remark.getText().toString().trim())) {
            showToast("请填写备注");
            return false;
        }
        return true;
    }

    /**
     * 保存沟通结果
     */
    private void sendCommunicateResult(String type) {
        // Builds the save payload. Customer, record and room ids are sent empty; device and token
        // values come from shared preferences as in the list requests.
        CommunicateBean communicateBean = new CommunicateBean();
        communicateBean.customId = "";
        communicateBean.deviceID = sp.getString("deviceID", "");
        communicateBean.deviceType = sp.getString("deviceType", "");
        communicateBean.id = "";
        communicateBean.token = sp.getString("token", "");
        communicateBean.type = type;
        communicateBean.version = sp.getString("version", "");
        // The remark text is sent in the result field; the chosen result itself goes in resultType
        // as a dictionary id.
        communicateBean.result = et_communication_remark.getText().toString().trim();
        // A visible time row means the viewing case, where date and time are joined with a space.
        // Otherwise only a visible date is sent, and the agreed date is empty when neither row
        // applies.
        if (ll_communication_time.getVisibility() == View.VISIBLE) {
            if (!CommonUtils.isNull(tv_communication_date.getText().toString().trim())) {
                // For example, a date of year-3-5 and a time of "09:05" give "year-3-5 09:05". If
                // the date is empty, the whole value is empty even when a time was picked.
                communicateBean.agreeddate = tv_communication_date.getText().toString().trim() + " " + tv_communication_time.getText().toString().trim();
            } else {
                communicateBean.agreeddate = "";
            }
        } else {
            if (ll_communication_date.getVisibility() == View.VISIBLE && !CommonUtils.isNull(tv_communication_date.getText().toString().trim())) {
                communicateBean.agreeddate = tv_communication_date.getText().toString().trim();
            } else {
                communicateBean.agreeddate = "";
            }
        }
        // The display text is turned back into its dictionary id through the map filled by
        // getDictData, so a result must have been picked from that list in this session.
        communicateBean.resultType = contactMap.get(tv_communication_result.getText().toString().trim());
        if (CommonUtils.isNull(houseId)) {
            communicateBean.houseId = "";
        } else {
            communicateBean.houseId = houseId;
        }
        communicateBean.roomId = "";
        String jsonStr = JSONObject.toJSONString(communicateBean);
        RequestParams params = new RequestParams();
        // Unlike the list requests, this call sends the JSON as a form body parameter named "data"
        // in a POST request.
        params.addBodyParameter("data", jsonStr);
        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.POST, "https://203.0.113.1:20005/api/houseKeeper/v1/saveContactResult", params, new MyHttpRequest.MySuccessListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    EntrustDetialResult saveResult = JSONObject.parseObject(result, EntrustDetialResult.class);
                    if (saveResult != null) {
                        if (saveResult.success) {
                            // On success the form closes only if it is still showing. The current
                            // tab is then reloaded from page one, so the new record can appear in
                            // the list.
                            if ((null != communicationDialog) && communicationDialog.isShowing()) {
                                communicationDialog.dismiss();
                            }
                            showToast("提交成功");
                            onRefresh();
                        } else {
                            showToast(saveResult.errorMsg);
                        }
                    } else {
                        showToast("提交失败");
                    }
                } catch (Exception e) {
                    // A body that cannot be parsed is reported with the same failure message as a
                    // null result.
                    showToast("提交失败");
                }
            }
        });
    }

}
