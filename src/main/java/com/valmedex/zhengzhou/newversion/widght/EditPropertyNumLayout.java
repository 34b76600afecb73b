/*
 * Shows a titled quantity field with minus and plus buttons, capped at 999, plus an optional
 * required marker and divider line, from an inflated layout. While the text watcher is attached,
 * every change to the EditText passes into checkNum. That includes typing, the two buttons and
 * setNum. checkNum swaps the button images, recolors the text and clamps values above 999. The
 * buttons only read the value through getNum and write a new one, leaving all display state to
 * checkNum.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.gallera.mylibrary.util.ToastUtil;
import com.valmedex.zhengzhou.R;

public class EditPropertyNumLayout extends ConstraintLayout {
    private String mPropertyTitleText;
    private boolean mPropertyIsMust;
    private boolean mShowLine;
    private final Context mContext;
    private EditText mEtNum;
    private ImageButton mIbMinus;
    private ImageButton mIbAdd;
    /**
     * Only afterTextChanged acts, handing the trimmed text to checkNum, so programmatic setText
     * calls run the same checks as typing.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String num = s.toString().trim();
            checkNum(num);

        }
    };

    /**
     * Reads no attributes, so the title stays null and the required marker is hidden. The divider
     * is hidden too, since mShowLine keeps its false default rather than the XML default of true.
     */
    public EditPropertyNumLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public EditPropertyNumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public EditPropertyNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes are read by styleable index: 2 is the title, 0 the required flag (default
        // false) and 1 divider visibility (default true). They must be stored before initView
        // reads them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditPropertyLayoutNum);
        mPropertyTitleText = typedArray.getString(2);
        mPropertyIsMust = typedArray.getBoolean(0, false);
        mShowLine = typedArray.getBoolean(1, true);

        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.v_property_edit_num, this);
        TextView tvMustIcon = (TextView) view.findViewById(R.id.tv_must_icon);
        TextView tvTitleName = (TextView) view.findViewById(R.id.tv_title_name);
        mIbMinus = (ImageButton) view.findViewById(R.id.ib_minus);
        mEtNum = (EditText) view.findViewById(R.id.tv_num);
        mIbAdd = (ImageButton) view.findViewById(R.id.ib_add);
        View vLine = view.findViewById(R.id.v_line);

        if (mPropertyIsMust) {
            tvMustIcon.setVisibility(VISIBLE);
        } else {
            tvMustIcon.setVisibility(GONE);
        }

        tvTitleName.setText(mPropertyTitleText);
        if (mShowLine) {
            vLine.setVisibility(VISIBLE);
        } else {
            vLine.setVisibility(GONE);
        }
        mIbMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                minus();
            }
        });
        mIbAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        mEtNum.addTextChangedListener(mTextWatcher);

    }

    /**
     * Empty text disables minus and enables plus. Text that fails to parse, such as a number too
     * large for int, becomes Integer.MAX_VALUE, so it lands in the above-999 branch and is
     * clamped.
     */
    private void checkNum(String num) {
        if (StringUtils.isEmpty(num)) {
            mIbMinus.setBackgroundResource(R.drawable.number_less_disable);
            mIbAdd.setBackgroundResource(R.drawable.number_add);
            return;
        }
        int n;
        try {
            n = Integer.valueOf(num);
        } catch (NumberFormatException e) {
            n = Integer.MAX_VALUE;
        }

        if (n == 0) {
            mEtNum.setTextColor(getResources().getColorStateList(R.color.text_AAAAAA));
        } else {
            mEtNum.setTextColor(getResources().getColorStateList(R.color.text_ff8158fc));
        }
        // Zero or negative values such as -5 leave minus disabled, and the cursor goes to the end
        // of the trimmed text.
        if (n <= 0) {
            mIbMinus.setBackgroundResource(R.drawable.number_less_disable);
            mIbAdd.setBackgroundResource(R.drawable.number_add);
            mEtNum.setSelection(num.length());
        } else if (n > 999){
            mIbMinus.setBackgroundResource(R.drawable.number_less_pre);
            mIbAdd.setBackgroundResource(R.drawable.number_add_disable_nor);
            ToastUtil.showToast(mContext, "数量最多可输入999");
            mEtNum.setText("999");
            mEtNum.setSelection(3);
        } else if (n == 999) {
            mIbMinus.setBackgroundResource(R.drawable.number_less_pre);
            mIbAdd.setBackgroundResource(R.drawable.number_add_disable_nor);
            mEtNum.setSelection(num.length());
        } else {
            mIbMinus.setBackgroundResource(R.drawable.number_less_pre);
            mIbAdd.setBackgroundResource(R.drawable.number_add);
            mEtNum.setSelection(num.length());
        }
    }

    /**
     * At 999 nothing changes; otherwise num+1 is written, and the resulting watcher call updates
     * the button images.
     */
    private void add() {
        int num = getNum();
        if (num >= 999) {
            return;
        }
        mEtNum.setText(String.format("%d", ++num));

    }

    private void minus() {
        int num = getNum();
        if (num <= 0) {
            return;
        }
        mEtNum.setText(String.format("%d", --num));

    }

    /**
     * Empty text counts as 0, so add and minus can start from an empty field.
     */
    public int getNum() {
        String num = mEtNum.getText().toString().trim();
        if (StringUtils.isEmpty(num)){
            num = "0";
        }
        return Integer.parseInt(num);
    }

    public void setNum(int num) {
        mEtNum.setText(String.format("%d", num));
    }

    /**
     * The text is set while the watcher is still attached, so checkNum recolors it for this value.
     * Only then is the watcher removed and the buttons forced to their disabled look; without the
     * watcher, checkNum would no longer overwrite those images.
     */
    public void setImmutableNum(int num) {
        mEtNum.setText(String.format("%d", num));
        mEtNum.removeTextChangedListener(mTextWatcher);
        mIbMinus.setBackgroundResource(R.drawable.number_less_disable);
        mIbMinus.setEnabled(false);
        mIbAdd.setBackgroundResource(R.drawable.number_add_disable_nor);
        mIbAdd.setEnabled(false);
        mEtNum.setEnabled(false);

    }
}
