/*
 * Builds the app's standard dialogs: a blocking spinner that shows at once, and AlertDialog
 * builders for confirm/cancel prompts, single-OK prompts and single-choice lists. The builder
 * methods return builders without showing them, so the caller can chain more settings and then
 * call show(). Every builder comes from the one private getDialog factory, so all of them share
 * the same AlertDialog class.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class DialogUtils {
//    进度条加载中
    private static ProgressDialog mDialog;

    public static ProgressDialog getShowDialog(Context context){
        // A new dialog is built on every call, and the returned instance is the one the caller
        // must dismiss.
        mDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        //设置圆形进度条
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("正在加载中,请稍后…");
        mDialog.show();
        // Once this is set, the back key cannot cancel the spinner, so only dismiss() closes it.
        mDialog.setCancelable(false);
        return mDialog;
    }

//    确定取消
    public static AlertDialog.Builder getConfirmDialog(Context context,String message,
                                                       DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener){
        // Both buttons take the caller's listeners. A null listener still lets that button close
        // the dialog, with no callback.
        return getDialog(context).setMessage(message)
                .setPositiveButton("确定",positiveClickListener)
                .setNegativeButton("取消",negativeClickListener);
    }
//    确定取消，带标题
    public static AlertDialog.Builder getConfirmDialogs(Context context,String title,String message,
                                                       DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener){
        return getDialog(context).setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定",positiveClickListener)
                .setNegativeButton("取消",negativeClickListener);
    }
//   确定
    public static AlertDialog.Builder getCommitDialog(Context context,String message,
                                                      DialogInterface.OnClickListener negativeClickListener){
        // setCancelable(false) means the user must tap 确定. The listener passed as
        // negativeClickListener is attached to that positive button.
        return getDialog(context).setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定",negativeClickListener);
    }
//    确定，带标题的
    public static AlertDialog.Builder getCommitDialogs(Context context,String title,String message,
                                                      DialogInterface.OnClickListener negativeClickListener){
        return getDialog(context).setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定",negativeClickListener);
    }

    /**
     * Every builder above is made here, so changing the dialog class or theme in this method
     * changes all of them.
     */
    private static android.support.v7.app.AlertDialog.Builder getDialog(Context context){
        return new AlertDialog.Builder(context);
    }

    //    单选框使用new DialogInterface.OnClickListener
    public static AlertDialog.Builder getSingleChoiceDialog(Context context,
                                                            String title, String[] items, int checkedItem,
                                                            DialogInterface.OnClickListener listener,
                                                            DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder alertBuilder = getDialog(context);
        // checkedItem is the preselected index, and -1 selects nothing. listener fires on each row
        // tap, while listener2 fires only when 确定 is tapped.
        alertBuilder.setSingleChoiceItems(items,checkedItem,listener);
        // A null or empty title leaves the dialog with no title.
        if (!TextUtils.isEmpty(title)) {
            alertBuilder.setTitle(title);
        }
        // 取消 has no listener, so it only closes the dialog.
        alertBuilder.setNegativeButton("取消", null);
        alertBuilder.setPositiveButton("确定", listener2);
        return alertBuilder;
    }
}
