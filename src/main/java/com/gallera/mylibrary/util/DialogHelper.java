/*
 * Static factories for common AlertDialog layouts. Each returns the unshown builder, so callers
 * can still adjust it and must call show() themselves.
 */
package com.gallera.mylibrary.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

public class DialogHelper {

    private static AlertDialog.Builder getDialog(Context cxt) {
        // Single point where every helper obtains a fresh builder, so one dialog's settings never
        // carry into another.
        return new AlertDialog.Builder(cxt);
    }

    /** 确认对话框 */
    public static  AlertDialog.Builder getConfirmDialog(Context cxt,
            String msg, android.content.DialogInterface.OnClickListener yes,
            android.content.DialogInterface.OnClickListener no) {
        // Titled two-button confirm with fixed labels; a null listener still dismisses the dialog
        // on click.
        return getDialog(cxt).setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", yes)
                .setNegativeButton("取消", no);
    }

    /** 确认对话框 */
    public static AlertDialog.Builder getConfirmDialog(Context cxt,
            String msg, String yesButtonName,
            android.content.DialogInterface.OnClickListener yes,
            String noButtonName,
            android.content.DialogInterface.OnClickListener no) {
        // Same titled confirm, but the caller supplies both button labels.
        return getDialog(cxt).setTitle("提示").setMessage(msg).
                setPositiveButton(yesButtonName, yes).
                setNegativeButton(noButtonName, no);
    }

    /**组件编辑内容保存对话框*/
    public static AlertDialog.Builder getSaveOutDialog(Context cxt,
            String msg, android.content.DialogInterface.OnClickListener yes,
            android.content.DialogInterface.OnClickListener no){
        // No title is set, so only the message and the save and leave buttons show.
        return getDialog(cxt).setMessage(msg).setPositiveButton("保存", yes)
                             .setNegativeButton("离开", no);
    }

    /** 确认对话框 */
    public static AlertDialog.Builder getConfirmDialog(Context cxt,
            String msg, String yesButtonName,
            android.content.DialogInterface.OnClickListener yes) {
        // Single-button variant without a title; the caller names the button.
        return getDialog(cxt).setMessage(msg).setPositiveButton(yesButtonName, yes);
    }

    /** 确认对话框 */
    public static AlertDialog.Builder getConfirmDialog(Context cxt,
            String msg, DialogInterface.OnClickListener yes) {
        // Titled single-button notice with a fixed confirm label.
        return getDialog(cxt).setTitle("提示").setMessage(msg).setPositiveButton("确定", yes);
    }

    /** 单选对话框 */
    public static AlertDialog.Builder getSingleChoiceDialog(Context cxt,
            String title, String[] items, int checkedItem,
            android.content.DialogInterface.OnClickListener onClick,
            android.content.DialogInterface.OnClickListener yes) {
        AlertDialog.Builder builder = getDialog(cxt);
        // checkedItem is the index preselected; -1 selects nothing. onClick fires on each
        // selection without closing the dialog, so the confirm button reads the final choice.
        builder.setSingleChoiceItems(items, checkedItem, onClick);
        // Empty or null titles are skipped so no blank title bar appears.
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        // A null listener here just dismisses, giving a plain cancel.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", yes);
        return builder;
    }

    /** 单选对话框 */
    public static AlertDialog.Builder getSingleChoiceDialog(Context cxt,
            String title, String[] items, int checkedItem,
            android.content.DialogInterface.OnClickListener onClick) {
        AlertDialog.Builder builder = getDialog(cxt);
        builder.setSingleChoiceItems(items, checkedItem, onClick);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        // Without a confirm button, the caller's onClick must act on the selection and dismiss if
        // needed.
        builder.setNegativeButton("取消", null);
        return builder;
    }

    /** 输入对话框 */
    public static AlertDialog.Builder getInputDialog(Context cxt,
            String title, EditText input, String yesButton,
            String noButton, boolean cancelable,
            android.content.DialogInterface.OnClickListener yes,
            android.content.DialogInterface.OnClickListener no) {
        // The EditText is placed as the dialog's view, so it must not already have a parent view.
        return getDialog(cxt).setCancelable(cancelable).setTitle(title).setView(input)
                .setPositiveButton(yesButton, yes)
                .setNegativeButton(noButton, no);
    }

    /** 输入对话框 */
    public static AlertDialog.Builder getInputDialog(Context cxt,
            String title, EditText input, boolean cancelable,
            android.content.DialogInterface.OnClickListener yes,
            android.content.DialogInterface.OnClickListener no) {
        // Delegates to the full overload with the default confirm and cancel labels.
        return getInputDialog(cxt, title, input, "确定", "取消", cancelable,
                yes, no);
    }

    /** 选择对话框 */
    public static AlertDialog.Builder getSelectDialog(Context cxt,
                                                      String title, String[] items,
                                                      android.content.DialogInterface.OnClickListener yes) {
        // A plain item list: tapping an item closes the dialog and passes its index to yes.
        return getDialog(cxt).setTitle(title).setItems(items, yes);
    }
}
