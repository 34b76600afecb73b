/*
 * A form row made of a title, a required asterisk, a text input, a right-hand view and a divider
 * line, set from XML attributes in the constructor and later through setters. When content is
 * disabled the input acts as a button: it cannot take focus and its taps go to
 * OnPropertyListener.onItemClick. The right-hand view reports onRightClick only when a right icon
 * is configured. initView uses every field read in the constructor, so the attributes must be read
 * first.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;

public class EditPropertyLayout extends ConstraintLayout {

    /**
     * 标题
     */
    private String mPropertyTitleText;
    /**
     * 提示语
     */
    private String mPropertyHintText;
    /**
     * 右侧按钮文字
     */
    private String mPropertyRightText;
    /**
     * 是否必填
     */
    private boolean mPropertyIsMust;
    /**
     * 编辑内容是否可编辑
     */
    private boolean mPropertyContentEnabled;

    private int mPropertyRightIcon;

    private TextView mTvRight;

    private OnPropertyListener mOnPropertyListener;

    private int mInputType;

    private EditText mEtInput;
    private boolean mShowLine;
    private ColorStateList mColorStateList;
    private TextView mTvTitleName;
    private int mMaxLength;

    public EditPropertyLayout(Context context) {
        super(context);
    }

    public EditPropertyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPropertyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditPropertyLayout);
        mPropertyHintText = typedArray.getString(4);
        mPropertyRightText = typedArray.getString(7);
        mPropertyTitleText = typedArray.getString(9);
        mPropertyIsMust = typedArray.getBoolean(5, false);
        mPropertyContentEnabled = typedArray.getBoolean(3, true);
        // -1 means no icon; initView then neither sets a background nor attaches the right-click
        // listener.
        mPropertyRightIcon = typedArray.getResourceId(6, -1);
        mInputType = typedArray.getInt(2, InputType.TYPE_CLASS_TEXT);
        mShowLine = typedArray.getBoolean(8, true);
        mColorStateList = typedArray.getColorStateList(0);
        // -1 means unlimited; any other value, including 0, installs a LengthFilter of that size.
        mMaxLength = typedArray.getInt(1, -1);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.v_property_edit, this);
        TextView tvMustIcon = findViewById(R.id.tv_must_icon);
        mTvTitleName = findViewById(R.id.tv_title_name);
        mEtInput = findViewById(R.id.et_input);
        mTvRight = findViewById(R.id.tv_right);
        View tvLine = findViewById(R.id.tv_line);

        if (mPropertyIsMust) {
            tvMustIcon.setVisibility(VISIBLE);
        } else {
            tvMustIcon.setVisibility(GONE);
        }
        mTvTitleName.setText(mPropertyTitleText);
        if (-1 != mPropertyRightIcon) {
            mTvRight.setBackgroundResource(mPropertyRightIcon);
            mTvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPropertyListener != null) {
                        mOnPropertyListener.onRightClick();
                    }
                }
            });
        }
        mTvRight.setText(mPropertyRightText);
        // Disabled content skips the XML input type and turns taps into onItemClick callbacks;
        // enabled content applies the input type, which defaults to plain text.
        if (!mPropertyContentEnabled) {
            mEtInput.setFocusable(false);
            this.setItemClickListener();
        } else {
            mEtInput.setInputType(mInputType);
        }
        if (-1 != mMaxLength) {
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
        mEtInput.setHint(mPropertyHintText);
        // getColorStateList returns null when the attribute is absent, and the layout's own text
        // color is then kept.
        if (null != mColorStateList) {
            mEtInput.setTextColor(mColorStateList);
        }
        if (mShowLine){
            tvLine.setVisibility(VISIBLE);
        }else {
            tvLine.setVisibility(GONE);
        }
    }

    public void setTitle(String str) {
        mTvTitleName.setText(str);
    }

    public void setHint(String str) {
        mEtInput.setHint(str);
    }

    public String getContentText() {
        String string = mEtInput.getText().toString().trim();
        return string;
    }

    public void setContentText(String s) {
        // Text that StringUtils.isEmpty treats as empty is ignored, so this method cannot clear
        // the input.
        if (!StringUtils.isEmpty(s)) {
            mEtInput.setText(s);
            // The cursor moves to the end only for text of up to 10 characters; for example,
            // "12345678901" (11 characters) leaves the cursor where setText put it.
            if (s.length() <= 10) {
                mEtInput.setSelection(mEtInput.getText().length());
            }
        }
    }

    /**
     * Changes only the right-hand view's enabled state; the asterisk and the input are untouched.
     */
    public void setMustEnabled(boolean enabled) {
        mTvRight.setEnabled(enabled);
    }

    /**
     * Both focus flags change so touch input follows the setting too. Enabling removes the click
     * listener so taps edit the text; disabling routes taps to onItemClick.
     */
    public void setPropertyContentEnabled(boolean enabled) {
        mEtInput.setFocusable(enabled);
        mEtInput.setFocusableInTouchMode(enabled);
        if (enabled) {
            mEtInput.setOnClickListener(null);
        } else {
            this.setItemClickListener();
        }
    }

    /**
     * The listener reads mOnPropertyListener at click time, so setOnPropertyListener may be called
     * before or after this.
     */
    private void setItemClickListener() {
        mEtInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPropertyListener != null) {
                    mOnPropertyListener.onItemClick();
                }
            }
        });
    }

    public void setOnPropertyListener(OnPropertyListener onPropertyListener) {
        this.mOnPropertyListener = onPropertyListener;
    }

    public interface OnPropertyListener {
        /**
         * 右侧点击事件
         */
        void onRightClick();

        /**
         * 内容输入框点击事件
         */
        void onItemClick();
    }

}
