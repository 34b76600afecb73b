/*
 * Helpers for text inputs. One focuses a view and asks for the soft keyboard; the other keeps a
 * delete icon visible only while an EditText has text.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 输入框工具
 */
public class EditUtils {

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void getFocus(View view) {
        // Makes the view focusable, including in touch mode, so requestFocus can succeed on views
        // that are not focusable by default.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is only a request, and the system may decline to show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 有内容时显示删除按钮, 无内容时隐藏
     */
    public static void setTextContentMonitoring(EditText editText, final ImageView ivDel) {
        // Sets the starting state at once because the watcher fires only on later edits, e.g.
        // prefilled text shows the icon immediately.
        ivDel.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, clearing included, so deleting the last character hides
                // the icon.
                ivDel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
    }
}
