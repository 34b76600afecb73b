/*
 * Central place for starting the app's screens. Each static method builds an explicit Intent for
 * one activity, puts its arguments in under fixed extra keys, and starts it from the given
 * context. The key strings here must match what each target activity reads back, so renaming a key
 * needs the same change on the receiving side. Only showAgreementPDF adds launch flags. The two
 * pricing screens share one helper for their common extras, and showLargeImage leaves packaging to
 * the target activity's actionStart.
 */
package com.valmedex.zhengzhou.newversion;

import android.content.Context;
import android.content.Intent;

import com.valmedex.zhengzhou.bean.DownPDFBean;
import com.valmedex.zhengzhou.newversion.activity.AddContractTrackingActivity;
import com.valmedex.zhengzhou.newversion.activity.ContractTrackingDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.ContractTrackingListActivity;
import com.valmedex.zhengzhou.newversion.activity.EntireRentPricingActivity;
import com.valmedex.zhengzhou.newversion.activity.EntrustContractDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.FeedbackActivity;
import com.valmedex.zhengzhou.newversion.activity.ShowLargeImageActivity;
import com.valmedex.zhengzhou.newversion.activity.ShowPDFActivity;
import com.valmedex.zhengzhou.newversion.activity.SubleasePricingActivity;
import com.valmedex.zhengzhou.newversion.activity.WebViewActivity;
import com.valmedex.zhengzhou.newversion.agreement.ChangeAgreementWebViewActivity;
import com.valmedex.zhengzhou.newversion.agreement.ContactRecordDetailActivity;
import com.valmedex.zhengzhou.newversion.agreement.ShowAgreementPDFActivity;
import com.valmedex.zhengzhou.newversion.agreement.SignAgreementWebViewActivity;
import com.valmedex.zhengzhou.newversion.agreement.UploadContactRecordActivity;
import com.valmedex.zhengzhou.newversion.constant.Constants;

import java.util.ArrayList;

/**
 * 页面跳转
 */
public class UIHelper {

