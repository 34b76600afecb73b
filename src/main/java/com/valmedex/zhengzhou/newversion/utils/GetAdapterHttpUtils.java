/*
 * Reveals a masked address on tap. getHttpAddress posts the house id, image url and address flag
 * to the secret-info endpoint while a blocking spinner is up. On success it writes the returned
 * info into the tapped TextView, styles the view as plain text, makes it unclickable and caches
 * the info in a static field chosen by pos. A reply without a data object shows the server's
 * errorMsg in a confirm dialog. The context, spinner and id live in static fields that each call
 * overwrites.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.api.HttpParams;
import com.valmedex.zhengzhou.newversion.bean.HouseDetailsBean;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：          点击解析地址
 */

public class GetAdapterHttpUtils {
    /**
     * Last revealed addresses, readable from anywhere. Each stays empty until a request with the
     * matching pos succeeds.
     */
    public static String sEquityAddress = new String();
    public static String sAdminAddress = new String();

    private static ProgressDialog mDialog;
    private static Context mContext;
    private static String sId;
    //    加载中
    public static void showLoading() {
        // Needs mContext to be set first; getHttpAddress sets it before calling this.
        mDialog = DialogUtils.getShowDialog(mContext);
    }

    //    消失加载
    public static void hideLoading() {
        // The null check lets a hide run safely before any show.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 房源详情使用
     * @param pos 9为产权地址 10 为管理地址
     * @param tv 传入的TextView，用来填充地址
     * @param addressFlag 区分请求的地址类型
     */
    public static void getHttpAddress(Context context, final int pos, final TextView tv, String imageUrl, Object data, String addressFlag) {
        mContext = context;

        // The type of data decides where the id comes from. Any other type leaves sId as the
        // previous call set it.
        if (data instanceof HouseDetailsBean.DataBean){
            sId = ((HouseDetailsBean.DataBean) data).id + "";
        }else if (data instanceof RentHouseDetailsBean.DataBean){
            sId = ((RentHouseDetailsBean.DataBean) data).getHouseId();
        }
        String ImageParam=HttpParams.getSecretInfoParam(sId,imageUrl,addressFlag);
        // The spinner is shown before posting, and both callbacks hide it.
        showLoading();
        HttpHelper.postJson("/houseKeeper/getHouseSecretInfo", ImageParam,
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        // Makes the view clickable again so a failed reveal can be retried.
                        tv.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) throws JSONException {
                        hideLoading();
                        final JSONObject jsonObject = new JSONObject(response);
                        // A data object marks success. Its msg is toasted and its info replaces
                        // the masked text.
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject jsob = jsonObject.optJSONObject("data");
                            String info = jsob.optString("info");
                            String msg = jsob.optString("msg");
                            ToastUtil.showToast(msg);
                            tv.setClickable(false);
                            tv.setText(info);
                            // Background resource 0 clears the background, and the fixed grey text
                            // colour replaces the tappable look.
                            tv.setBackgroundResource(0);
                            tv.setTextColor(0xFF585858);

                            // pos 9 caches the equity address and pos 10 the admin address. Any
                            // other value only updates the view.
                            if (pos == 9) {
                                sEquityAddress = info;
                            } else if (pos == 10) {
                                sAdminAddress = info;
                            }

                        } else {
                            String errorMsg = jsonObject.optString("errorMsg");

                            // Both buttons only close the dialog. The view stays in whatever
                            // clickable state it had before the request.
                            DialogUtils.getConfirmDialog(context, errorMsg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                });
    }
}
