/*
 * Shows a two-tab screen that switches between an unaudited and an audited list of evaluation
 * forms inside one FrameLayout. initView opens the unaudited tab, and onClick sends each tab tap
 * to selectFragment and updates the selected state of both tab labels and their underline views.
 * selectFragment creates each fragment only the first time its tab is chosen and records it in
 * mFragmentHashSet. In one transaction it then hides every other recorded fragment and shows the
 * chosen one, so both fragments stay alive and keep their state between switches.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.fragment.EvaluateAduitFragment;
import com.valmedex.zhengzhou.newversion.fragment.EvaluateUnAduitFragment;
import com.valmedex.zhengzhou.newversion.fragment.RecommendFragment;

import java.util.HashSet;
import java.util.Set;

/*
 * 评估单审核页面
 * */
public class EvaluateAduitListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_human;
    private TextView tv_center;
    private ImageView iv_news;
    private TextView tv_right;
    private TextView mTvUnaduit;
    private TextView mTvAduit;
    /**
     * Every fragment added to the container so far. hideFragment walks this set to hide all but
     * the shown one, so a fragment must go in here when it is added.
     */
    private Set<Fragment> mFragmentHashSet = new HashSet<>();
    private FragmentManager mFragmentManager;
    private EvaluateUnAduitFragment mEvaluateUnAduitFragment;
    private FrameLayout mFrameLayout;
    private EvaluateAduitFragment mEvaluateAduitFragment;
    private View mLine1;
    private View mLine2;

    @Override
    protected void initTitle() {
        // iv_human works as the back button: onClick finishes the activity when it is tapped.
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("评估单审核");
        iv_news = (ImageView) findViewById(R.id.iv_news);
        // The right-hand icon and text of the shared title bar are not used on this screen.
        iv_news.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mTvUnaduit = (TextView) findViewById(R.id.tv_unaduit);
        mTvUnaduit.setOnClickListener(this);
        mTvAduit = (TextView) findViewById(R.id.tv_aduit);
        mTvAduit.setOnClickListener(this);

        mLine1 = findViewById(R.id.v_line1);
        mLine2 = findViewById(R.id.v_line2);
        mFrameLayout = (FrameLayout) findViewById(R.id.fl_fragment_list);
        // Must be set before selectFragment runs, because that method begins its transaction on
        // it.
        mFragmentManager = getSupportFragmentManager();
        // The screen opens on the unaudited tab. The selected flags set below match what onClick
        // sets for the same tab.
        selectFragment(0);
        mTvUnaduit.setSelected(true);
        mLine1.setSelected(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluatelist;
    }

    @Override
    public void onClick(View v) {
        // Each tab tap shows that tab's fragment and flips both labels and both underlines, so
        // only one tab looks active at a time.
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_unaduit:
                selectFragment(0);
                mTvUnaduit.setSelected(true);
                mLine1.setSelected(true);
                mTvAduit.setSelected(false);
                mLine2.setSelected(false);
                break;
            case R.id.tv_aduit:
                selectFragment(1);
                mTvUnaduit.setSelected(false);
                mLine1.setSelected(false);
                mTvAduit.setSelected(true);
                mLine2.setSelected(true);
                break;
        }
    }

    /**
     * Index 0 shows the unaudited list and 1 the audited list; any other index commits an empty
     * transaction. Tapping audit, then unaudit, then audit creates and adds two fragments in all;
     * later taps only hide and show those same instances.
     */
    private void selectFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                if (null == mEvaluateUnAduitFragment) {
                    mEvaluateUnAduitFragment = new EvaluateUnAduitFragment();
                    transaction.add(R.id.fl_fragment_list, mEvaluateUnAduitFragment, RecommendFragment.class.getSimpleName());
                    // Recorded at the moment it is added, so later switches can hide it.
                    mFragmentHashSet.add(mEvaluateUnAduitFragment);
                }
                // Hiding the others and showing this one in the same transaction lets the commit
                // apply both together.
                hideFragment(transaction, mEvaluateUnAduitFragment);
                transaction.show(mEvaluateUnAduitFragment);
                break;
            case 1:
                if (null == mEvaluateAduitFragment) {
                    mEvaluateAduitFragment = new EvaluateAduitFragment();
                    transaction.add(R.id.fl_fragment_list, mEvaluateAduitFragment, RecommendFragment.class.getSimpleName());
                    mFragmentHashSet.add(mEvaluateAduitFragment);
                }
                hideFragment(transaction, mEvaluateAduitFragment);
                transaction.show(mEvaluateAduitFragment);
                break;
        }
        // Nothing changes on screen until this commit, which the FragmentManager carries out
        // asynchronously.
        transaction.commit();
    }

    //隐藏除当前Fragment外的所有Fragment
    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        for (Fragment fragmentItem : mFragmentHashSet) {
            // Fragment.equals compares identity, so only the exact instance passed in stays
            // visible.
            if (!fragmentItem.equals(fragment)) {
                transaction.hide(fragmentItem);
            }
        }
    }
}
