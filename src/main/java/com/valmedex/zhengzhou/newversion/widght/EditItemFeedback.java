/*
 * A labelled input row for feedback. It inflates edit_item_feedback into itself as a horizontal
 * row and sets the title, a required-field asterisk, the hint, a length limit and focusability
 * from XML attributes read in the constructor. Callers then read and write the input text through
 * the public methods.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;

/**
 * des:    意见反馈 自定义EditText, 多了个必选的星号
 */
public class EditItemFeedback extends LinearLayout {

    private EditText mEtInput;
    /**
     * 是否必填
     */
    private boolean isMust;
    /**
     * 输入最大长度
     */
    private int maxLength;
    /**
     * 编辑内容提示文字
     */
    private String hint;
    /**
     * 编辑内容是否可编辑
     */
    private boolean enabled;
    private String titleText;


    /**
     * No attributes are read here, so the fields keep Java defaults: isMust and enabled are false
     * and maxLength is 0. That hides the asterisk, adds no length filter and makes the input
     * unfocusable.
     */
    public EditItemFeedback(Context context) {
        super(context);
        initView(context);
    }

    public EditItemFeedback(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditItemFeedback(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        // Attributes are read by index from the styleable array and must be read before initView
        // uses them; recycle releases the array once the values are copied.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditFeedbackLayout);
        isMust = typedArray.getBoolean(3, false);
        maxLength = typedArray.getInt(1, -1);
        hint = typedArray.getString(0);
        enabled = typedArray.getBoolean(2, true);
        titleText = typedArray.getString(4);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.edit_item_feedback, this);
        TextView tvMustIcon = findViewById(R.id.tv_must_icon);
        if (isMust) {
            tvMustIcon.setVisibility(VISIBLE);
        } else {
            tvMustIcon.setVisibility(GONE);
        }
        mEtInput = findViewById(R.id.et_input);
        // The default of -1, and any value of 0 or below, leaves input unlimited; for example, 200
        // caps the text at 200 characters.
        if (maxLength > 0) {
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (!StringUtils.isEmpty(hint)) {
            mEtInput.setHint(hint);
        }
        // Only focusability is set here; setContentEnabled also changes focusability in touch
        // mode.
        mEtInput.setFocusable(enabled);
        TextView tvTitleName = findViewById(R.id.tv_title_name);
        tvTitleName.setText(titleText);
    }

    public void setContentText(String text) {
        mEtInput.setText(text);
    }

    /**
     * Leading and trailing whitespace is removed, so input of only spaces comes back as an empty
     * string.
     */
    public String getContentText() {
        return mEtInput.getText().toString().trim();
    }

    public void setContentEnabled(boolean enabled) {
        mEtInput.setFocusable(enabled);
        mEtInput.setFocusableInTouchMode(enabled);
    }


    public void setOnItemListener(OnClickListener listener) {
        mEtInput.setOnClickListener(listener);
    }


}
