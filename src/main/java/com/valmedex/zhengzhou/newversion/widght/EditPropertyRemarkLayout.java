/*
 * Shows a remark input with a live counter, written as length/10, in a separate TextView. The
 * watcher rewrites the counter on every edit, and setContentText fills the field and sets the
 * counter directly. getContentText returns the trimmed text.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;

public class EditPropertyRemarkLayout extends LinearLayout{
    private TextView mTvCount;
    private EditText mEtContent;

    public EditPropertyRemarkLayout(Context context) {
        super(context);
        initView(context);
    }

    public EditPropertyRemarkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPropertyRemarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        View view = View.inflate(context, R.layout.v_property_remark, this);
        mTvCount = (TextView) view.findViewById(R.id.tv_count);
        mEtContent = (EditText) view.findViewById(R.id.et_content);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so leading and trailing spaces show in the counter
                // even though getContentText drops them.
                String text = s.toString().length() + "/10";
                mTvCount.setText(text);
            }
        });

    }

    public void setContentEnabled(boolean enabled) {
        mEtContent.setEnabled(enabled);
    }
    public void setContentText(String content) {
        String countStr;
        // Null or empty input clears the field and resets the counter to 0/10.
        if (StringUtils.isEmpty(content)){
            mEtContent.setText("");
            countStr = "0/10";
        } else {
            countStr = content.length()+"/10";
            mEtContent.setText(content);
            // The cursor is moved to the end only for content of at most 10 characters. setText
            // has already fired the watcher, so the counter line below repeats the same value.
            if (content.length() <= 10) {
                mEtContent.setSelection(content.length());
            }

        }

        mTvCount.setText(countStr);
    }

    public String getContentText() {
        return mEtContent.getText().toString().trim();
    }
}
