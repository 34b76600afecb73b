/*
 * Collects one co-owner's name, document type and document number in a dialog, then hands a filled
 * GongyourenInfo to the registered OnSaveListener. The type is not typed in. Tapping the type
 * field fills the option list and opens a list picker inside a reused ProgressDialog, and the
 * chosen item sets both the type text and the matching idIndex. On save the three fields are
 * checked in order and the number is format-checked only for the ID-card type. The keyboard is
 * then hidden and the listener is called, so the listener must be set before save is tapped, and
 * the dialog does not dismiss itself on save.
 */
package com.valmedex.zhengzhou.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.DialogAdapter;
import com.valmedex.zhengzhou.bean.GongyourenInfo;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.utils.IdcardValidator;

import java.util.ArrayList;
import java.util.List;

public class AddGongyourenDialog extends Dialog {
    private EditText et_name;
    private TextView et_type;
    private EditText et_typenum;
    private ArrayList<String> conditons;
    private Context mContext;
    private ProgressDialog dialog;
    private TextView tv_save;
    private TextView tv_cacel;

    private IdcardValidator idcardValidator;

    private int idIndex;

    /**
     * Maps a picker position to the stored idIndex. Positions 0 and 1 keep their value and the
     * last two are swapped, so picking position 2 (the Hong Kong/Macau/Taiwan permit) stores 3 and
     * picking position 3 stores 2.
     */
    public int[] indexArray = new int[]{0, 1, 3, 2};

    private OnSaveListener onSaveFinish;

    public AddGongyourenDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        setContentView(R.layout.add_gongyouren_dialog);
        conditons = new ArrayList<>();
        idcardValidator = new IdcardValidator();
        initView();
    }

    public void initView() {
        et_name = findViewById(R.id.et_name);
        et_type = findViewById(R.id.et_type);
        et_typenum = findViewById(R.id.et_typenum);
        tv_save = findViewById(R.id.tv_save);
        tv_cacel = findViewById(R.id.tv_cacel);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GongyourenInfo gongyourenInfo = new GongyourenInfo();
                gongyourenInfo.ownerName = et_name.getText().toString();
                gongyourenInfo.certificatesType = et_type.getText().toString();
                gongyourenInfo.certificatesCode = et_typenum.getText().toString();
                // idIndex holds whatever the last picker choice set; before any choice it is the
                // int default 0.
                gongyourenInfo.idIndex = "" + idIndex;

                // The checks stop at the first empty field, so each tap shows at most one toast.
                if (TextUtils.isEmpty(gongyourenInfo.ownerName)) {
                    ToastUtil.showToast("请填写共有人姓名！");
                    return;
                }
                if (TextUtils.isEmpty(gongyourenInfo.certificatesType)) {
                    ToastUtil.showToast("请选择共有人证件类型！");
                    return;
                }
                if (TextUtils.isEmpty(gongyourenInfo.certificatesCode)) {
                    ToastUtil.showToast("请填写共有人证件号码！");
                    return;
                }

                // Only the ID-card type gets a format check; for the other types any non-empty
                // text passes.
                if("身份证".equals(gongyourenInfo.certificatesType)){
                    if(!idcardValidator.isValidatedAllIdcard(gongyourenInfo.certificatesCode)){
                        ToastUtil.showToast("共有人证件号码格式不正确！");
                        return;
                    }
                }

                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_typenum.getWindowToken(),
                        0);

                onSaveFinish.onSaveFinish(gongyourenInfo);
            }
        });
        tv_cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        et_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on each tap and cleared first, so repeated taps don't append
                // duplicates; its order must stay aligned with indexArray.
                conditons.clear();
                conditons.add("身份证");
                conditons.add("护照");
                conditons.add("港澳台居民往来内地通行证");
                conditons.add("军官证");
                chooseItem(conditons);
            }
        });
    }
    private void chooseItem(final List<String> conditons) {
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        // The content view is set after show() because ProgressDialog builds its own layout when
        // it is first shown, which would replace a layout set earlier.
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);

        ListView lv_dialog = dialog.findViewById(R.id.lv_dialog);
        DialogAdapter DialogAdapter = new DialogAdapter(mContext, conditons);
        lv_dialog.setAdapter(DialogAdapter);
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field list, which is the same object given to the adapter, so position
                // matches the row that was tapped.
                et_type.setText(AddGongyourenDialog.this.conditons.get(position));
                idIndex= indexArray[position];

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public OnSaveListener getSaveListener() {
        return onSaveFinish;
    }

    public void setOnSaveListener(OnSaveListener onSaveFinish) {
        this.onSaveFinish = onSaveFinish;
    }

    public interface OnSaveListener {
        public void onSaveFinish(GongyourenInfo gongyourenInfo);
    }
}
