/*
 * Edits a free-text house-code filter. Every text change sends a FilterModel keyed "houseCode"
 * with the current text, at position 0, to the listener given to setFilterSelected. The starting
 * text comes from the arguments under the same key. An EventBus reset message clears the field,
 * and through the watcher that also reports an empty code. The fragment registers with EventBus in
 * onStart and unregisters in onDestroy.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;
import com.valmedex.zhengzhou.newversion.bean.MyEventBus;
import com.valmedex.zhengzhou.newversion.interf.FilterSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房源编号
 */

public class HouseCodeFragment extends BaseFragment {

    private EditText mEtHouseCode;
    private FilterSelectedListener mFilterSelectedListener;

    public static HouseCodeFragment getInstance(String houseCode) {
        HouseCodeFragment fragment = new HouseCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("houseCode", houseCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_house_code;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        mEtHouseCode = (EditText) view.findViewById(R.id.et_house_code);
        mEtHouseCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No listener means changes go unreported. setText at the end of initView also
                // fires this, so a listener set before then receives the initial code.
                if (mFilterSelectedListener != null) {
                    mFilterSelectedListener.filterSelected(new FilterModel("houseCode", s.toString()), 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Stops the EditText restoring its own saved text when recreated, so the argument value
        // set next is what shows.
        mEtHouseCode.setSaveEnabled(false);
        String houseCode = getSelectedCondition("houseCode");
        mEtHouseCode.setText(houseCode);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMoonEvent(MyEventBus myEventBus) {
        String message = myEventBus.getMessage();
        // Only the reset message acts; any other message is ignored.
        if (message.equals("重置")) {
            mEtHouseCode.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in one lifetime, so registration is guarded against
        // repeating.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected String getSelectedCondition(String key) {
        // Returns null when the key is absent; the arguments must exist, as getInstance provides
        // them.
        return getArguments().getString(key, null);
    }

    public void setFilterSelected(FilterSelectedListener filterSelected) {
        mFilterSelectedListener = filterSelected;
    }

}
