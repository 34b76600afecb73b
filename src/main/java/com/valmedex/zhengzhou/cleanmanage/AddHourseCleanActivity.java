/*
 * Collects a cleaning order on one form and posts it as JSON to the cleaning service. Picking a
 * house starts SelectHouseActivity for a result, whose data fills the address, area, IDs and the
 * area-based fee. The two radio groups share one listener, which recomputes the fee and, for the
 * payer group, fetches the customer list that fills the applicant spinner. Every path writes into
 * the single orderAppRequest object, so each of its fields holds whatever the step that ran last
 * put there. The commit button runs checkInfo and, only if that passes, saveHouseClean, which on a
 * reported success sets a result and finishes through myHandler.
 */
package com.valmedex.zhengzhou.cleanmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.HourseCleanWhoPayBill;
import com.valmedex.zhengzhou.bean.HousereSourceListResult;
import com.valmedex.zhengzhou.repairmanage.SelectHouseActivity;
import com.valmedex.zhengzhou.utils.AbDateUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.widget.DateTimePickDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.app.cleaning.vo.AddCleaningOrderAppRequest;
import org.app.cleaning.vo.GetCustomerListAppRequest;
import org.json.JSONException;
import org.json.JSONObject;

public class AddHourseCleanActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener
{
    /**
     * checkInfo refuses to submit while this is above zero.
     */
    private int wrongHourseScrNum = 0; // 当前保洁区域错误数量
    /**
     * Order type codes sent as clnOrderType; updateConsumeMoney chooses its price table by
     * comparing the request's type against these two.
     */
    private static final String NORMAL_CLEAN = "10011000300010001"; // 日常保洁
    private static final String DEEP_CLEAN = "10011000300010002";// 专业保洁
    private ImageView back;
    private TextView title;
    private TextView hourseCleanAddAddress;
    private TextView hourseCleanAddArea;
    private TextView hourseCleanAddTime; // 期望上门时间;
    private TextView tv_house_clean_end_time; // 结束上门时间;
    private TextView hourseCleanAddConsume;
    private TextView hourseCleanBill; // 应收费用
    private TextView hourseCleanAddNote; // 备注
    private RadioButton hourseCleanDeepClean;
    private RadioButton hourseCleanNormalClean;
    private RadioGroup hourseCleanCleanType;
    private RadioButton hourseCleanPayerTenant;
    private RadioButton hourseCleanPayerOwner;
    private RadioButton hourseCleanPayerHousekeeper;
    private TextView hourseCleanCommit;
    /**
     * One request object shared by every handler on this screen. Each field is written as the user
     * acts, and the whole object is serialized at submit time. It also carries the payer code that
     * checkInfo and updateCustomer read back.
     */
    private AddCleaningOrderAppRequest orderAppRequest;
    private RadioGroup hourseCleanPay;
    private List<String> payNames;
    /**
     * Parallel to payNames: a spinner position indexes both lists, so they are cleared and
     * refilled together in updateCustomer.
     */
    private List<HourseCleanWhoPayBill> whoPayBills;
    private ArrayAdapter<String> pillBillAdapter;
    private Spinner hourseCleanAddApplicant;
    private TextView tx_label_clean;
    private EditText contacts, contacts_phone;
    /**
     * Set when a payer radio is accepted in onCheckedChanged and cleared when that choice is
     * rejected; onActivityResult refetches customers only while it is true.
     */
    private boolean hasSelectBillOwner;
    private TextView hourseCleanPackage;
    public static final int REQUEST_CODE_SEARCH_ACTIVITY = 100;
    /**
     * Set only in onActivityResult after a house comes back; checkInfo requires it.
     */
    private boolean hasGetHourseInfo; // 是否选择了房屋
    /**
     * Signing state of the chosen house, compared in updateCustomer when deciding whether a tenant
     * payer is refused.
     */
    private String houseState = null; // 当前房源的房屋状态
    /**
     * Kept so that a later change of clean type can reprice without reselecting the house; it is 0
     * until a house is chosen, and 0 prices as "0.0".
     */
    private float tmpSrcArea; // 当前房源的面积
    /**
     * Message 0 finishes the activity. saveHouseClean posts it after the success toast and the
     * result are set, so the finish runs as a later message on the handler's thread.
     */
    Handler myHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            if (msg.what == 0)
            {
                finish();
            }
            super.handleMessage(msg);
        }
    };
    private Map<Integer, String> areaMap = new HashMap<Integer, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hourse_clean);
        initViewAndData();
    }

    private void initViewAndData()
    {
        // The label marks required fields with a red asterisk rendered from HTML.
        TextView label = (TextView) findViewById(R.id.tv_label);
        label.setText(Html.fromHtml("“<font color='#FF0000'>*</font>”为必填项"));
        title = (TextView) findViewById(R.id.tv_title_middle);
        back = (ImageView) findViewById(R.id.iv_title_left);
        hourseCleanAddAddress = (TextView) findViewById(R.id.hourse_clean_add_address);
        hourseCleanAddApplicant = (Spinner) findViewById(R.id.hourse_clean_add_applicant);
        tx_label_clean = (TextView) findViewById(R.id.tx_label_clean);
        hourseCleanAddArea = (TextView) findViewById(R.id.hourse_clean_add_area);
        hourseCleanAddConsume = (TextView) findViewById(R.id.hourse_clean_add_consume);
        hourseCleanBill = (TextView) findViewById(R.id.hourse_clean_add_money);
        hourseCleanAddTime = (TextView) findViewById(R.id.hourse_clean_add_time);
        tv_house_clean_end_time = (TextView) findViewById(R.id.tv_house_clean_end_time);
        hourseCleanAddNote = (TextView) findViewById(R.id.hourse_clean_add_note);
        hourseCleanNormalClean = (RadioButton) findViewById(R.id.hourse_clean_normal_clean);
        hourseCleanDeepClean = (RadioButton) findViewById(R.id.hourse_clean_deep_clean);
        hourseCleanCleanType = (RadioGroup) findViewById(R.id.hourse_clean_clean_type);
        hourseCleanPayerTenant = (RadioButton) findViewById(R.id.hourse_clean_pay_tenant);
        hourseCleanPayerOwner = (RadioButton) findViewById(R.id.hourse_clean_pay_owner);
        hourseCleanPayerHousekeeper = (RadioButton) findViewById(R.id.hourse_clean_pay_housekeeper);
        hourseCleanPay = (RadioGroup) findViewById(R.id.hourse_clean_pay);
        hourseCleanCommit = (TextView) findViewById(R.id.hourse_clean_commit);
        hourseCleanPackage = (TextView) findViewById(R.id.hourse_clean_add_package);
        contacts = (EditText) findViewById(R.id.contacts);
        contacts_phone = (EditText) findViewById(R.id.contacts_phone);
        title.setText("新增保洁单");
        back.setOnClickListener(this);
        // Created before any listener is attached, because the listeners write into it.
        orderAppRequest = new AddCleaningOrderAppRequest();
        hourseCleanAddAddress.setOnClickListener(this);
        // The listener is attached before the normal button is checked. If that check changes
        // state, onCheckedChanged stores NORMAL_CLEAN as the order type, and updateConsumeMoney
        // calls equals on that type, so it needs the type to be set.
        hourseCleanCleanType.setOnCheckedChangeListener(this);
        hourseCleanNormalClean.setChecked(true);
        hourseCleanCommit.setOnClickListener(this);
        hourseCleanAddTime.setOnClickListener(this);
        tv_house_clean_end_time.setOnClickListener(this);
        hourseCleanPay.setOnCheckedChangeListener(this);
        hourseCleanPackage.setOnClickListener(this);
        // 申请人适配器，用于填充申请人姓名
        payNames = new ArrayList<String>();
        whoPayBills = new ArrayList<HourseCleanWhoPayBill>();
        // The adapter wraps payNames itself, so changes to that list appear after
        // notifyDataSetChanged.
        pillBillAdapter = new ArrayAdapter<String>(this, R.layout.item_hourse_clean_whopaybill_name, payNames);
        pillBillAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourseCleanAddApplicant.setAdapter(pillBillAdapter);
        // Choosing an applicant overrides the defaults that updateCustomer took from the first
        // customer.
        hourseCleanAddApplicant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // 当前选择的客户名字无效时不处理
                if (whoPayBills.get(position).getCustomerName() == null
                        || "".equals(whoPayBills.get(position).getCustomerName()))
                {
                    return;
                }
                orderAppRequest.setClnTargetUserid(whoPayBills.get(position).getCustomerId());
                try
                {
                    // Names are URL-encoded as UTF-8 before being stored, like the address,
                    // contact and remark fields.
                    orderAppRequest.setClnTargetUsername(URLEncoder.encode(whoPayBills.get(position).getCustomerName(),
                            "utf-8"));
                    // An empty contract ID keeps the one already on the request, which was set
                    // from the house or from the first customer.
                    if(!"".equals(whoPayBills.get(position).getContractId())){
                        orderAppRequest.setClnContractId(whoPayBills.get(position).getContractId()); 
                    }
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.hourse_clean_add_address:// 地址
                // jumpType 1 is passed to SelectHouseActivity; the chosen house comes back in
                // onActivityResult under REQUEST_CODE_SEARCH_ACTIVITY.
                Intent it = new Intent(AddHourseCleanActivity.this, SelectHouseActivity.class);
                it.putExtra("jumpType", 1);
                startActivityForResult(it, REQUEST_CODE_SEARCH_ACTIVITY);
                break;
            case R.id.iv_title_left:
                // The title back arrow and the system back key both return RESULT_OK with
                // currentIndex 1 to the caller.
                Intent intent = new Intent();
                intent.putExtra("currentIndex", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // 期望上门时间;
            case R.id.hourse_clean_add_time:
                // The picker opens at the current time and writes the chosen value straight into
                // the text view, using the same yyyy-MM-dd HH:mm pattern that checkInfo parses.
                String time1 = AbDateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                DateTimePickDialog DialogCheckIn1 = new DateTimePickDialog(this, time1);
                DialogCheckIn1.dateTimePicKDialog("yyyy-MM-dd HH:mm", hourseCleanAddTime);

                break;
            // 结束上门时间;
            case R.id.tv_house_clean_end_time:
                String endTime = AbDateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                DateTimePickDialog dialogEndTime = new DateTimePickDialog(this, endTime);
                dialogEndTime.dateTimePicKDialog("yyyy-MM-dd HH:mm", tv_house_clean_end_time);
                break;
            case R.id.hourse_clean_commit:
                // Validation gates the network call; when it returns false it has already shown
                // its own toast.
                if (checkInfo())
                {
                    saveHouseClean();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a single toast, so the
     * user sees only the earliest problem. House, payer and tenant checks come before the time and
     * contact checks.
     */
    public boolean checkInfo()
    {
        if (!hasGetHourseInfo)
        {
            showToast("请先获取房源信息");
            return false;
        }
        // 有没有调用过选择费用承担方的方法
        if (!hasSelectBillOwner)
        {
            showToast("当前没有选择费用承担方");
            return false;
        }
        // 筛选后，租客列表栏位是否有租客
        if ("1001100040001".equals(orderAppRequest.getClnWhoPayTheBill())
                && payNames.size() == 0)
        {
            showToast("当前房屋没有租客信息,不能提交保洁单");
            return false;
        }

        // 当前保洁房源数量是否有错误
        if (wrongHourseScrNum > 0)
        {
            showToast("当前保洁区域包含错误房源,不能提交请取消");
            return false;
        }
        // 期望上门时间是否为空
        if (CommonUtils.isNull(hourseCleanAddTime.getText().toString()))
        {
            showToast("请设置期望上门时间");
            return false;
        }

        if (CommonUtils.isNull(tv_house_clean_end_time.getText().toString()))
        {
            showToast("请设置期望上门时间");
            return false;
        }
        // 结束时间大于开始时间
        if (CommonUtils.getTimeStamp("yyyy-MM-dd HH:mm", tv_house_clean_end_time.getText() + "") < CommonUtils
                .getTimeStamp("yyyy-MM-dd HH:mm", hourseCleanAddTime.getText() + ""))
        {
            showToast("结束时间必须大于开始时间");
            return false;
        }

        // 联系人
        if (CommonUtils.isNull("" + contacts.getText().toString()))
        {
            showToast("请填写上门联系人");
            return false;
        }
        String phone = contacts_phone.getText().toString();
        if (CommonUtils.isNull(phone))
        {
            showToast("请输入联系电话");
            return false;
        }
        // Phone format is judged by CommonUtils.isPhone, after the empty check.
        if (!CommonUtils.isPhone(phone))
        {
            showToast("请输入正确的电话号码！");
            return false;
        }
        return true;
    }

    /**
     * Copies the times, contact and remark from the views into orderAppRequest, serializes the
     * whole object with fastjson and posts it. House, payer, fee and applicant fields were filled
     * earlier by the other handlers.
     */
    public void saveHouseClean()
    {

        // 填写期望上门时间;
        orderAppRequest.setClnExpectedTimeStart(hourseCleanAddTime.getText() + " ");
        // 结束期望上门时间;
        orderAppRequest.setClnExpectedTimeEnd(tv_house_clean_end_time.getText() + "");
        
        String linkName = "";
        try
        {
            // If encoding throws, linkName stays empty and the request gets an empty contact
            // person.
            linkName = URLEncoder.encode(contacts.getText() + "", "utf-8");
        }
        catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
        }
        if ( !CommonUtils.isNull(linkName))
        {
            orderAppRequest.setClnContactPerson(linkName);
        }
        else
        {
            orderAppRequest.setClnContactPerson("");
        }
        // 联系电话
        String phone = contacts_phone.getText() + "";
        // The phone is sent as typed, without URL encoding.
        orderAppRequest.setClnContactPhone(phone);
        
        // 备注
        try
        {
            orderAppRequest.setClnRemark(URLEncoder.encode(hourseCleanAddNote.getText() + "", "utf-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // Serialized only now, so the JSON holds every field set up to the moment of submit.
        String param = JSON.toJSONString(orderAppRequest);
        MyHttpRequest.sendNetVoRequest(this, "https://cleaning.example:8080/app/api/addCleaningOrderForHkeeper",
                param, new MyHttpRequest.MyNetSuccessListener()
                {
                    @Override
                    public void onSuccess(String response)
                    {
                        Log.e("TAG", "提交保洁单 = " + response);
                        try
                        {
                            // Success means the response's success field reads as the string
                            // "true". Any other value, a missing field or unparsable JSON shows
                            // the failure toast and leaves the form open.
                            if ("true".equals(new JSONObject(response).getString("success")))
                            {
                                showToast("订单提交成功");
                                Intent intent = new Intent();
                                intent.putExtra("currentIndex", 1);
                                setResult(RESULT_OK, intent);
                                // setResult has already run at this point, so the caller receives
                                // currentIndex 1 when the handler finishes the activity.
                                myHandler.sendEmptyMessage(0);
                            }
                            else
                            {
                                showToast("订单提交失败");
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            showToast("订单提交失败");
                        }
                    }
                }, new MyHttpRequest.MyNetFailListener()
                {

                    @Override
                    public void onFail()
                    {
                        showToast("订单提交失败");
                    }
                });
    }
    /*
     * 得到当前是那种保洁类型
     */

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // 当期保洁类型是专业保洁，还是日常保洁
        if (hourseCleanDeepClean.isChecked())
        {
            // Serves both radio groups. Whichever group changed, the clean type is read again and
            // the fee is recomputed from tmpSrcArea. For example, switching a 75 m² house from
            // normal to deep clean changes the fee from 140.0 to 170.0.
            orderAppRequest.setClnOrderType(DEEP_CLEAN);
            hourseCleanAddConsume.setText(updateConsumeMoney(tmpSrcArea));
            hourseCleanBill.setText(updateConsumeMoney(tmpSrcArea));
        }
        else
        {
            orderAppRequest.setClnOrderType(NORMAL_CLEAN);
            hourseCleanAddConsume.setText(updateConsumeMoney(tmpSrcArea));
            hourseCleanBill.setText(updateConsumeMoney(tmpSrcArea));
        }

        // 当前费用承担方
        if (group.getId() == R.id.hourse_clean_pay)
        {

            // The choice is accepted by default; the refused-tenant branch and the missing-address
            // check below clear it again.
            hasSelectBillOwner = true;
            String tmp = null;
            // Each payer maps to its own code: owner 1001100040002, tenant 1001100040001,
            // housekeeper 1001100040003. Only the tenant choice leaves the applicant spinner
            // clickable.
            switch (checkedId)
            {

            // 业主是费用承担方
                case R.id.hourse_clean_pay_owner:
                    hourseCleanAddApplicant.setClickable(false);
                    hourseCleanPayerTenant.setChecked(false);
                    hourseCleanPayerHousekeeper.setChecked(false);
                    hourseCleanPayerOwner.setChecked(true);
                    tmp = "1001100040002";
                    break;
                case R.id.hourse_clean_pay_tenant:
                    // canBeChecked is 0 after updateCustomer has refused the tenant payer; the
                    // tenant radio is then unchecked and tmp stays null.
                    if(canBeChecked==1){
                        hourseCleanAddApplicant.setClickable(true);
                        hourseCleanPayerTenant.setChecked(true);
                        hourseCleanPayerHousekeeper.setChecked(false);
                        hourseCleanPayerOwner.setChecked(false);
                        tmp = "1001100040001";
                    }
                    else
                    {
                        hourseCleanPayerTenant.setChecked(false);
                        hasSelectBillOwner = false;
                    }
                    break;
                case R.id.hourse_clean_pay_housekeeper:
                    hourseCleanAddApplicant.setClickable(false);
                    hourseCleanPayerTenant.setChecked(false);
                    hourseCleanPayerOwner.setChecked(false);
                    hourseCleanPayerHousekeeper.setChecked(true);
                    tmp = "1001100040003";
                    break;
                default:
                    break;
            }
            // For an unmatched ID or a refused tenant, tmp is null, so the payer code is set to
            // null.
            orderAppRequest.setClnWhoPayTheBill(tmp);
            // 获取房源地址不为空，才能获取租客列表;
            if (CommonUtils.isNull(orderAppRequest.getClnHouseAddr()))
            {
                showToast("请先选择房屋地址");
                // 默认没有选择
                ((RadioButton) findViewById(checkedId)).setSelected(false);
                ((RadioButton) findViewById(checkedId)).setPressed(false);
                ((RadioButton) findViewById(checkedId)).setChecked(false);
                hasSelectBillOwner = false;
                orderAppRequest.setClnWhoPayTheBill("");
                return;
            }
            // Refetches the applicant list for the new payer code.
            updateCustomer();
        }
    }
    
    /**
     * 1 lets the tenant radio be chosen. updateCustomer resets it to 1 on every parsed response
     * and sets it to 0 in the refused case, so choosing another payer, which triggers a fetch,
     * makes the tenant choice possible again.
     */
    int canBeChecked = 1;
    /*
     * 更新客户信息
     */
    public void updateCustomer()
    {
        // Builds the customer query from the device, token and version values read from sp plus
        // the current payer code, and adds the house ID only when one is set.
        GetCustomerListAppRequest getCustomerRequest = new GetCustomerListAppRequest();
        getCustomerRequest.setDeviceType(sp.getString("deviceType", ""));
        getCustomerRequest.setDeviceID(sp.getString("deviceID", ""));
        getCustomerRequest.setToken(sp.getString("token", ""));
        getCustomerRequest.setVersion(sp.getString("version", ""));
        getCustomerRequest.setClnWhoPayTheBill(orderAppRequest.getClnWhoPayTheBill()); // 哪一方
        if (orderAppRequest.getClnHouseId() != null && !"".equals(orderAppRequest.getClnHouseId())){
            getCustomerRequest.setClnHouseId(orderAppRequest.getClnHouseId()); // 房屋编号
        }
        String param = JSON.toJSONString(getCustomerRequest);
        MyHttpRequest.sendNetVoRequest(this, "https://cleaning.example:8080/app/api/getCustomerListForHkeeper",
                param, new MyHttpRequest.MyNetSuccessListener()
                {
                    @Override
                    public void onSuccess(String response)
                    {
                        Log.e("tag", "获取申请人信息" + response);
                        // Both lists are emptied before parsing, so a JSON error leaves the
                        // spinner empty instead of showing the previous customers.
                        payNames.clear();
                        pillBillAdapter.notifyDataSetChanged();
                        whoPayBills.clear();
                        JSONObject object;
                        try
                        {
                            object = new JSONObject(response);
                            List<HourseCleanWhoPayBill> list = JSON.parseArray(object.getJSONArray("data").toString(),
                                    HourseCleanWhoPayBill.class);
                            whoPayBills.addAll(list);
                            for (int i = 0; i < whoPayBills.size(); i++)
                            {
                                payNames.add(whoPayBills.get(i).getCustomerName());
                            }
                            // The first customer supplies the default contract and target user
                            // until the user picks another entry in the spinner.
                            if (whoPayBills.size() != 0 && !"".equals(whoPayBills.get(0).getContractId()))
                            {
                                orderAppRequest.setClnContractId(whoPayBills.get(0).getContractId());
                           }
                            if (whoPayBills.size() != 0 && whoPayBills.get(0).getCustomerName() != null
                                    && !"".equals(whoPayBills.get(0).getCustomerName()))
                            {
                                orderAppRequest.setClnTargetUserid(whoPayBills.get(0).getCustomerId());
                                try
                                {
                                    orderAppRequest.setClnTargetUsername(URLEncoder.encode(
                                            whoPayBills.get(0).getCustomerName(), "utf-8"));
                                }
                                catch (UnsupportedEncodingException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            canBeChecked = 1;
                            // Example: with a tenant payer, an empty data array and a houseState
                            // of 1000300010003, canBeChecked becomes 0, the tenant radio is
                            // unchecked and the payer is cleared, so checkInfo will ask for a
                            // payer again.
                            if(payNames.size() == 0
                                    && "1001100040001".equals(orderAppRequest.getClnWhoPayTheBill()) 
                                    && "1000300010003".equals(houseState))
                            {//未出租时
                                canBeChecked = 0;
                                hourseCleanPayerTenant.setChecked(false);
                                hasSelectBillOwner = false;
                                orderAppRequest.setClnWhoPayTheBill("");
                                showToast("该房源尚未出租！");
                            }
                            // The spinner replaces the placeholder label once any response parses,
                            // even one with no entries.
                            hourseCleanAddApplicant.setVisibility(View.VISIBLE);
                            tx_label_clean.setVisibility(View.GONE);
                            pillBillAdapter.notifyDataSetChanged();
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    /**
     * 选择房源之后的回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only results from the house picker with RESULT_OK are used; the HouseData extra fills
        // both the screen and the request.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH_ACTIVITY && resultCode == RESULT_OK)
        {
            Bundle bundle = data.getExtras();
            if (bundle != null)
            {
                hasGetHourseInfo = true;
                HousereSourceListResult.HouseData houseData = (HousereSourceListResult.HouseData) bundle.get("HouseData");
                // Stored for the tenant check in updateCustomer.
                houseState = houseData.signingState;
                hourseCleanAddAddress.setText(houseData.adminAddress);
                hourseCleanAddArea.setText(houseData.space + "m²");
                orderAppRequest.setClnAreaSize(houseData.space + "");
                orderAppRequest.setClnHouseCode(houseData.houseCode + "");

                // 刷新保洁金额
                String consume = updateConsumeMoney(tmpSrcArea = Float.parseFloat(houseData.space));
                hourseCleanAddConsume.setText(consume);
                hourseCleanBill.setText(consume);
                // Applicant names from a previous house are dropped from the spinner.
                payNames.clear();
                pillBillAdapter.notifyDataSetChanged();
                orderAppRequest.setDeviceType(sp.getString("deviceType", ""));
                orderAppRequest.setDeviceID(sp.getString("deviceID", ""));
                orderAppRequest.setToken(sp.getString("token", ""));
                orderAppRequest.setVersion(sp.getString("version", ""));
                // The house's contract ID is set here and may be overwritten by the first
                // customer's contract ID once updateCustomer gets its answer.
                orderAppRequest.setClnContractId(houseData.contractId);
                orderAppRequest.setClnHouseId(houseData.id);
                Log.e("houseId", orderAppRequest.getClnHouseId());
                // Customers are refetched only if a payer is already chosen, because the query
                // depends on the payer code.
                if (hasSelectBillOwner)
                    updateCustomer();// 更新一下人了
                try
                {
                    // When CommonUtils.isNull reports the address empty, an encoded empty string
                    // is stored; onCheckedChanged applies the same isNull test to this field
                    // before fetching customers.
                    if(!CommonUtils.isNull(houseData.adminAddress)){
                        orderAppRequest.setClnHouseAddr(URLEncoder.encode(houseData.adminAddress, "utf-8"));
                    }else{
                        orderAppRequest.setClnHouseAddr(URLEncoder.encode("", "utf-8"));
                    }
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Gives the same result as the title back arrow, set before super finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("currentIndex", 1);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    // 更新保洁金额
    private String updateConsumeMoney(float area)
    {
        // Looks up a fixed fee by area tier for the current order type, stores it as clnAutoFee
        // and returns it for display. Upper bounds are inclusive: a normal clean of 60 gives 100.0
        // and 60.5 gives 140.0, while a deep clean of 300 gives 280.0 and 301 gives 400.0.
        String retrunStr = "";
        // The order type must already be set, since equals is called on it; a type matching
        // neither constant leaves the fee empty.
        if (orderAppRequest.getClnOrderType().equals(NORMAL_CLEAN))
        {
            // An area of zero, the value before any house is chosen, prices as "0.0"; a negative
            // area falls through to the empty string.
            if (area != 0)
            {
                if (area <= 60 && area > 0)
                    retrunStr = "100.0";
                else if (area > 60 && area <= 80)
                    retrunStr = "140.0";
                else if (area > 80 && area <= 120)
                    retrunStr = "160.0";
                else if (area > 120 && area <= 150)
                    retrunStr = "180.0";
                else if (area > 150 && area <= 300)
                    retrunStr = "250.0";
                else if (area > 300)
                    retrunStr = "310.0";
                else
                    retrunStr = "";
            }
            else
            {
                retrunStr = "0.0";
            }
        }
        else if (orderAppRequest.getClnOrderType().equals(DEEP_CLEAN))
        {
            if (area != 0)
            {
                if (area <= 60 && area > 0)
                    retrunStr = "140.0";
                else if (area > 60 && area <= 80)
                    retrunStr = "170.0";
                else if (area > 80 && area <= 120)
                    retrunStr = "190.0";
                else if (area > 120 && area <= 150)
                    retrunStr = "220.0";
                else if (area > 150 && area <= 300)
                    retrunStr = "280.0";
                else if (area > 300)
                    retrunStr = "400.0";
                else
                    retrunStr = "";
            }
            else
            {
                retrunStr = "0.0";
            }
        }
        // The fee is written to the request here, so every repricing also changes what submit
        // sends.
        orderAppRequest.setClnAutoFee(retrunStr);
        return retrunStr;
    }
    @Override
    protected void addToList()
    {
        // Registers this screen with the application object when one is available.
        if (app != null)
        {
            app.addActivity(this);
        }
    }

}
