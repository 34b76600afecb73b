/*
 * Collects the details of one room and returns them as a new AddRoomInfoBean through
 * OnSaveListener. Name, area and price are typed in; orientation, room type, window, balcony and
 * bathroom are chosen from fixed lists. Each picker field goes through onClick, which fills the
 * shared option list and calls chooseItem with a number from 1 to 5. That same number picks the
 * target TextView when an item is chosen, and the code table in getDic when the room is saved. The
 * two-argument constructor stores a bean before initView so its labels prefill the fields; save
 * requires all eight fields, attaches a code for each label, hides the keyboard and calls the
 * listener, which must be set beforehand.
 */
package com.valmedex.zhengzhou.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.DialogAdapter;
import com.valmedex.zhengzhou.bean.AddRoomInfoBean;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddHouseInfoDialog extends Dialog implements View.OnClickListener {
    private EditText et_house_name;
    private EditText et_house_area;
    private EditText et_house_price;
    private TextView tv_save;
    private TextView tv_cx;
    private TextView tv_fwlx;
    /**
     * Shared by every picker; each onClick case clears and refills it, so it holds only the
     * options of the picker opened most recently.
     */
    private List<String> conditons = new ArrayList<>();
    private TextView tv_ywch;
    private TextView tv_dlyt;
    private TextView tv_dlwsj;
    private OnSaveListener onSaveFinish;
    private Context mContext;
    private ProgressDialog dialog;
    /**
     * Used only to prefill the fields; save builds a fresh bean rather than updating this one.
     */
    private AddRoomInfoBean addRoomInfoBean;

    public AddHouseInfoDialog(Context context) {
        super(context, R.style.customdialog);
        mContext = context;
        // The content must be set before initView, because findViewById returns null for views
        // that are not in the layout.
        setContentView(R.layout.dialog_add_house_info);

        initView();
    }

    public AddHouseInfoDialog(Context context, AddRoomInfoBean addRoomBean) {
        super(context, R.style.customdialog);
        mContext = context;
        setContentView(R.layout.dialog_add_house_info);

        // Stored before initView because the prefill step at the end of initView reads this field.
        addRoomInfoBean = addRoomBean;
        initView();
    }

    public void initView() {
        et_house_name = findViewById(R.id.et_house_name);
        et_house_area = findViewById(R.id.et_house_area);
        et_house_price = findViewById(R.id.et_house_price);
        tv_save = findViewById(R.id.tv_save);
        tv_cx = findViewById(R.id.tv_cx);
        tv_fwlx = findViewById(R.id.tv_fwlx);
        tv_ywch = findViewById(R.id.tv_ywch);
        tv_dlyt = findViewById(R.id.tv_dlyt);
        tv_dlwsj = findViewById(R.id.tv_dlwsj);

        tv_dlwsj.setOnClickListener(this);
        tv_dlyt.setOnClickListener(this);
        tv_cx.setOnClickListener(this);
        tv_fwlx.setOnClickListener(this);
        tv_ywch.setOnClickListener(this);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInfo()) {
                    ToastUtil.showToast("您有未填写的信息哦");
                    return;
                }
                // This local shadows the field, so a bean passed to the constructor is left
                // untouched and the listener receives a new object.
                AddRoomInfoBean addRoomInfoBean = new AddRoomInfoBean();
                // Concatenating with "" turns each CharSequence into a String.
                addRoomInfoBean.roomName = "" + et_house_name.getText();
                addRoomInfoBean.area = "" + et_house_area.getText();
                addRoomInfoBean.face = "" + tv_cx.getText();
                addRoomInfoBean.price = "" + et_house_price.getText();
                // Codes are looked up from the labels on screen at save time; a prefilled label
                // that is not in getDic's lists yields "".
                addRoomInfoBean.faceDic = getDic(1);
                addRoomInfoBean.fangwuleixing = "" + tv_fwlx.getText();
                addRoomInfoBean.fangwuleixingDic = getDic(2);
                addRoomInfoBean.youwuchuanghu = "" + tv_ywch.getText();
                addRoomInfoBean.youwuchuanghuDic = getDic(3);
                addRoomInfoBean.duliyangtai = "" + tv_dlyt.getText();
                addRoomInfoBean.duliyangtaiDic = getDic(4);
                addRoomInfoBean.duliwsj = "" + tv_dlwsj.getText();
                addRoomInfoBean.duliwsjDic = getDic(5);


                hiddenInput(et_house_name);
                hiddenInput(et_house_area);
                hiddenInput(et_house_price);

                onSaveFinish.onSaveFinish(addRoomInfoBean);
            }
        });


        // Only the labels are restored; the Dic codes are worked out again from them at save.
        if (addRoomInfoBean != null) {
            et_house_name.setText(addRoomInfoBean.roomName);
            tv_fwlx.setText(addRoomInfoBean.fangwuleixing);
            et_house_area.setText(addRoomInfoBean.area);
            tv_cx.setText(addRoomInfoBean.face);
            et_house_price.setText(addRoomInfoBean.price);
            tv_ywch.setText(addRoomInfoBean.youwuchuanghu);
            tv_dlyt.setText(addRoomInfoBean.duliyangtai);
            tv_dlwsj.setText(addRoomInfoBean.duliwsj);
        }
    }

    /**
     * Returns false at the first field that CommonUtils.isNull reports as empty; the caller then
     * shows one generic toast without naming the field.
     */
    protected boolean checkInfo() {
        if (CommonUtils.isNull("" + et_house_name.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + et_house_area.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + tv_cx.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + et_house_price.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + tv_fwlx.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + tv_ywch.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + tv_dlyt.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + tv_dlwsj.getText())) {
            return false;
        }
        return true;
    }

    /**
     * type uses the same 1–5 numbering as chooseItem's clickWhat: 1 orientation (tv_cx), 2 room
     * type, 3 window, 4 balcony, 5 bathroom. Each case compares the field's current label with the
     * options onClick offers and returns that option's code. For example, type 3 with "无" shown
     * returns "1000300240002". An unknown type or an unmatched label falls through to "".
     */
    protected String getDic(int type) {
        switch (type) {
            case 1://选择朝向
                if ("东".equals("" + tv_cx.getText())) {
                    return "101280001";
                } else if ("南".equals("" + tv_cx.getText())) {
                    return "101280002";
                } else if ("西".equals("" + tv_cx.getText())) {
                    return "101280003";
                } else if ("北".equals("" + tv_cx.getText())) {
                    return "101280004";
                } else if ("东南".equals("" + tv_cx.getText())) {
                    return "101280005";
                } else if ("西南".equals("" + tv_cx.getText())) {
                    return "101280006";
                } else if ("东北".equals("" + tv_cx.getText())) {
                    return "101280007";
                } else if ("西北".equals("" + tv_cx.getText())) {
                    return "101280008";
                } else if ("东西".equals("" + tv_cx.getText())) {
                    return "101280009";
                } else if ("南北".equals("" + tv_cx.getText())) {
                    return "101280010";
                } else if ("无窗户".equals("" + tv_cx.getText())) {
                    return "101280011";
                }
                break;
            case 2://房屋类型
                if ("主卧".equals("" + tv_fwlx.getText())) {
                    return "1000300070001";
                } else if ("次卧".equals("" + tv_fwlx.getText())) {
                    return "1000300070002";
                } else if ("优化间".equals("" + tv_fwlx.getText())) {
                    return "1000300070003";
                }
                break;
            case 3://有无窗户
                if ("有".equals("" + tv_ywch.getText())) {
                    return "1000300240001";
                } else if ("无".equals("" + tv_ywch.getText())) {
                    return "1000300240002";
                }
                break;
            case 4://独立阳台
                // toString() here gives the same String as the "" + concatenation used in the
                // other cases.
                if ("有".equals(tv_dlyt.getText().toString())) {
                    return "1000300290001";
                } else if ("无".equals(tv_dlyt.getText().toString())) {
                    return "1000300290002";
                }
                break;
            case 5://独立卫生间
                if ("有".equals(tv_dlwsj.getText().toString())) {
                    return "1000300300001";
                } else if ("无".equals(tv_dlwsj.getText().toString())) {
                    return "1000300300002";
                }
                break;
        }
        return "";
    }

    public OnSaveListener getSaveListener() {
        return onSaveFinish;
    }

    public void setOnSaveListener(OnSaveListener onSaveFinish) {
        this.onSaveFinish = onSaveFinish;
    }

    @Override
    public void onClick(View v) {
        // Each case clears the shared list before adding, so options don't pile up across taps;
        // the order added fixes the positions chooseItem hands back.
        switch (v.getId()) {
            case R.id.tv_cx:
                conditons.clear();
                conditons.add("东");
                conditons.add("南");
                conditons.add("西");
                conditons.add("北");
                conditons.add("东南");
                conditons.add("西南");
                conditons.add("东北");
                conditons.add("西北");
                conditons.add("东西");
                conditons.add("南北");
                conditons.add("无窗户");
                chooseItem(conditons, 1);
                break;
            case R.id.tv_fwlx:
                conditons.clear();
                conditons.add("主卧");
                conditons.add("次卧");
                conditons.add("优化间");
                chooseItem(conditons, 2);
                break;
            case R.id.tv_ywch:
                conditons.clear();
                conditons.add("有");
                conditons.add("无");
                chooseItem(conditons, 3);
                break;
            case R.id.tv_dlyt:
                conditons.clear();
                conditons.add("有");
                conditons.add("无");
                chooseItem(conditons, 4);
                break;
            case R.id.tv_dlwsj:
                conditons.clear();
                conditons.add("有");
                conditons.add("无");
                chooseItem(conditons, 5);
                break;
        }
    }

    /**
     * Shows the options in a ListView inside a reused ProgressDialog; clickWhat tells the item
     * listener which field receives the choice.
     */
    private void chooseItem(final List<String> conditons, final int clickWhat) {
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        dialog.show();
        // The content view is replaced after show() because ProgressDialog builds its own layout
        // on first show, which would overwrite content set before it.
        dialog.setContentView(R.layout.items_dialog);

        ListView lv_dialog = dialog.findViewById(R.id.lv_dialog);
        DialogAdapter DialogAdapter = new DialogAdapter(mContext, conditons);
        lv_dialog.setAdapter(DialogAdapter);
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick only replaces the label text; the matching code is derived later by
                // getDic.
                switch (clickWhat) {
                    case 1:
                        tv_cx.setText("" + conditons.get(position));
                        break;
                    case 2:
                        tv_fwlx.setText("" + conditons.get(position));
                        break;
                    case 3:
                        tv_ywch.setText("" + conditons.get(position));
                        break;
                    case 4:
                        tv_dlyt.setText("" + conditons.get(position));
                        break;
                    case 5:
                        tv_dlwsj.setText("" + conditons.get(position));
                        break;
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard when the view it is attached to loses focus.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                hiddenInput(v);
            }
        }
    };

    /**
     * Hides the soft keyboard for the window holding the given view, using that view's window
     * token; flag 0 adds no extra hide conditions.
     */
    public void hiddenInput(View view) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                0);
    }

    /**
     * Receives the newly built bean after validation passes; save does not dismiss this dialog.
     */
    public interface OnSaveListener {
        public void onSaveFinish(AddRoomInfoBean addRoomInfoBean);
    }
}
