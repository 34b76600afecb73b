/*
 * Builds the renter form. onCreateView inflates the view_renter layout against the parent passed
 * to the constructor, then looks up its eight text inputs and stores them in fields. The
 * constructor only stores the context and parent, so onCreateView must run before anything uses
 * those fields.
 */
package com.valmedex.zhengzhou.newversion.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.interf.HouseDetailsImperf;

public class RenterView implements HouseDetailsImperf {
    private Context mContext;
    private ViewGroup mViewGroup;
    private View view;
    private EditText et_client;
    private EditText et_cost2;
    private EditText et_cost1;
    private EditText et_toilet;
    private EditText et_room;
    private EditText et_sex;
    private EditText mEtPhone;
    private EditText mEtTenantName;
    public RenterView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
    }
    @Override
    public View onCreateView() {
        // Passing the parent with attachToRoot false lets the layout's own layout parameters
        // resolve against it, while the caller adds the returned view itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_renter, mViewGroup, false);

        // initView searches the view just inflated, so it must come after the inflate call; until
        // onCreateView runs, every input field is null.
        initView();

        return view;

    }

    private void initView() {
        mEtTenantName = (EditText) view.findViewById(R.id.et_tenant_name);
        mEtPhone = (EditText) view.findViewById(R.id.et_phone);
        et_sex = (EditText) view.findViewById(R.id.et_sex);
        et_room = (EditText) view.findViewById(R.id.et_room);
        et_toilet = (EditText) view.findViewById(R.id.et_toilet);
        et_cost1 = (EditText) view.findViewById(R.id.et_cost1);
        et_cost2 = (EditText) view.findViewById(R.id.et_cost2);
        et_client = (EditText) view.findViewById(R.id.et_client);
    }

    @Override
    public void setData(Object o) {

    }
}
