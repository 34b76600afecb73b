/*
 * Lets the user set or adjust the price of a whole rented house. initData reads the ids from the
 * Intent, titles the screen from isPricing, and fetches the pricing record; setPricingData fills
 * the views and seeds mConfirmParamMap, the request body that every later step adds to. The user
 * edits the minimum price, the minimum lease and the payment method, and confirming validates
 * them, freezes the map into mStrJson, and posts it to a check endpoint. The server's reply is
 * shown in a confirm dialog, and only its confirm button posts the same JSON to the save endpoint.
 * A successful save opens RentHouseDetailsActivity with the same ids and closes this screen.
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
 * 整租定价
 */

public class EntireRentPricingActivity extends BaseActivity implements View.OnClickListener {

    //提交参数
    private Map<String, String> mConfirmParamMap;

    private TextView mTvTitleMiddle;

    /**
     * All three ids come from the Intent; contract and house ids also go into the request body,
     * while the room id is used only for the fetch and for the details screen.
     */
    private String mSfContractId,mHouseId,mRoomId;//参数id
    /**
     * "1" titles the screen 定价 and "2" titles it 调价; any other value leaves the title unset.
     */
    private String mIsPricing;//是否 定价
    /**
     * Not used here except to pass on to the details screen after a successful save.
     */
    private String mIsLock;
    private TextView mTvClosingPrice;
    private TextView mTvCostMonth;
    private TextView mTvApportionCost;
    private TextView mTvLavePeriod;
    private LinearLayout mLlPriceAdjustmentCycle;
    private TextView mTvRoles1;
    private TextView mTvRoles2;
    private LinearLayout mLlNextPricing;
    private TextView mTvNextPricing;
    private TextView mTvPricingInfo;
    private EditText mEtPleaseWritePrice;
    private EditText mEtPleaseWriteMonth;
    private TextView mTvPaymentMethod;
    /**
     * Built anew each time the payment picker opens.
     */
    private MyDialog maymentMethodDialog;
    /**
     * Null until the pricing response is parsed; the payment picker and the price check test for
     * this before reading it.
     */
    private PricingBean.DataBean mData;
    /**
     * JSON frozen from mConfirmParamMap when confirm passes the checks; both the check and the
     * save requests send this same text, so a change made after pressing confirm is only sent
     * after confirm is pressed again.
     */
    private String mStrJson;

    @Override
    protected void initTitle() {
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

        // Filled step by step: ids in initData, server values in setPricingData, payment choice in
        // the picker, and price and lease in checkData.
        mConfirmParamMap = HttpParams.getParamMap();

        mTvClosingPrice = (TextView) findViewById(R.id.tv_closing_price);
        ImageView ivApportionCost = (ImageView) findViewById(R.id.iv_apportion_cost);
        ivApportionCost.setOnClickListener(this);
        mTvCostMonth = (TextView) findViewById(R.id.tv_cost_month);
        mTvApportionCost = (TextView) findViewById(R.id.tv_apportion_cost);
        mTvLavePeriod = (TextView) findViewById(R.id.tv_lave_period);
        mLlPriceAdjustmentCycle = (LinearLayout) findViewById(R.id.ll_price_adjustment_cycle);
        mTvRoles1 = (TextView) findViewById(R.id.tv_roles1);
        mTvRoles2 = (TextView) findViewById(R.id.tv_roles2);
        mLlNextPricing = (LinearLayout) findViewById(R.id.ll_next_pricing);
        mTvNextPricing = (TextView) findViewById(R.id.tv_next_pricing);
        mTvPricingInfo = (TextView) findViewById(R.id.tv_pricing_info);
        mEtPleaseWritePrice = (EditText) findViewById(R.id.et_please_write_price);
        mEtPleaseWriteMonth = (EditText) findViewById(R.id.et_please_write_month);
        mTvPaymentMethod = (TextView) findViewById(R.id.tv_payment_method);
        mTvPaymentMethod.setOnClickListener(this);
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        //接收传过来的参数
        Intent intent = getIntent();
        mSfContractId = intent.getStringExtra("sfContractId");
        mHouseId = intent.getStringExtra("houseId");

        // Put in before any other step so every request built from this map carries the contract
        // and house.
        mConfirmParamMap.put("sfContractId", mSfContractId);
        mConfirmParamMap.put("houseId", mHouseId);

        mRoomId = intent.getStringExtra("roomId");
        mIsPricing = intent.getStringExtra("isPricing");
        mIsLock = intent.getStringExtra("isLock");

        if (StringUtils.isEquals("1",mIsPricing)){
            mTvTitleMiddle.setText("定价");
        }else if (StringUtils.isEquals("2",mIsPricing)){
            mTvTitleMiddle.setText("调价");
        }

        getHttpPricingData();
    }

