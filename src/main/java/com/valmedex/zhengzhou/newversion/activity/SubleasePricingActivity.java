/*
 * Runs the first-time pricing or re-pricing screen for one sublet room, identified by the
 * contract, house and room ids passed in the launching intent. initData copies those ids into
 * mConfirmParamMap and fetches the current figures, which setPricingData displays while adding
 * more request fields to the same map. Pressing confirm validates the two edit fields, adds them
 * to the map and freezes it as JSON in mStrJson. That JSON is posted to a check endpoint, whose
 * message is shown in a confirm dialog, and then the same JSON goes to the save endpoint before
 * the room details screen opens. mConfirmParamMap is created in initView, so initView must run
 * before initData and every later step.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallera.mylibrary.util.DialogHelper;
import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.BaseResultObjectBean;
import com.valmedex.zhengzhou.newversion.bean.PricingBean;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.NumberDealUtil;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.MyDialog;
import com.valmedex.zhengzhou.newversion.widght.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 次租定价/调价
 */

public class SubleasePricingActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTvTitleMiddle;
    private TextView mTvClosingPrice;
    private TextView mTvMinuteCostMonth;
    private TextView mTvMinuteApportionCost;
    private TextView mTvCostMonth;
    private TextView mTvApportionCost;
    private TextView mTvLavePeriod;
    private TextView mTvOrientationArea;
    private TextView mTvSeparateBathroomBalcony;
    private LinearLayout mLlPriceAdjustmentCycle;
    private TextView mTvRoles1;
    private TextView mTvRoles2;
    private LinearLayout mLlNextPricing;
    private TextView mTvNextPricing;
    private TextView mTvRoomName;
    private TextView mTvPricingInfo;
    private EditText mEtPleaseWritePrice;
    private EditText mEtPleaseWriteMonth;
    private TextView mTvPaymentMethod;

    /**
     * Identifiers read from the intent in initData; they are sent in both requests and passed on
     * to the room details screen after a successful save.
     */
    private String mSfContractId;
    private String mHouseId;
    private String mRoomId;

    private String mIsPricing;//1.定价 2.调价
    /**
     * Request body built up in steps: ids in initData, server values in setPricingData, the chosen
     * payment code in the payment dialog, and the typed price and term in checkData.
     */
    private Map<String, String> mConfirmParamMap;
    /**
     * Stays null until the pricing response arrives, or if the request fails, so onClick and
     * checkData check it before use.
     */
    private PricingBean.DataBean mData;
    /**
     * Snapshot of mConfirmParamMap taken when confirm is pressed, so the check and save requests
     * send identical bodies.
     */
    private String mStrJson;
    private MyDialog maymentMethodDialog;
    /**
     * Not used on this screen beyond being forwarded to RentHouseDetailsActivity after a
     * successful save.
     */
    private String mIsLock;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sublease_pricing;
    }

    @Override
    protected void initTitle() {
        // The back arrow goes through onBackPressed, so it behaves the same as the system back
        // key.
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvTitleMiddle = (TextView) findViewById(R.id.tv_title_middle);
    }

    @Override
    protected void initView() {
        mConfirmParamMap = HttpParams.getParamMap();
        mTvClosingPrice = (TextView) findViewById(R.id.tv_closing_price);
        mTvMinuteCostMonth = (TextView) findViewById(R.id.tv_minute_cost_month);
        mTvMinuteApportionCost = (TextView) findViewById(R.id.tv_minute_apportion_cost);
        mTvCostMonth = (TextView) findViewById(R.id.tv_cost_month);
        ImageView ivMinuteApportionCost = (ImageView) findViewById(R.id.iv_minute_apportion_cost);
        ivMinuteApportionCost.setOnClickListener(this);
        mTvApportionCost = (TextView) findViewById(R.id.tv_apportion_cost);
        mTvLavePeriod = (TextView) findViewById(R.id.tv_lave_period);
        mTvOrientationArea = (TextView) findViewById(R.id.tv_orientation_area);
        mTvSeparateBathroomBalcony = (TextView) findViewById(R.id.tv_separate_bathroom_balcony);
        mLlPriceAdjustmentCycle = (LinearLayout) findViewById(R.id.ll_price_adjustment_cycle);
        mTvRoles1 = (TextView) findViewById(R.id.tv_roles1);
        mTvRoles2 = (TextView) findViewById(R.id.tv_roles2);
        mLlNextPricing = (LinearLayout) findViewById(R.id.ll_next_pricing);
        mTvNextPricing = (TextView) findViewById(R.id.tv_next_pricing);
        LinearLayout llRoomName = (LinearLayout) findViewById(R.id.ll_room_name);
        // The room name row and its divider are forced visible because this screen always prices a
        // single room.
        llRoomName.setVisibility(View.VISIBLE);
        mTvRoomName = (TextView) findViewById(R.id.tv_room_name);
        View vLine = findViewById(R.id.v_line);
        vLine.setVisibility(View.VISIBLE);
        mTvPricingInfo = (TextView) findViewById(R.id.tv_pricing_info);
        mEtPleaseWritePrice = (EditText) findViewById(R.id.et_please_write_price);
        mEtPleaseWriteMonth = (EditText) findViewById(R.id.et_please_write_month);
        mTvPaymentMethod = (TextView) findViewById(R.id.tv_payment_method);
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        mTvPaymentMethod.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mSfContractId = intent.getStringExtra("sfContractId");
        mHouseId = intent.getStringExtra("houseId");
        // The ids go into the shared map here, so every later request body carries them without
        // being set again.
        mConfirmParamMap.put("sfContractId", mSfContractId);
        mConfirmParamMap.put("houseId", mHouseId);
        mRoomId = intent.getStringExtra("roomId");
        mConfirmParamMap.put("roomId", mRoomId);
        mIsPricing = intent.getStringExtra("isPricing");
        mIsLock = intent.getStringExtra("isLock");
        // Any isPricing value other than "1" or "2" leaves the title text unchanged.
        if(StringUtils.isEquals("1", mIsPricing)){
            mTvTitleMiddle.setText("定价");
        }else if(StringUtils.isEquals("2", mIsPricing)){
            mTvTitleMiddle.setText("调价");
        }
        getHttpPricingData();
    }

    private void getHttpPricingData(){
        // Both callbacks hide the loading indicator. On error only a toast is shown, and mData
        // stays null.
        showLoading();
        HttpHelper.postJson("/cfContract/cfContractWork/appWorkAddCfPrepricing",
                HttpParams.getPricingParam(mSfContractId, mHouseId, mRoomId),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        setPricingData(response);
                    }
                });
    }

    /**
     * Fills the screen from the response and adds sfPrice, monthlyApportionmentPrice,
     * rentTypeFlag, roomName and possibly publishPayType to the request map. roomPrice and sfPrice
     * are parsed as doubles and reformatted before display, and only the formatted sfPrice is sent
     * back.
     */
    private void setPricingData(String response) {
        PricingBean pricingBean = GsonUtils.toObject(response, PricingBean.class);
        mData = pricingBean.data;
        final double roomPriceNeedNumber = Double.parseDouble(mData.roomPrice);
        double sfPriceNeedNumber = Double.parseDouble(mData.sfPrice);
        String roomPriceDecimalString = NumberDealUtil.getDecimalFormatString(roomPriceNeedNumber);
        String sfPriceDecimalString = NumberDealUtil.getDecimalFormatString(sfPriceNeedNumber);
        mTvClosingPrice.setText(roomPriceDecimalString+"/"+sfPriceDecimalString+"元");
        mTvMinuteCostMonth.setText(mData.roomMonthlyApportionmentPrice+"元/月");
        mTvMinuteApportionCost.setText("(已完成："+mData.roomYwcPrice+"元,装配中:"+mData.roomWwcPrice+"元)");
        mConfirmParamMap.put("sfPrice",sfPriceDecimalString);
        String monthlyApportionmentPrice = mData.monthlyApportionmentPrice;
        mTvCostMonth.setText(monthlyApportionmentPrice+"元/月");
        mConfirmParamMap.put("monthlyApportionmentPrice",monthlyApportionmentPrice);
        mTvApportionCost.setText("(已完成："+mData.ywcPrice+"元,装配中:"+mData.wwcPrice+"元)");
        mTvLavePeriod.setText(mData.sfRemainderMon+"个月");
        mTvRoles1.setText("星栖区域经理:"+mData.qyjlTjStatus);
        mTvRoles2.setText("星栖区域总监:"+mData.qyzjTjStatus);
        // A role status equal to the "already adjusted" text is shown in the highlight colour, and
        // any other non-empty status in grey. An empty status keeps the layout's default colour.
        if(!StringUtils.isEmpty(mData.qyjlTjStatus)){
            if(mData.qyjlTjStatus.equals("已调价")){
                mTvRoles1.setTextColor(mContext.getResources().getColor(R.color.text_8158fc));
            }else{
                mTvRoles1.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            }
        }
        if(!StringUtils.isEmpty(mData.qyzjTjStatus)){
            if(mData.qyzjTjStatus.equals("已调价")){
                mTvRoles2.setTextColor(mContext.getResources().getColor(R.color.text_8158fc));
            }else{
                mTvRoles2.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            }
        }
        mTvNextPricing.setText(mData.nextCycleStartDate);
        mTvOrientationArea.setText(mData.roomOrientation+"/"+mData.roomArea+"㎡");
        mTvSeparateBathroomBalcony.setText(mData.isToilet+"/"+mData.isBalcony);
            // The dj flag only chooses the heading, adjustment versus first pricing. The request
            // body is built the same way in both cases.
            if (mData.dj) {
            mTvPricingInfo.setText("定价信息:(调价）");
        } else {
                mTvPricingInfo.setText("定价信息:(初次定价）");
        }
        mTvRoomName.setText(mData.roomName+"("+mData.roomId+")");
        // The suggested minimum rent and minimum term prefill the edit fields, so the user can
        // confirm without typing. checkData still validates these values.
        String minRentPriceFz = mData.minRentPriceFz;
        mEtPleaseWritePrice.setText(minRentPriceFz);
        String monthTotal = mData.monthTotal;
        mEtPleaseWriteMonth.setText(monthTotal);
        String rentType = mData.rentType;
        mConfirmParamMap.put("rentTypeFlag",rentType);
        String roomName = mData.roomName;
        mConfirmParamMap.put("roomName",roomName);
        // Without a previous payment type, publishPayType stays absent from the map until the user
        // picks one in the dialog.
        PricingBean.DataBean.LastPayTypeFzBean lastPayTypeFz = mData.lastPayTypeFz;
        if(lastPayTypeFz!=null){
            String name = lastPayTypeFz.name;
            String code = lastPayTypeFz.code;
            mConfirmParamMap.put("publishPayType",code);
            mTvPaymentMethod.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_minute_apportion_cost://成本分摊金额
                ToastUtil.showToast("此成本分摊金额仅作为参考，和薪酬核算口径有差异");
                break;
            case R.id.tv_payment_method://付款方式
                if(mData == null){
                    ToastUtil.showToast("数据未加载，请稍后重试!");
                    break;
                }
                List<PricingBean.DataBean.PayTypeListBean> payTypeList = mData.payTypeList;
                // An empty list shows a toast instead of opening a picker that would have nothing
                // to select.
                if(!payTypeList.isEmpty()){
                    showPaymentMethodDialog(payTypeList);
                }else{
                    ToastUtil.showToast("没有付款方式!");
                }
                break;
            case R.id.btn_confirm:
                if(checkData()){
                    // The map is serialised only after checkData has added minRentPrice and
                    // shortLease, so the JSON includes the validated inputs.
                    mStrJson = GsonUtils.toJsonString(mConfirmParamMap);
                    whetherConfirmPricing();
                }
                break;
        }
    }

    /**
     * Checks the two edit fields and writes minRentPrice and shortLease into the request map,
     * returning false after a toast on the first failure. Only the integer part of the price is
     * used, so "1200.75" is compared and sent as 1200.
     */
    private boolean checkData() {
        //最低租金
        String strPleasePrice = mEtPleaseWritePrice.getText().toString().trim();
        if(StringUtils.isEmpty(strPleasePrice)){
            ToastUtil.showToast("请填写最低租金价格!");
            return false;
        }else{
            int ipleasePrice;
            // The split handles these cases: "." gives an empty array and "0.5" gives "0" and "5";
            // ".5" gives an empty first part; "5." gives just "5" because trailing empty parts are
            // dropped.
            if(strPleasePrice.contains(".") ){
                String[] priceParts = strPleasePrice.split("\\.");
                if(priceParts.length == 0 || StringUtils.isEmpty(priceParts[0])){
                    ToastUtil.showToast("请填写最低租金价格!");
                    return false;
                }
                ipleasePrice = Integer.parseInt(priceParts[0]);
            }else{
                ipleasePrice = Integer.parseInt(strPleasePrice);
            }
            if(mData == null){
                ToastUtil.showToast("数据未加载，请稍后重试!");
                return false;
            }
            // The integer price must be strictly above checkMinPrice. With checkMinPrice "1000",
            // an entry of "1000.9" truncates to 1000 and is rejected, while "1001" is accepted.
            if(ipleasePrice<=Integer.parseInt(mData.checkMinPrice)){
                ToastUtil.showToast("定价过低，请重新定价!");
                return false;
            }else{
                mConfirmParamMap.put("minRentPrice",String.valueOf(ipleasePrice));
            }
        }
        //最短租期(月)
        String strPleaseMonth = mEtPleaseWriteMonth.getText().toString().trim();
        if(StringUtils.isEmpty(strPleaseMonth)) {
            ToastUtil.showToast("请填写最短租期!");
            return false;
        }else{
            // The term text is stored as typed after trimming, and only emptiness is checked.
            mConfirmParamMap.put("shortLease",strPleaseMonth);
        }
        return true;
    }

    /**
     * Sends the frozen JSON to the check endpoint without a loading indicator. A non-empty data
     * string becomes the message of the confirm dialog. An empty one shows the error field
     * instead, and nothing is saved.
     */
    private void whetherConfirmPricing() {
        //定价检验
        HttpHelper.postJson("/cfContract/cfContractWork/ajaxCheckCanSavePrice",
                mStrJson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResultObjectBean bean = GsonUtils.toObject(response, BaseResultObjectBean.class);
                        final String data = (String) bean.data;
                        String error = bean.error;
                        if(StringUtils.isEmpty(data)) {
                            ToastUtil.showToast(error);
                        }else{
                            showCheckDialog(data);
                        }
                    }
                });
    }

    /**
     * Only the positive button goes on to confirmPricing. Cancelling just closes the dialog, and
     * the user can press confirm again, which rebuilds mStrJson.
     */
    private void showCheckDialog(final String data) {
        DialogHelper.getConfirmDialog(mContext,
                data,
                "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmPricing();
            }
        }).show();
    }

    /**
     * Saves using the same mStrJson that passed the check. A response without success shows its
     * error and keeps this screen open. On success the room details screen opens with the same ids
     * and this one finishes, so back does not return here.
     */
    private void confirmPricing() {
        //提交定价
        HttpHelper.postJson("/cfContract/cfContractWork/ajaxSaveCfPrePricing",
                mStrJson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResultObjectBean bean = GsonUtils.toObject(response, BaseResultObjectBean.class);
                        if (!bean.success) {
                            ToastUtil.showToast(bean.error);
                            return;
                        }
                        Intent intent = new Intent(mContext, RentHouseDetailsActivity.class);
                        intent.putExtra("houseId", mHouseId);
                        intent.putExtra("roomId", mRoomId);
                        intent.putExtra("isLock", mIsLock);
                        intent.putExtra("sfContractId", mSfContractId);
                        mContext.startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Builds a new non-cancelable wheel picker on each call. The names are added in payTypeList
     * order, so the wheel position indexes straight back into payTypeList to find the code. The
     * field holds the dialog so the button listeners can dismiss it.
     */
    private void showPaymentMethodDialog(final List<PricingBean.DataBean.PayTypeListBean> payTypeList) {
        List<String> cause = new ArrayList<>();
        for(PricingBean.DataBean.PayTypeListBean bean:payTypeList){
            cause.add(bean.name);
        }
        maymentMethodDialog = new MyDialog(mContext);
        maymentMethodDialog.setContentView(R.layout.dialog_pwd_cause);
        maymentMethodDialog.setCancelable(false);
        TextView tvCacle = (TextView) maymentMethodDialog.findViewById(R.id.tv_cacel);
        TextView tvCommit = (TextView) maymentMethodDialog.findViewById(R.id.tv_commit);
        final WheelView wv_pwd_cause = (WheelView) maymentMethodDialog.findViewById(R.id.wv_pwd_cause);
        // The wheel starts on the first entry, so committing without scrolling picks
        // payTypeList.get(0).
        wv_pwd_cause.setItems(cause,0);
        tvCacle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maymentMethodDialog.dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedItem = wv_pwd_cause.getSelectedItem();
                int selectedPosition = wv_pwd_cause.getSelectedPosition();
                // The chosen code replaces any publishPayType set from lastPayTypeFz. The darker
                // text colour shows that a value was chosen here.
                String code = payTypeList.get(selectedPosition).code;
                mConfirmParamMap.put("publishPayType",code);
                mTvPaymentMethod.setText(selectedItem);
                mTvPaymentMethod.setTextColor(mContext.getResources().getColor(R.color.text_111111));
                maymentMethodDialog.dismiss();
            }
        });
        maymentMethodDialog.show();
    }

}
