/*
 * Shows the details of one viewing appointment, identified by the id intent extra, and lets the
 * user call the tenant or go on to add a follow-up record. initView reads the stored login role
 * and the id, binds OrderElvAdapter to mDatas and sets up the progress dialog. initData posts the
 * id; on success it appends the visit plans to mDatas, stores and shows the tenant's name and
 * mobile, and refreshes the adapter. Tapping the mobile asks for confirmation before dialling. The
 * add button opens AddSikeActivity, and this screen closes when that activity returns the expected
 * result.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.OrderElvAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.bean.OrderLookBean;
import com.valmedex.zhengzhou.newversion.bean.RobRequestBean;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.PhoneUtils;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.constant.Constants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderLookHouseActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_news;
    private TextView tv_right;
    private TextView tv_center;
    private ImageView iv_human;
    /**
     * Role code read from SpUtils. selectRloe compares it with two fixed codes to decide whether
     * the add button is shown.
     */
    private String loginRole;
    private String id = "";
    private ExpandableListView elv_list;
    private ProgressDialog mDialog;
    private TextView tv_cover1;
    private TextView tv_cover2;
    private OrderLookBean mOrderLookBean;
    /**
     * The adapter and the response handler share this one list object, so it is filled with addAll
     * rather than replaced. A new list would leave the adapter showing the old one.
     */
    private ArrayList<OrderLookBean.DataBean.VisitPlanListBean> mDatas = new ArrayList<>();
    private OrderElvAdapter elvAdapter;
    private Button bt_input;

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("预约看房详情");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        loginRole = SpUtils.getString("loginRole", "");
        id = getIntent().getStringExtra("id");
        tv_cover1 = (TextView) findViewById(R.id.tv_cover1);
        tv_cover2 = (TextView)  findViewById(R.id.tv_cover2);
        tv_cover2.setOnClickListener(this);
        elv_list = (ExpandableListView) findViewById(R.id.elv_list);
        bt_input = (Button) findViewById(R.id.bt_input);

        // This must run after bt_input is found, because it changes that button's visibility and
        // listener.
        selectRloe();

        elvAdapter = new OrderElvAdapter(OrderLookHouseActivity.this, mDatas);
        elv_list.setAdapter(elvAdapter);

        initProgressDialog();

    }

    //根据角色设置状态
    private void selectRloe() {
        // Only the first role code shows the button and attaches the click listener. Any role
        // other than the two codes leaves the button as the layout defines it.
        if ("1000400070001".equals(loginRole)) {
            bt_input.setVisibility(View.VISIBLE);
            bt_input.setOnClickListener(this);
        } else if ("1000400070003".equals(loginRole)) {
            bt_input.setVisibility(View.GONE);
        }
    }

    private void initProgressDialog() {
        mDialog = DialogUtils.getShowDialog(this);
    }

    @Override
    protected void initData() {

        RobRequestBean bean = new RobRequestBean();
        bean.setId(id);
        HttpHelper.postJson("/work/order/v1/getCfAppointmentDetail", JSON.toJSONString(bean), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks dismiss the dialog, so it closes whether the request fails or
                // succeeds.
                mDialog.dismiss();
                ToastUtil.showToast("网络请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                mDialog.dismiss();
                mOrderLookBean = new Gson().fromJson(response, OrderLookBean.class);
                // mOrderLookBean stays set even when isSuccess is false, which is why the
                // add-button handler also checks getData.
                if (mOrderLookBean.isSuccess()) {
                    List<OrderLookBean.DataBean.VisitPlanListBean> visitPlanList = mOrderLookBean.getData().getVisitPlanList();
                    mDatas.addAll(visitPlanList);

                    String tenantName = mOrderLookBean.getData().getTenantName();
                    // These values are saved through SpUtils, the same store that holds loginRole.
                    SpUtils.putString("rentName", tenantName);
                    String tenantMobile = mOrderLookBean.getData().getTenantMobile();
                    SpUtils.putString("phone", tenantMobile);
                    // An empty or null mobile hides the number label, so the call path cannot be
                    // reached from it. Otherwise the label carries the number that the tap handler
                    // checks.
                    if (!TextUtils.isEmpty(tenantMobile)) {
                        tv_cover2.setText(tenantMobile);
                    } else {
                        tv_cover2.setVisibility(View.GONE);
                    }
                    tv_cover1.setText(tenantName);
                    elvAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(mOrderLookBean.getErrorMsg());
                }
            }
        });
    }

    // 拨打电话
    private void showAlert() {
        DialogUtils.getConfirmDialog(mContext, "确认要拨打该电话吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                call();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * 拨打操作
     */

    private void call() {
        // The number is dialled from the response, not from the label text. This relies on
        // mOrderLookBean being set, which is true once tv_cover2 shows a number.
        PhoneUtils.call(this, mOrderLookBean.getData().getTenantMobile());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.bt_input:
                onEvent(mContext,"a_hp_cfa_pcs_list_add");
                // Taps are ignored until a response with data has arrived, because the extras
                // below read the appointment id from it.
                if (mOrderLookBean == null || mOrderLookBean.getData() == null) {
                    break;
                }
                Intent intent = new Intent(this, AddSikeActivity.class);
                // The ArrayList goes through the Serializable overload of putExtra, so its
                // elements must be serializable at runtime.
                intent.putExtra("mDatas", mDatas);
                intent.putExtra("whereFrom", "xuqiudanXiangqing");
                intent.putExtra("isHideControl", true);
                intent.putExtra("orderType", "1000400020004");
                intent.putExtra("mstId", mOrderLookBean.getData().getId());
                // The request code links the later onActivityResult check to this launch.
                startActivityForResult(intent, Constants.ORDERLOOK_REQUEST);
                break;
            case R.id.tv_cover2:
                onEvent(mContext,"a_hp_cfa_pcs_list_phone");
                // The trimmed text is checked so that a blank label opens no dialog.
                if (!TextUtils.isEmpty(tv_cover2.getText().toString().trim())) {
                    showAlert();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This screen closes only when AddSikeActivity answers this request with ORDERLOOK_RESULT.
        // Any other result, including a cancel, keeps it open.
        if (requestCode == Constants.ORDERLOOK_REQUEST && resultCode == Constants.ORDERLOOK_RESULT) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderlookhouse;
    }

}
