/*
 * Shows one rental contract for an approver and sends the approve or reject decision for it.
 * onCreate reads the contract id, task id, process type and customer type from the launching
 * Intent, initView binds every view, and initData fetches the contract detail and hands it to
 * setData, which turns coded fields into display text. The detail is kept in contractInfoResult,
 * so the address request and the approve and reject requests depend on that load and on the Intent
 * extras. Approval goes through a remark dialog built by showSPDialog. Rejection goes through a
 * ContractDisAgreeDialog that stores its reason in overRuleInfo before applyNoPass reads it. A
 * successful decision sets the list-return result code and closes the screen.
 */
package com.valmedex.zhengzhou.myjourney;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.AddressResult;
import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;
import com.valmedex.zhengzhou.bean.ContractDetailResult;
import com.valmedex.zhengzhou.bean.OverRuleReasonBean;
import com.valmedex.zhengzhou.moretask.ShenpiDetailForTaskActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;
import com.valmedex.zhengzhou.utils.LogUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;
import com.valmedex.zhengzhou.utils.TypeDictionary;
import com.valmedex.zhengzhou.widget.ContractDisAgreeDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.app.approval.vo.AgreeTheApplyRequest;
import org.app.approval.vo.RejectTheApplyRequest;
import org.app.houseKeeper.vo.GetHouseSecretInfoRequest;

