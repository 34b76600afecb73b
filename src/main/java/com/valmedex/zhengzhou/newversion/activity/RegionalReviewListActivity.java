/*
 * Shows one of two ManagerAuditFragment lists in a shared container, built with the arguments "0"
 * and "1" and tagged "Fragment0" and "Fragment1". initView picks up fragments restored under those
 * tags and always opens index 0 with the first title tab selected. Tab taps call selectFragment
 * with 0 or 1. Each switch is a single transaction that hides whatever exists, then adds the
 * chosen fragment on first use or shows it otherwise.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.fragment.ManagerAuditFragment;

public class RegionalReviewListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_human;
    private TextView tv_recommend;
    private TextView tv_evaluate;
    private FragmentManager mFragmentManager;
    private ManagerAuditFragment mHasAuditFragment;
    private ManagerAuditFragment mNotAuditFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regional_review_list;
    }

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_recommend = (TextView) findViewById(R.id.tv_recommend);
        tv_recommend.setText("\u672a\u5ba1\u6838");
        tv_recommend.setOnClickListener(this);
        tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
        tv_evaluate.setText("\u5df2\u5ba1\u6838");
        tv_evaluate.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mFragmentManager = getSupportFragmentManager();
        // The tag lookups let a recreated activity reuse restored fragments instead of stacking
        // new copies in the container.
        mHasAuditFragment = (ManagerAuditFragment) mFragmentManager.findFragmentByTag("Fragment0");
        mNotAuditFragment = (ManagerAuditFragment) mFragmentManager.findFragmentByTag("Fragment1");
        selectFragment(0);
        tv_recommend.setSelected(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_recommend:
                selectFragment(0);
                tv_recommend.setSelected(true);
                tv_evaluate.setSelected(false);
                break;
            case R.id.tv_evaluate:
                selectFragment(1);
                tv_recommend.setSelected(false);
                tv_evaluate.setSelected(true);
                break;
        }
    }

    private void selectFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hiding comes before the switch so it only touches fragments that already existed; a
        // fragment created below is added visible and is never hidden in the same transaction.
        hideAllFragment(transaction);
        switch (index) {
            case 0:
                // Index 0 pairs the "0" fragment with the first title tab, and index 1 pairs the
                // "1" fragment with the second; any other index just hides both.
                if (mHasAuditFragment == null) {
                    mHasAuditFragment = new ManagerAuditFragment("0");
                    transaction.add(R.id.fl_fragment_list, mHasAuditFragment, "Fragment0");
                } else {
                    transaction.show(mHasAuditFragment);
                }
                break;
            case 1:
                if (mNotAuditFragment == null) {
                    mNotAuditFragment = new ManagerAuditFragment("1");
                    transaction.add(R.id.fl_fragment_list, mNotAuditFragment, "Fragment1");
                } else {
                    transaction.show(mNotAuditFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * The null checks skip a list that has not been created or restored yet.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (mHasAuditFragment != null) {
            transaction.hide(mHasAuditFragment);
        }
        if (mNotAuditFragment != null) {
            transaction.hide(mNotAuditFragment);
        }
    }
}
