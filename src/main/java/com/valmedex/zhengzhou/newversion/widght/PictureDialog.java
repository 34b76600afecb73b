/*
 * Shows a list dialog built with AlertDialog.Builder and passes the text of the chosen item to a
 * callback; the title is skipped when it is null or empty.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 选项列表对话框(如"拍照"/"从手机相册选择")，点中的选项文字交给 confirm。
 */
public class PictureDialog {

    public interface DialogItemClickListener {
        void confirm(String result);
    }

    public static void ShowDialog(Context context, String title, final String[] items,
                                  final DialogItemClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the listener runs. The listener must be non-null, or
                // the tap throws NullPointerException.
                dialog.dismiss();
                listener.confirm(items[which]);
            }
        });
        // A null listener on the cancel button just dismisses the dialog, with no callback.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