public class CFContractInfoPrintActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_title_left;
    private TextView tv_title_middle;

    private LinearLayout original_cz_contract;
    private TextView original_cz_contract_num;
    private TextView cz_contract_num;
    private TextView wt_contract_num;
    private TextView house_resouce_num;

    private TextView property_address;

    private TextView admin_address;//行政地址
    private TextView show_admin_addr;//显示行政地址(去看看)
    private TextView tenant_name;
    private TextView tenant_zhengjian;

    private TextView wt_contract_start_date;
    private TextView wt_contract_end_date;
    private TextView weituo_cycle;
    private TextView weituo_yuezu;
    private TextView fukuan_way;
    private TextView jiadianpeizhi;

    private TextView chuzu_way;
    private TextView chuzu_use;
    private TextView cz_contract_start_date;
    private TextView cz_contract_end_date;
    private TextView shifou_hanshui;

    private TextView cz_yuezj;
    private LinearLayout ll_cz_yuezj;
    private TextView cz_jiage_shifou_dz;
    private TextView zuqi;
    private TextView cz_contract_price;
    private LinearLayout ll_cz_contract_price;
    private TextView shoukuan_type;
    private TextView yongjin;
    private TextView is_fenqi;//是否分期

    private TextView tenant_domicile;
    private TextView agent_name;
    private TextView agent_type;




    private TextView tongguo;
    private TextView butongguo;


    /**
     * Matches typeList by position: the code at index i is shown as typeList.get(i), for example
     * "1013303" at index 2 becomes 军官证.
     */
    String [] indexArray={"1013301","1013302","1013303","1013304","101330001"};
    /**
     * Its order must stay in step with indexArray, because setData picks an entry by the index of
     * the matching code.
     */
    private ArrayList<String> typeList;//证件
    private ArrayList<String> typeList1;//证件


    /**
     * Both this id and contractId are sent with the approve and reject requests.
     */
    private String taskId;
    private String contractId;
    private String processTypeId;
    private String customerType; //客户类型


    /**
     * Created once and then reused; each showSPDialog call gives it fresh content.
     */
    private Dialog auditPassDialog;
    private TextView tv_sendResult;
    private EditText et_shenpi_remark;

    /**
     * The extras must be read before initView, because initView uses processTypeId to pick the
     * title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cf_contract_info);
        contractId = getIntent().getStringExtra("contractId");
        taskId = getIntent().getStringExtra("taskId");
        processTypeId = getIntent().getStringExtra("processTypeId");
        customerType = getIntent().getStringExtra("customerType");
        // initView must run before initData, since setData writes into the views bound here.
        initView();
        initData();
    }

    @Override
    protected void addToList() {

    }

    public void initView(){

        //证件
        typeList=new ArrayList<>();
        // The five entries line up one to one with indexArray; adding or reordering one without
        // the other shifts every label.
        typeList.add("身份证");
        typeList.add("护照");
        typeList.add("军官证");
        typeList.add("港澳台居民往来内地通行证");
        typeList.add("营业执照");

        typeList1 = new ArrayList<>();
        typeList1.add("身份证");
        typeList1.add("军官证");
        typeList1.add("护照");
        typeList1.add("港澳台居民往来内地通行证");

        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setOnClickListener(this);
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        // The print title is used only when processTypeId equals this exact code; any other value,
        // null included, gets the new-contract title.
        if("1000600010048".equals(processTypeId)){
            tv_title_middle.setText("出房合同打印");
        }else {
            tv_title_middle.setText("出房新签合同");
        }

        original_cz_contract = (LinearLayout) findViewById(R.id.original_cz_contract);
        original_cz_contract_num = (TextView) findViewById(R.id.original_cz_contract_num);
        cz_contract_num = (TextView) findViewById(R.id.cz_contract_num);
        wt_contract_num = (TextView) findViewById(R.id.wt_contract_num);
        house_resouce_num = (TextView) findViewById(R.id.house_resouce_num);

        property_address = (TextView) findViewById(R.id.property_address);
        admin_address = (TextView) findViewById(R.id.admin_address);
        show_admin_addr = (TextView) findViewById(R.id.show_admin_addr);
        tenant_name = (TextView) findViewById(R.id.tenant_name);
        tenant_zhengjian = (TextView) findViewById(R.id.tenant_zhengjian);
        wt_contract_start_date = (TextView) findViewById(R.id.wt_contract_start_date);
        wt_contract_end_date = (TextView) findViewById(R.id.wt_contract_end_date);
        weituo_cycle = (TextView) findViewById(R.id.weituo_cycle);
        weituo_yuezu = (TextView) findViewById(R.id.weituo_yuezu);
        fukuan_way = (TextView) findViewById(R.id.fukuan_way);
        jiadianpeizhi = (TextView) findViewById(R.id.jiadianpeizhi);

        chuzu_way = (TextView) findViewById(R.id.chuzu_way);
        chuzu_use = (TextView) findViewById(R.id.chuzu_use);
        cz_contract_start_date = (TextView) findViewById(R.id.cz_contract_start_date);
        cz_contract_end_date = (TextView) findViewById(R.id.cz_contract_end_date);
        shifou_hanshui = (TextView) findViewById(R.id.shifou_hanshui);

        cz_yuezj = (TextView) findViewById(R.id.cz_yuezj);
        ll_cz_yuezj = (LinearLayout) findViewById(R.id.ll_cz_yuezj);
        cz_jiage_shifou_dz = (TextView) findViewById(R.id.cz_jiage_shifou_dz);
        zuqi = (TextView) findViewById(R.id.zuqi);
        cz_contract_price = (TextView) findViewById(R.id.cz_contract_price);
        ll_cz_contract_price = (LinearLayout) findViewById(R.id.ll_cz_contract_price);

        shoukuan_type = (TextView) findViewById(R.id.shoukuan_type);
        is_fenqi = (TextView) findViewById(R.id.is_fenqi);//是否分期
        yongjin = (TextView) findViewById(R.id.yongjin);


        tenant_domicile = (TextView) findViewById(R.id.tenant_domicile);
        agent_name = (TextView) findViewById(R.id.agent_name);
        agent_type = (TextView) findViewById(R.id.agent_type);


        tongguo = (TextView) findViewById(R.id.tongguo);
        butongguo = (TextView) findViewById(R.id.butongguo);

        // tv_sendResult is not bound here, because it only exists after showSPDialog inflates the
        // remark layout.
        show_admin_addr.setOnClickListener(this);
        tongguo.setOnClickListener(this);
        butongguo.setOnClickListener(this);
    }


    /**
     * Filled by initData's success callback; requestAdminAddress reads houseId and propertyAddress
     * from it later, so it stays null until the detail has loaded.
     */
    private ContractDetailResult contractInfoResult;
    /**
     * Every field is optional: an empty value leaves a blank, a placeholder or a hidden row
     * instead of failing. Coded values are mapped to Chinese labels, and unknown codes mostly
     * leave the view untouched.
     */
    public void setData(ContractDetailResult.ContractDetailBean data) {
        //原出租合同编号
        if(!CommonUtils.isNull(data.preContractCode)){
            original_cz_contract_num.setText(data.preContractCode);
        }else {
            // With no previous contract code the whole row is hidden, not shown blank.
            original_cz_contract.setVisibility(View.GONE);
        }

        cz_contract_num.setText(CommonUtils.isNull(data.contractCode)? "" : data.contractCode);
        wt_contract_num.setText(CommonUtils.isNull(data.sfContractCode) ? "" : data.sfContractCode);
        house_resouce_num.setText(CommonUtils.isNull(data.houseCode) ? "" : data.houseCode);
        // The real address is masked until requestAdminAddress succeeds and fills in
        // propertyAddress.
        property_address.setText("****");
        admin_address.setText(CommonUtils.isNull(data.adminAddress) ? "" : data.adminAddress);
        tenant_name.setText(CommonUtils.isNull(data.customerName) ? "" : data.customerName);

        //承租人证件
        if (!CommonUtils.isNull(data.tenantDocumentType)) {

            // Looks the document type up in indexArray first and falls back to TypeDictionary for
            // any code outside those five.
            String str = "";
            if(data.tenantDocumentType.equals(indexArray[0])){
                str = typeList.get(0);
            }else if(data.tenantDocumentType.equals(indexArray[1])){
                str = typeList.get(1);
            }else if(data.tenantDocumentType.equals(indexArray[2])){
                str = typeList.get(2);
            }else if(data.tenantDocumentType.equals(indexArray[3])){
                str = typeList.get(3);
            }
            else if(data.tenantDocumentType.equals(indexArray[4])){
                str = typeList.get(4);
            }
            else {
                // Only reached for codes other than the five in indexArray.
                str = TypeDictionary.fromCode(data.tenantDocumentType).getCodeName();
            }
            // When a number exists it is appended in parentheses, for example the label 护照 plus a
            // number gives 护照(number); otherwise only the label shows.
            if (!CommonUtils.isNull(data.tenantDocumentNO)) {
                tenant_zhengjian.setText(str + "(" + data.tenantDocumentNO + ")");
            } else {
                tenant_zhengjian.setText(str);
            }
        }
        //代办证件
        if (!CommonUtils.isNull(data.agentCredentialType)) {
            String str = "";
            if(data.agentCredentialType.equals(indexArray[0])){
                str = typeList.get(0);
            }else if(data.agentCredentialType.equals(indexArray[1])){
                str = typeList.get(1);
            }else if(data.agentCredentialType.equals(indexArray[2])){
                str = typeList.get(2);
            }else if(data.agentCredentialType.equals(indexArray[3])){
                str = typeList.get(3);
            }
            else if(data.agentCredentialType.equals(indexArray[4])){
                str = typeList.get(4);
            }
            else {
                str = TypeDictionary.fromCode(data.agentCredentialType).getCodeName();
            }
            if (!CommonUtils.isNull(data.agentCredentailNo)) {
                agent_type.setText(str + "(" + data.agentCredentailNo + ")");
            } else {
                agent_type.setText(str);
            }
        }else {
            // An empty agent document type shows 无; the tenant row above is simply left as it was.
            agent_type.setText("无");
        }
        tenant_domicile.setText(CommonUtils.isNull(data.domicile) ? "" : data.domicile);
        agent_name.setText(!CommonUtils.isNull(data.agentName) ? data.agentName : "无");
        wt_contract_start_date.setText(CommonUtils.isNull(data.startTime) ? "" : data.startTime);
        wt_contract_end_date.setText(CommonUtils.isNull(data.endTime) ? "" : data.endTime);//终止日期
        //付款方式：10100070001：月付  10100070002：季付  10100070003：半年付  10100070004：年付 10100070005：全款   10100070006 二月付

        if("10100070001".equals(data.payType)){
            fukuan_way.setText("月付");
        }else if("10100070002".equals(data.payType)){
            fukuan_way.setText("季付");
        }else if("10100070003".equals(data.payType)){
            fukuan_way.setText("半年付");
        }else if("10100070004".equals(data.payType)){
            fukuan_way.setText("年付");
        }else if("10100070005".equals(data.payType)){
            fukuan_way.setText("全款");
        }else if("10100070006".equals(data.payType)){
            fukuan_way.setText("二月付");
        }

        // Years and months are joined only when non-empty and not "0": years "1" with months "0"
        // gives "1年", years "0" with months "6" gives "6月", and both empty gives an empty string.
        String s1 = ""; //年
        String s2 = ""; //月
        if (!CommonUtils.isNull(data.cycle_years) && !data.cycle_years.equals("0")) {
            s1 = data.cycle_years + "年";
        }
        if (!CommonUtils.isNull(data.cycle_months) && !data.cycle_months.equals("0")) {
            s2 = data.cycle_months + "月";
        }
        s1 += s2;
        weituo_cycle.setText(s1);
        weituo_yuezu.setText(CommonUtils.isNull(data.sfRentPrice) ? "" : data.sfRentPrice + "元");
        // Unlike the other amounts, an empty appliance value shows "0 元" rather than a blank.
        jiadianpeizhi.setText(CommonUtils.isNull(data.jiadianpeizhi) ? "0 元" : data.jiadianpeizhi + "元");//家电配置

        // A signType other than these two codes leaves chuzu_way's layout text unchanged; rentUse
        // below behaves the same way.
        if ("1000200100001".equals(data.signType)) {
            chuzu_way.setText("整租");
        } else if ("1000200100002".equals(data.signType)) {
            chuzu_way.setText("整分皆可");
        }

        if ("1000300200001".equals(data.rentUse)) {
            chuzu_use.setText("居住");
        } else if ("1000300200002".equals(data.rentUse)) {
            chuzu_use.setText("经营");
        } else if ("1000300200003".equals(data.rentUse)) {
            chuzu_use.setText("办公");
        } else if ("1000300200004".equals(data.rentUse)) {
            chuzu_use.setText("其他");
        } else if ("1000300200005".equals(data.rentUse)) {
            chuzu_use.setText("商住两用");
        }

        cz_contract_start_date.setText(CommonUtils.isNull(data.contractStartTime) ? "" : data.contractStartTime);
        cz_contract_end_date.setText(CommonUtils.isNull(data.contractEndTime) ? "" : data.contractEndTime);
        // Only the exact string "0" counts as tax-free; null or any other value shows 是 and the
        // tax-inclusive price row.
        if ("0".equals(data.taxFlag)) {
            shifou_hanshui.setText("否");
            ll_cz_contract_price.setVisibility(View.GONE);
        } else {
            shifou_hanshui.setText("是");
            ll_cz_contract_price.setVisibility(View.VISIBLE);
        }

        cz_yuezj.setText(CommonUtils.isNull(data.netPrice) ? "" : data.netPrice + "元");
        cz_contract_price.setText(CommonUtils.isNull(data.monthRent) ? "" : data.monthRent + "元");

        // Any isIncrease value other than this code, null included, is treated as a rising price
        // and switches to the per-year list.
        if ("1000200610001".equals(data.isIncrease)) {
            cz_jiage_shifou_dz.setText("否");
        } else {
            cz_jiage_shifou_dz.setText("是");

            // This runs after the taxFlag step, so for rising prices the contract price row ends
            // up hidden even when taxFlag made it visible.
            ll_cz_yuezj.setVisibility(View.GONE);
            ll_cz_contract_price.setVisibility(View.GONE);

            generatePriceListView(data);
        }

        // Joins the two values directly, for example 12 and 0 give "12月0天".
        zuqi.setText(data.signingCycle + "月" + data.signingCycleDay + "天");
        // Built as a deposit part followed by a payment part, for example deposit code
        // 1000200350002 and payment code 1000200360002 give "押1付3". A part whose code is not
        // listed adds nothing.
        String shouKuanType = "";
        if("1000200350001".equals(data.depositType)){
            shouKuanType = "押0";
        }else if ("1000200350002".equals(data.depositType)){
            shouKuanType = "押1";
        }else if ("1000200350003".equals(data.depositType)){
            shouKuanType = "押2";
        }
        // The payment codes are not in month order (…360006 is 付2 and …360003 is 付6), so each
        // branch must stay paired with its label.
        if("1000200360001".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付1";
        }else if ("1000200360006".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付2";
        }else if ("1000200360002".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付3";
        }else if ("1000200360007".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付4";
        }else if ("1000200360008".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付5";
        }else if ("1000200360003".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付6";
        }else if ("1000200360009".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付7";
        }else if ("1000200360010".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付8";
        }else if ("1000200360011".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付9";
        }else if ("1000200360012".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付10";
        }else if ("1000200360013".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付11";
        }
        else if ("1000200360004".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付12";
        }else if ("1000200360005".equals(data.paymentType)){
            shouKuanType = shouKuanType + "付全部";
        }
        shoukuan_type.setText(shouKuanType);
        // The raw code is written first and is replaced only for the two known codes, so any other
        // value stays visible as it is.
        is_fenqi.setText(data.financeProperty);
        //金融属性 1000200600001：否，1000200600002：是
        if("1000200600001".equals(data.financeProperty)){
            is_fenqi.setText("否");
        }else if ("1000200600002".equals(data.financeProperty)){
            is_fenqi.setText("是");
        }
        yongjin.setText(CommonUtils.isNull(data.serviceFee) ? "" : data.serviceFee + "元");

    }

    /**
     * 获取付款方式
     * 1000200690001：现金
     * 1000200690002：转账支票
     * 1000200690003：银行汇款
     */
    private String getPayWay(String way) {
        // Null or any code not listed returns an empty string.
        String str = "";
        if ("1000200690001".equals(way)) {
            str = "现金";
        } else if ("1000200690002".equals(way)) {
            str = "转账支票";
        } else if ("1000200690003".equals(way)) {
            str = "银行汇款";
        }
        return str;
    }

    /**
     * The first-year prices are always shown; each later year's pair of rows is hidden only when
     * both its net price and its monthly rent are empty, and when only one is present the other
     * shows blank.
     */
    private void generatePriceListView(ContractDetailResult.ContractDetailBean data) {
        // This list block replaces the single-price rows that setData hides before calling here.
        findViewById(R.id.ll_cz_price_list).setVisibility(View.VISIBLE);
        TextView netPrice = (TextView) findViewById(R.id.netPrice);
        netPrice.setText(CommonUtils.isNull(data.netPrice) ? "" : data.netPrice + "元");
        TextView monthRent = (TextView) findViewById(R.id.monthRent);
        monthRent.setText(CommonUtils.isNull(data.monthRent) ? "" : data.monthRent + "元");

        if(CommonUtils.isNull(data.netPriceY2) && CommonUtils.isNull(data.monthRentY2)) {
            findViewById(R.id.ll_netPriceY2).setVisibility(View.GONE);
            findViewById(R.id.ll_monthRentY2).setVisibility(View.GONE);
        } else {
            TextView netPriceY2 = (TextView) findViewById(R.id.netPriceY2);
            netPriceY2.setText(CommonUtils.isNull(data.netPriceY2) ? "" : data.netPriceY2 + "元");
            TextView monthRentY2 = (TextView) findViewById(R.id.monthRentY2);
            monthRentY2.setText(CommonUtils.isNull(data.monthRentY2) ? "" : data.monthRentY2 + "元");
        }

        if(CommonUtils.isNull(data.netPriceY3) && CommonUtils.isNull(data.monthRentY3)) {
            findViewById(R.id.ll_netPriceY3).setVisibility(View.GONE);
            findViewById(R.id.ll_monthRentY3).setVisibility(View.GONE);
        } else {
            TextView netPriceY3 = (TextView) findViewById(R.id.netPriceY3);
            netPriceY3.setText(CommonUtils.isNull(data.netPriceY3) ? "" : data.netPriceY3 + "元");
            TextView monthRentY3 = (TextView) findViewById(R.id.monthRentY3);
            monthRentY3.setText(CommonUtils.isNull(data.monthRentY3) ? "" : data.monthRentY3 + "元");
        }

        if(CommonUtils.isNull(data.netPriceY4) && CommonUtils.isNull(data.monthRentY4)) {
            findViewById(R.id.ll_netPriceY4).setVisibility(View.GONE);
            findViewById(R.id.ll_monthRentY4).setVisibility(View.GONE);
        } else {
            TextView netPriceY4 = (TextView) findViewById(R.id.netPriceY4);
            netPriceY4.setText(CommonUtils.isNull(data.netPriceY4) ? "" : data.netPriceY4 + "元");
            TextView monthRentY4 = (TextView) findViewById(R.id.monthRentY4);
            monthRentY4.setText(CommonUtils.isNull(data.monthRentY4) ? "" : data.monthRentY4 + "元");
        }
    }

    /**
     * Sends the contract id and customer type as GET query parameters, along with the deviceType,
     * deviceID, token and version values read from sp. Only the success callback handles the
     * response.
     */
    private void initData(){
        RequestParams mParams = new RequestParams();
        mParams.addQueryStringParameter("deviceType", sp.getString("deviceType", ""));
        mParams.addQueryStringParameter("deviceID", sp.getString("deviceID", ""));
        mParams.addQueryStringParameter("token", sp.getString("token", ""));
        mParams.addQueryStringParameter("version", sp.getString("version", ""));
        mParams.addQueryStringParameter("customerType", customerType);//客户类型
        mParams.addQueryStringParameter("id", contractId);

        MyHttpRequest.sendNetRequest(mContext, HttpRequest.HttpMethod.GET, "https://203.0.113.10:20005/api/houseKeeper/agreed/agreedDetail", mParams, new MyHttpRequest.MySuccessListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("TAG", "合同详情"+result);
                try {
                    // The parsed result is kept in the field rather than a local, so that
                    // requestAdminAddress can reach houseId and propertyAddress later.
                    contractInfoResult = JSONObject.parseObject(result, ContractDetailResult.class);
                    if (contractInfoResult != null) {
                        if (contractInfoResult.success) {
                            // A successful response with no data shows a toast and leaves every
                            // view at its layout default.
                            if(contractInfoResult.data!=null){
                                setData(contractInfoResult.data);
                            }else {
                                showToast("没有更多数据了");
                            }
                        } else {
                            showToast(contractInfoResult.errorMsg);
                        }
                    } else {
                        showToast("获取数据失败");
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling the views ends here, so part of the
                    // screen may already be filled.
                    showToast("失败");
                    e.printStackTrace();
                }
            }
        }, new MyHttpRequest.MyFailListener() {
            @Override
            public void onFail(HttpException e, String s) {

            }
        });
    }

    /**
     * Single handler for the title back button, the address link, both decision buttons and the
     * send button inside the remark dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.show_admin_addr:
                requestAdminAddress();
                break;
            // Approval opens the remark dialog with the remark optional, so the required-field
            // star stays hidden.
            case R.id.tongguo:
                showSPDialog(false);
                break;
            case R.id.butongguo:
                showDisAgreeDialog();
                break;
            // Only reachable after showSPDialog has run, which also set et_shenpi_remark.
            case R.id.tv_sendResult:
                // Concatenating with "" turns the Editable into a String; an empty remark is sent
                // as a single space.
                String beizhu = et_shenpi_remark.getText()+"";
                applyPass(CommonUtils.isNull(beizhu)?" ":beizhu);

                break;
            default:
                break;
        }
    }

    /**
     * isMust only toggles the red star; the remark itself is not checked here.
     */
    private void showSPDialog(boolean isMust){
        if(auditPassDialog==null){
            auditPassDialog = new Dialog(mContext, R.style.dialog);
        }
        // A new content view is inflated on every call, so et_shenpi_remark and tv_sendResult are
        // rebound below to the views now showing.
        View view = View.inflate(mContext, R.layout.shenpibeizhu_dialog, null);
        auditPassDialog.setContentView(view);
        auditPassDialog.show();

        TextView mustTag = (TextView) auditPassDialog.findViewById(R.id.red_star);
        if(isMust){
            mustTag.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the star's space, so the layout does not shift between the two
            // modes.
            mustTag.setVisibility(View.INVISIBLE);
        }

        et_shenpi_remark = (EditText) auditPassDialog.findViewById(R.id.et_shenpi_remark);
        tv_sendResult = (TextView) auditPassDialog.findViewById(R.id.tv_sendResult);
        tv_sendResult.setOnClickListener(this);
    }

    /**
     * Written by the disagree dialog's callback just before applyNoPass, which reads its remark.
     */
    private OverRuleReasonBean overRuleInfo;
    public void showDisAgreeDialog() {
        final ContractDisAgreeDialog dialog = new ContractDisAgreeDialog(this);
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        // The dialog takes the full display width and two fifths of its height; the division comes
        // first, so a height of 1920 gives 1920 / 5 * 2 = 768.
        params.width = display.getWidth();
        params.height = display.getHeight() / 5 * 2;
        dialog.getWindow().setAttributes(params);

        dialog.setOnSaveListener(new ContractDisAgreeDialog.OnOverRuleListener() {

            @Override
            public void onOverRuleFinish(OverRuleReasonBean info) {
                // The reason must be stored before applyNoPass runs, because the reject request
                // takes its reason from this field.
                overRuleInfo = info;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                applyNoPass();
            }
        });
    }

    /**
     * Posts the approval as a JSON body with the Intent ids and the remark. On success it closes
     * the remark dialog, sets the list-return result and finishes.
     */
    public void applyPass(String remark){
        String url = "https://203.0.113.11:8080/app/api/approval/agree";

        AgreeTheApplyRequest request = new AgreeTheApplyRequest();
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token",""));
        request.setVersion(sp.getString("version",""));
        request.setProcType(""+processTypeId);
        request.setTaskId(""+taskId);
        request.setTargetId(""+contractId);
        request.setReason(remark);
        // The request bean's fields become the JSON body sent by sendNetVoRequest.
        String parme  = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext,url,parme, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG","审核通过"+s);
                BaseResultBean baseResultBean = JSONObject.parseObject(s, BaseResultBean.class);
                try {
                    if (baseResultBean != null) {
                        if (baseResultBean.success) {
                            showToast("审核通过");
                            // The remark dialog is closed before finish so that it is not left
                            // attached to the closing window.
                            if (auditPassDialog != null && auditPassDialog.isShowing()) {
                                auditPassDialog.dismiss();
                            }
                            // The result code tells the calling list screen that the task was
                            // decided.
                            setResult(ShenpiDetailForTaskActivity.jumpConstantPriView);//返回到列表页
                            finish();
                        } else {
                            showToast(baseResultBean.errorMsg);
                        }
                    } else {
                        showToast("获取数据失败");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Same flow as applyPass, but it posts to the reject endpoint with the stored reason. The
     * disagree dialog has already been dismissed by its callback, so there is nothing to close
     * here.
     */
    public void applyNoPass(){
        String url = "https://203.0.113.11:8080/app/api/approval/reject";
        RejectTheApplyRequest request = new RejectTheApplyRequest();
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setToken(sp.getString("token",""));
        request.setVersion(sp.getString("version",""));
        request.setProcType(""+processTypeId);
        request.setTaskId(""+taskId);
        request.setTargetId(""+contractId);
        request.setReason(""+overRuleInfo.remark);
        // A fixed reject level code is always sent; the dialog does not choose it.
        request.setRejectLevel("1000600030001");

        String parme  = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(mContext, url, parme, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG","审核不通过"+s);
                BaseResultBean baseResultBean = JSONObject.parseObject(s, BaseResultBean.class);
                try {
                    if (baseResultBean != null) {
                        if (baseResultBean.success) {
                            showToast("驳回成功");
                            setResult(ShenpiDetailForTaskActivity.jumpConstantPriView);//返回到列表页
                            finish();
                        } else {
                            showToast(baseResultBean.errorMsg);
                        }
                    } else {
                        showToast("获取数据失败");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Needs the loaded contract detail with a houseId; without one it shows a toast and sends
     * nothing. The response only decides success, and the address shown comes from the detail
     * already held in contractInfoResult.
     */
    public void requestAdminAddress(){
        String url = "https://203.0.113.10:20005/api/houseKeeper/getHouseSecretInfo";
        GetHouseSecretInfoRequest request = new GetHouseSecretInfoRequest();
        request.setDeviceType(sp.getString("deviceType", ""));
        request.setDeviceID(sp.getString("deviceID", ""));
        request.setToken(sp.getString("token", ""));
        request.setVersion(sp.getString("version", ""));
        if(contractInfoResult != null && contractInfoResult.data != null && !CommonUtils.isNull(contractInfoResult.data.houseId)){
            request.setHouseId(contractInfoResult.data.houseId);
        }else {
            showToast("房源id为空");
            return;
        }

        String parme = JSONObject.toJSONString(request);
        MyHttpRequest.sendNetVoRequest(this, url, parme, new MyHttpRequest.MyNetSuccessListener() {
            @Override
            public void onSuccess(String s) {
                Log.e("获取行政地址",s);
                try {
                    AddressResult addressResult = JSONObject.parseObject(s, AddressResult.class);
                    if (addressResult != null) {
                        if (addressResult.success) {
                            // The server message is shown on success as well as on failure.
                            showToast(addressResult.errorMsg);
                            // Replaces the "****" mask set in setData with the address already
                            // held in the loaded detail.
                            property_address.setText(CommonUtils.isNull(contractInfoResult.data.propertyAddress)? "" : contractInfoResult.data.propertyAddress);
                            admin_address.setVisibility(View.VISIBLE);
                            property_address.setVisibility(View.VISIBLE);
                            // Hiding the link keeps the address request from being sent again once
                            // the address is shown.
                            show_admin_addr.setVisibility(View.GONE);
                        } else {
                            showToast(addressResult.errorMsg);
                        }
                    } else {
                        showToast("获取数据失败");
                    }
                } catch (Exception e) {

                }
            }
        });

    }
}
