/*
 * A dialog form for adding a public area: two text fields for name and area, and three choice
 * fields filled from a pick list shown in a reused ProgressDialog. Tapping a choice field fills
 * the shared conditons list with that field's options and opens chooseItem, whose tap handler
 * writes the picked label back into the field. Saving first requires every field to be non-empty.
 * It then copies the texts into an AddPubAreaBean, adds a code that getDic looks up from each
 * choice label, and hands the bean to the listener set through setOnSaveListener.
 */
package com.valmedex.zhengzhou.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.DialogAdapter;
import com.valmedex.zhengzhou.bean.AddPubAreaBean;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPubAreaDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for building the picker dialog and its list adapter.
     */
    private Context mContext;

    private EditText et_area_name;
    private EditText et_area;
    private TextView tv_cx;
    private TextView tv_fwlx;
    private TextView tv_ywch;
    private TextView tv_save;

    private ProgressDialog dialog;
    /**
     * One list shared by all three choice fields; onClick clears and refills it before each picker
     * opens, so a picker never shows another field's options.
     */
    private List<String> conditons = new ArrayList<>();
    /**
     * Must be set through setOnSaveListener before save is tapped, because the save handler calls
     * it without a null check.
     */
    private OnSaveInfoListener onSaveInfoFinish;

    public AddPubAreaDialog(Context context) {
        super(context, R.style.customdialog);
        mContext = context;

        // The layout has to be in place before initView runs, since findViewById searches the
        // dialog's content view.
        setContentView(R.layout.dialog_add_pub_area);

        initView();
    }

    public void initView() {
        et_area_name = (EditText) findViewById(R.id.et_area_name);
        et_area = (EditText) findViewById(R.id.et_area);
        tv_cx = (TextView) findViewById(R.id.tv_cx);
        tv_fwlx = (TextView) findViewById(R.id.tv_fwlx);
        tv_ywch = (TextView) findViewById(R.id.tv_ywch);
        tv_save = (TextView) findViewById(R.id.tv_save);

        // The three choice fields share onClick, which tells them apart by view id; save gets its
        // own listener below.
        tv_cx.setOnClickListener(this);
        tv_fwlx.setOnClickListener(this);
        tv_ywch.setOnClickListener(this);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation gates the save: if any field is empty, only a toast is shown and the
                // listener is not called.
                if (!checkInfo()) {
                    ToastUtil.showToast("您有未填写的信息哦");
                    return;
                }

                AddPubAreaBean bean = new AddPubAreaBean();
                bean.areaName = "" + et_area_name.getText();
                bean.area = "" + et_area.getText();
                bean.face = "" + tv_cx.getText();
                // Each code comes from the label now shown in its field, using the same type
                // numbers 1, 2 and 3 that onClick passes to chooseItem.
                bean.faceDic = getDic(1);
                bean.fangwuleixing = "" + tv_fwlx.getText();
                bean.fangwuleixingDic = getDic(2);
                bean.youwuchuanghu = "" + tv_ywch.getText();
                bean.youwuchuanghuDic = getDic(3);
                onSaveInfoFinish.onSaveFinish(bean);
            }
        });
    }

    /**
     * Checks the five fields in order and stops at the first empty one; the three fields that can
     * only be set through the picker must also hold text.
     */
    protected boolean checkInfo() {
        if (CommonUtils.isNull("" + et_area_name.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + et_area.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + tv_cx.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + tv_fwlx.getText())) {
            return false;
        }
        if (CommonUtils.isNull("" + tv_ywch.getText())) {
            return false;
        }
        return true;
    }

    /**
     * Maps the label in one choice field to a fixed code by exact string match: type 1 reads
     * tv_cx, 2 reads tv_fwlx and 3 reads tv_ywch. For example, tv_cx showing 东南 returns 101280005.
     * A label not in the list, or any other type, gives an empty string.
     */
    protected String getDic(int type) {
        switch (type) {
            case 1: // 朝向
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
                }
                return "";
            case 2: // 房屋类型
                if ("客厅".equals("" + tv_fwlx.getText())) {
                    return "1000300050001";
                } else if ("厨房".equals("" + tv_fwlx.getText())) {
                    return "1000300050002";
                } else if ("卫生间".equals("" + tv_fwlx.getText())) {
                    return "1000300050003";
                } else if ("存储室".equals("" + tv_fwlx.getText())) {
                    return "1000300050008";
                }
                return "";
            case 3: // 有无窗户
                if ("有".equals("" + tv_ywch.getText())) {
                    return "1000300240001";
                } else if ("无".equals("" + tv_ywch.getText())) {
                    return "1000300240002";
                }
                return "";
            default:
                break;
        }
        return "";
    }

    public OnSaveInfoListener getSaveListener() {
        return this.onSaveInfoFinish;
    }

    public void setOnSaveListener(OnSaveInfoListener listener) {
        this.onSaveInfoFinish = listener;
    }

    public interface OnSaveInfoListener {
        void onSaveFinish(AddPubAreaBean addPubAreaBean);
    }

    /**
     * Fills the shared list with the ten, four or two options for the tapped field, then opens the
     * picker with that field's type number.
     */
    @Override
    public void onClick(View v) {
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
                chooseItem(conditons, 1);
                break;
            case R.id.tv_fwlx:
                conditons.clear();
                conditons.add("客厅");
                conditons.add("厨房");
                conditons.add("卫生间");
                conditons.add("存储室");
                chooseItem(conditons, 2);
                break;
            case R.id.tv_ywch:
                conditons.clear();
                conditons.add("有");
                conditons.add("无");
                chooseItem(conditons, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the options in a ProgressDialog that is created once and reused; clickWhat selects
     * which field receives the tapped label.
     */
    private void chooseItem(final List<String> items, final int clickWhat) {
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        // show() runs before setContentView because the dialog builds its own content the first
        // time it is shown; setting the list layout afterwards replaces that content, so lv_dialog
        // can be found.
        dialog.show();
        dialog.setContentView(R.layout.items_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);

        DialogAdapter adapter = new DialogAdapter(mContext, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (clickWhat) {
                    case 1:
                        // The label is written back exactly as listed, which is the text getDic
                        // matches against at save time.
                        tv_cx.setText("" + items.get(position));
                        break;
                    case 2:
                        tv_fwlx.setText("" + items.get(position));
                        break;
                    case 3:
                        tv_ywch.setText("" + items.get(position));
                        break;
                }

                // Dismissing rather than discarding keeps the same dialog instance for the next
                // field's picker.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }
}