    /********************** 联网获取 定价或调价的数据 *************************/
    private void getHttpPricingData() {
        showLoading();
        // The loading state is hidden in both callbacks; only a successful reply goes on to fill
        // the screen.
        HttpHelper.postJson("/cfContract/cfContractWork/appWorkAddCfPrepricing",HttpParams.getPricingParam(mSfContractId,mHouseId,mRoomId),
                new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showToast("获取定价数据失败，请重试!");
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                setPricingData(response);
            }
        });
    }

    //设置定价数据
    private void setPricingData(String jsonString) {
        // The reply is assumed to hold a data object, and sfPrice must be a numeric string, since
        // Double.parseDouble throws for anything else.
        PricingBean pricingBean = GsonUtils.toObject(jsonString, PricingBean.class);
        mData = pricingBean.data;//定价数据

        String sfPrice = mData.sfPrice;
        // The formatted text is both displayed and sent, so the server receives the price exactly
        // as shown.
        String sfPriceStr = NumberDealUtil.getDecimalFormatString(Double.parseDouble(sfPrice));
        mTvClosingPrice.setText(sfPriceStr + "元");//闭单价格
        mConfirmParamMap.put("sfPrice", sfPriceStr);

        String monthlyApportionmentPrice = mData.monthlyApportionmentPrice;
        mTvCostMonth.setText(monthlyApportionmentPrice + "元/月");//装房成本分摊/月
        // Sent as received from the server, without reformatting.
        mConfirmParamMap.put("monthlyApportionmentPrice", monthlyApportionmentPrice);

        mTvApportionCost.setText("(已完成：" + mData.ywcPrice + "元,装配中:" + mData.wwcPrice+ "元)");

        mTvLavePeriod.setText(mData.sfRemainderMon + "个月");//剩余租期

        mTvRoles1.setText("相寓区域经理:" + mData.qyjlTjStatus);
        mTvRoles2.setText("相寓区域总监:" + mData.qyzjTjStatus);

        // An empty status keeps the layout's text color; "已调价" is highlighted, and any other
        // non-empty status is grey.
        String qyjlTjStatus = mData.qyjlTjStatus;
        if (!StringUtils.isEmpty(qyjlTjStatus)){
            if (qyjlTjStatus.equals("已调价")){
                mTvRoles1.setTextColor(mContext.getResources().getColor(R.color.text_8158fc));
            }else{
                mTvRoles1.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            }
        }

        String qyzjTjStatus = mData.qyzjTjStatus;
        if (!StringUtils.isEmpty(qyzjTjStatus)){
            if (qyzjTjStatus.equals("已调价")){
                mTvRoles2.setTextColor(mContext.getResources().getColor(R.color.text_8158fc));
            }else{
                mTvRoles2.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            }
        }

        mTvNextPricing.setText(mData.nextCycleStartDate);//下期调价时间

        // The dj flag only picks the label between adjustment and first pricing.
        if (mData.dj){
            mTvPricingInfo.setText("定价信息:" + "(调价）");
        }else {
            mTvPricingInfo.setText("定价信息:" + "(初次定价）");
        }

        String minRentPriceZz = mData.minRentPriceZz;
        // Prefilled with the server's minimum; the user may change it, and checkData reads
        // whatever is in the field.
        mEtPleaseWritePrice.setText(minRentPriceZz);//最低租金价格

        String monthTotal = mData.monthTotal;
        mEtPleaseWriteMonth.setText(monthTotal);//最短租期

        String rentType = mData.rentType;
        // The server's rent type is sent back under the key rentTypeFlag.
        mConfirmParamMap.put("rentTypeFlag", rentType);

        PricingBean.DataBean.LastPayTypeZzBean lastPayTypeZz = mData.lastPayTypeZz;
        // With no previous payment type, publishPayType stays out of the map until the user picks
        // one; checkData does not test for it.
        if (lastPayTypeZz != null){
            String name = lastPayTypeZz.name;
            String code = lastPayTypeZz.code;
            mConfirmParamMap.put("publishPayType", code);
            mTvPaymentMethod.setText(name);//付款方式
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_apportion_cost://装房成本分摊
                ToastUtil.showToast("此成本分摊金额仅作为参考，和薪酬核算口径有差异");
                break;

            case R.id.tv_payment_method://选择付款方式
                if (mData == null) {
                    ToastUtil.showToast("定价数据未加载!");
                    break;
                }
                List<PricingBean.DataBean.PayTypeListBean> data = mData.payTypeList;
                // payTypeList is expected to be present; an empty list shows a message instead of
                // an empty picker.
                if (data.isEmpty()) {
                    ToastUtil.showToast("没有付款方式!");
                } else {
                    showPaymentMethodDialog(data);
                }
                break;

            case R.id.btn_confirm://确认调价
                if (checkData()) {
                    // Frozen only after checkData has put minRentPrice and shortLease in the map,
                    // so the snapshot holds them.
                    mStrJson = GsonUtils.toJsonString(mConfirmParamMap);
                    whetherConfirmPricing();
                }
                break;
        }

    }


    //检查数据是否规范
    private boolean checkData() {
        // Only the whole-number part of the price is kept: "1234.56" splits into "1234" and "56"
        // and gives 1234, "5." splits into just "5" and gives 5, and "." splits into nothing and
        // is rejected like an empty field.
        String price = mEtPleaseWritePrice.getText().toString().trim();
        if (!StringUtils.isEmpty(price)){
            int nowPrice;
            if (price.contains(".")){
                String[] arr = price.split("\\.");
                // 整数部分为空时（如 ".5"）视为未填写
                if (arr.length == 0 || StringUtils.isEmpty(arr[0])){
                    ToastUtil.showToast("请填写最低租金价格!");
                    return false;
                }
                // Integer.parseInt throws on non-digit text or on a whole part beyond the int
                // range.
                nowPrice = Integer.parseInt(arr[0]);
            }else {
                nowPrice = Integer.parseInt(price);
            }
            if (mData == null){
                ToastUtil.showToast("定价数据未加载!");
                return false;
            }
            // The price must be strictly above checkMinPrice: with "2000" there, 2000 is rejected
            // and 2001 is accepted.
            if (nowPrice <= Integer.parseInt(mData.checkMinPrice)){
                ToastUtil.showToast("定价过低，请重新定价!");
                return false;
            }
            // The truncated whole number is sent, not the typed text.
            mConfirmParamMap.put("minRentPrice", String.valueOf(nowPrice));
        }else {
            ToastUtil.showToast("请填写最低租金价格!");
            return false;
        }

        String month = mEtPleaseWriteMonth.getText().toString().trim();
        if (StringUtils.isEmpty(month)){
            ToastUtil.showToast("请填写最短租期!");
            return false;
        }
        // The lease is sent as typed; only emptiness is checked.
        mConfirmParamMap.put("shortLease", month);
        return true;

    }

    //确认调价 before
    private void whetherConfirmPricing() {

        HttpHelper.postJson("/cfContract/cfContractWork/ajaxCheckCanSavePrice", mStrJson,
                new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // An empty data field means the check refused the price, and the error text is
                // shown; otherwise data is the message shown for the user to confirm.
                BaseResultObjectBean resultObjectBean = GsonUtils.toObject(response, BaseResultObjectBean.class);
                String data = (String) resultObjectBean.data;
                String error = resultObjectBean.error;

                if (StringUtils.isEmpty(data)) {
                    ToastUtil.showToast(error);
                } else {
                    showCheckDialog(data);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络错误，请重试!");
            }
        });

    }

    private void showCheckDialog(String data) {
        // Cancel only closes the dialog; confirm closes it and then sends the save request with
        // the same frozen JSON.
        DialogHelper.getConfirmDialog(mContext, data, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();;
                confirmPricing();
            }
        }).show();

    }

    //确认调价
    private void confirmPricing() {
        HttpHelper.postJson("/cfContract/cfContractWork/ajaxSaveCfPrePricing", mStrJson,
                new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A refused save shows its error and keeps this screen; a saved price leads to the
                // details screen with the same ids, and this screen closes.
                BaseResultObjectBean resultObjectBean = GsonUtils.toObject(response, BaseResultObjectBean.class);
                if (!resultObjectBean.success) {
                    ToastUtil.showToast(resultObjectBean.error);
                    return;
                }
                // The details screen gets the same ids this screen was opened with.
                Intent intent = new Intent(mContext,RentHouseDetailsActivity.class);
                intent.putExtra("houseId",mHouseId);
                intent.putExtra("roomId",mRoomId);
                intent.putExtra("isLock",mIsLock);
                intent.putExtra("sfContractId",mSfContractId);
                mContext.startActivity(intent);
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("网络错误，保存失败!");
            }
        });
    }

    //显示付款方式dialog
    private void showPaymentMethodDialog(final List<PricingBean.DataBean.PayTypeListBean> data) {
        // Names are added in list order, so a wheel position indexes straight back into data.
        final List<String> items = new ArrayList<>();
        for (PricingBean.DataBean.PayTypeListBean bean : data) {
            items.add(bean.name);
        }

        maymentMethodDialog = new MyDialog(mContext);
        maymentMethodDialog.setContentView(R.layout.dialog_pwd_cause);
        // Back and outside taps do not close the picker; only its two buttons do.
        maymentMethodDialog.setCancelable(false);
        TextView tvCacel = (TextView) maymentMethodDialog.findViewById(R.id.tv_cacel);
        tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maymentMethodDialog.dismiss();
            }
        });

        TextView tvCommit = (TextView) maymentMethodDialog.findViewById(R.id.tv_commit);
        final WheelView wvPwdCause = (WheelView) maymentMethodDialog.findViewById(R.id.wv_pwd_cause);
        // The wheel always starts on the first entry, not on the current choice.
        wvPwdCause.setItems(items, 0);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String item = wvPwdCause.getSelectedItem();
                int position = wvPwdCause.getSelectedPosition();
                // The wheel position maps back to the bean for its code, while the label shown is
                // the wheel's own text.
                PricingBean.DataBean.PayTypeListBean bean = data.get(position);
                String code = bean.code;
                // Replaces any publishPayType taken from the previous payment type.
                mConfirmParamMap.put("publishPayType", code);
                mTvPaymentMethod.setText(item);
                maymentMethodDialog.dismiss();
            }
        });
        maymentMethodDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enirerent_pricing;
    }

}
