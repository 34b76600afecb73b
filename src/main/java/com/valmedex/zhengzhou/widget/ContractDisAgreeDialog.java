package com.valmedex.zhengzhou.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.OverRuleReasonBean;

/**
 * 合同审批"不通过"对话框：填写驳回原因，点提交把原因交给 OnOverRuleListener。
 * 提交不关闭对话框，由监听方关闭。
 */
public class ContractDisAgreeDialog extends Dialog {

    public interface OnOverRuleListener {
        void onOverRuleFinish(OverRuleReasonBean info);
    }

    private EditText et_reason;
    private OnOverRuleListener onOverRuleListener;

    public ContractDisAgreeDialog(Context context) {
        super(context, R.style.dialog);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("驳回原因");
        title.setTextSize(18);
        root.addView(title);

        et_reason = new EditText(context);
        et_reason.setHint("请输入驳回原因");
        et_reason.setGravity(Gravity.TOP);
        et_reason.setMinLines(4);
        root.addView(et_reason, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv_save = new TextView(context);
        tv_save.setText("提交");
        tv_save.setGravity(Gravity.CENTER);
        tv_save.setPadding(0, padding / 2, 0, padding / 2);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OverRuleReasonBean info = new OverRuleReasonBean();
                info.remark = et_reason.getText().toString();
                if (onOverRuleListener != null) {
                    onOverRuleListener.onOverRuleFinish(info);
                }
            }
        });
        root.addView(tv_save, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    public void setOnSaveListener(OnOverRuleListener listener) {
        this.onOverRuleListener = listener;
    }
}