    /**
     * 网页
     */
    public static void showWebView(Context context, String url) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, and none of these methods add it. The context passed in is therefore expected
        // to be an Activity.
        Intent intent = new Intent(context, WebViewActivity.class);
        // The url goes under Constants.URL, the same key the sign-agreement and change-agreement
        // pages use.
        intent.putExtra(Constants.URL, url);
        context.startActivity(intent);
    }

    /**
     * 查看大图
     */
    public static void showLargeImage(Context context, ArrayList<String> imgUrlList, int position, String title) {
        // All four arguments are passed through unchanged; building the intent is up to
        // ShowLargeImageActivity.actionStart.
        ShowLargeImageActivity.actionStart(context, imgUrlList, position, title);
    }

    /**
     * 查看合同PDF, data 为 ShowPdfBean 的 json
     */
    public static void showPDF(Context context, String data) {
        Intent intent = new Intent(context, ShowPDFActivity.class);
        // The JSON text is passed through as a plain string extra, unparsed.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * 查看协议PDF(已打开时回到该页面)
     */
    public static void showAgreementPDF(Context context, DownPDFBean downPDFBean) {
        Intent intent = new Intent(context, ShowAgreementPDFActivity.class);
        // DownPDFBean travels as an intent extra, so it must be Serializable or Parcelable for
        // this putExtra overload to apply.
        intent.putExtra("data", downPDFBean);
        // With CLEAR_TOP plus SINGLE_TOP, if ShowAgreementPDFActivity is already in the task, the
        // activities above it are finished. The existing instance then receives the new intent in
        // onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 添加合同追踪
     */
    public static void showAddContractTracking(Context context, String contractId, String contractType,
                                               boolean trackCanUploadPicture) {
        Intent intent = new Intent(context, AddContractTrackingActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("contractType", contractType);
        // This is a boolean extra, so the receiver must read it with getBooleanExtra.
        intent.putExtra("trackCanUploadPicture", trackCanUploadPicture);
        context.startActivity(intent);
    }

    /**
     * 合同追踪列表
     */
    public static void showContractistTrackingL(Context context, String contractId, String contractType) {
        // Uses the same two keys as the add-tracking screen, minus the picture flag.
        Intent intent = new Intent(context, ContractTrackingListActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("contractType", contractType);
        context.startActivity(intent);
    }

    /**
     * 合同追踪详情
     */
    public static void showContracctTrackingDetails(Context context, String contractTrackingId) {
        Intent intent = new Intent(context, ContractTrackingDetailsActivity.class);
        intent.putExtra("contractTrackingId", contractTrackingId);
        context.startActivity(intent);
    }

    /**
     * 问题反馈
     */
    public static void showFeedback(Context context, String houseCode, String objectCode, String contractCode,
                                    String from) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("houseCode", houseCode);
        // The object code travels under Constants.REPAIR_CODE, and the contract code under
        // "contract", not under keys matching the parameter names.
        intent.putExtra(Constants.REPAIR_CODE, objectCode);
        intent.putExtra("contract", contractCode);
        intent.putExtra(Constants.FROM, from);
        context.startActivity(intent);
    }

    /**
     * 签署协议网页
     */
    public static void showSignAgreementWebView(Context context, String url) {
        Intent intent = new Intent(context, SignAgreementWebViewActivity.class);
        intent.putExtra(Constants.URL, url);
        context.startActivity(intent);
    }

    /**
     * 变更协议网页
     */
    public static void showChangeAgreementWebView(Context context, String url) {
        Intent intent = new Intent(context, ChangeAgreementWebViewActivity.class);
        intent.putExtra(Constants.URL, url);
        context.startActivity(intent);
    }

    /**
     * 查看沟通记录
     */
    public static void showContactRecordDetail(Context context, DownPDFBean downPDFBean) {
        Intent intent = new Intent(context, ContactRecordDetailActivity.class);
        intent.putExtra("data", downPDFBean);
        context.startActivity(intent);
    }

    /**
     * 上传沟通记录
     */
    public static void showUploadContactRecord(Context context, DownPDFBean downPDFBean) {
        Intent intent = new Intent(context, UploadContactRecordActivity.class);
        intent.putExtra("data", downPDFBean);
        context.startActivity(intent);
    }

    /**
     * 整租定价
     */
    public static void showEntireRentPricing(Context context, String sfContractId, String houseId, String roomId,
                                             String isPricing, String isLock) {
        // Both pricing screens get identical extras from getPricingIntent; only the target class
        // differs.
        context.startActivity(getPricingIntent(new Intent(context, EntireRentPricingActivity.class),
                sfContractId, houseId, roomId, isPricing, isLock));
    }

    /**
     * 合租定价
     */
    public static void showSubleasePricing(Context context, String sfContractId, String houseId, String roomId,
                                           String isPricing, String isLock) {
        context.startActivity(getPricingIntent(new Intent(context, SubleasePricingActivity.class),
                sfContractId, houseId, roomId, isPricing, isLock));
    }

    /**
     * Fills and returns the same intent it is given, so callers can build and start it in one
     * expression. isPricing and isLock are strings, not booleans, so receivers must read them with
     * getStringExtra.
     */
    private static Intent getPricingIntent(Intent intent, String sfContractId, String houseId, String roomId,
                                           String isPricing, String isLock) {
        intent.putExtra("sfContractId", sfContractId);
        intent.putExtra("houseId", houseId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isPricing", isPricing);
        intent.putExtra("isLock", isLock);
        return intent;
    }

    /**
     * 委托合同详情
     */
    public static void showEntrustContractDetails(Context context, String contractId, String reminderId) {
        Intent intent = new Intent(context, EntrustContractDetailsActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("reminderId", reminderId);
        context.startActivity(intent);
    }
}
