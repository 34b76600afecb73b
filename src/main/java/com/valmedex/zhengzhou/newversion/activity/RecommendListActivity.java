/*
 * Hosts two lists in one container: a RecommendFragment at index 0 and an EvaluateFragment at
 * index 1. initView reuses any fragment the FragmentManager restored under its class-name tag,
 * then opens the tab picked by the intent flags. The title tabs and the back arrow are handled in
 * onClick. selectFragment creates a fragment on first use and records it in mFragmentHashSet. In
 * one transaction it then hides every other recorded fragment and shows the chosen one, so only
 * one list is visible at a time.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.fragment.EvaluateFragment;
import com.valmedex.zhengzhou.newversion.fragment.RecommendFragment;

import java.util.HashSet;
import java.util.Set;

public class RecommendListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_human;
    private TextView tv_recommend;
    private TextView tv_evaluate;
    private FragmentManager mFragmentManager;
    /**
     * Holds every fragment added to or restored into the container; hideFragment walks this set,
     * so a fragment missing from it would never be hidden.
     */
    private Set<Fragment> mFragmentHashSet = new HashSet<>();
    private RecommendFragment mRecommendFragment;
    private EvaluateFragment mEvaluateFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommendlist;
    }

    @Override
    protected void initTitle() {
        iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setImageResource(R.drawable.arrow_left);
        iv_human.setOnClickListener(this);
        tv_recommend = (TextView) findViewById(R.id.tv_recommend);
        tv_recommend.setText("\u63a8\u8350\u5355");
        tv_recommend.setOnClickListener(this);
        tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
        tv_evaluate.setText("\u8bc4\u4f30\u5355");
        tv_evaluate.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The intent flags pick the initial tab: 0 shows the evaluate list, 1 the recommend list
        int defaultTab = getIntent().getFlags();
        mFragmentManager = getSupportFragmentManager();
        // Reuse fragments that the fragment manager restored after the activity was recreated
        mRecommendFragment = (RecommendFragment) mFragmentManager
                .findFragmentByTag(RecommendFragment.class.getSimpleName());
        if (null != mRecommendFragment) {
            mFragmentHashSet.add(mRecommendFragment);
        }
        mEvaluateFragment = (EvaluateFragment) mFragmentManager
                .findFragmentByTag(EvaluateFragment.class.getSimpleName());
        if (null != mEvaluateFragment) {
            mFragmentHashSet.add(mEvaluateFragment);
        }
        // A flag value other than 0 or 1 falls through both branches, so no fragment is added and
        // neither tab is marked selected until the user taps one.
        if (defaultTab != 0) {
            switch (defaultTab) {
                case 1:
                    // Flag 1 maps to index 0 because selectFragment numbers the recommend list 0
                    // and the evaluate list 1.
                    selectFragment(0);
                    tv_recommend.setSelected(true);
                    break;
            }
        } else {
            selectFragment(1);
            tv_evaluate.setSelected(true);
        }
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

    /**
     * Index 0 is the recommend list and 1 the evaluate list; any other index commits an empty
     * transaction. Each fragment is tagged with its simple class name so initView can find it
     * again after recreation.
     */
    private void selectFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                if (null == mRecommendFragment) {
                    mRecommendFragment = new RecommendFragment();
                    transaction.add(R.id.fl_fragment_list, mRecommendFragment,
                            RecommendFragment.class.getSimpleName());
                    mFragmentHashSet.add(mRecommendFragment);
                }
                // This runs after the add, so the set already holds the new fragment; hideFragment
                // skips the target, so showing it next leaves only it visible.
                hideFragment(transaction, mRecommendFragment);
                transaction.show(mRecommendFragment);
                break;
            case 1:
                if (null == mEvaluateFragment) {
                    mEvaluateFragment = new EvaluateFragment();
                    transaction.add(R.id.fl_fragment_list, mEvaluateFragment,
                            EvaluateFragment.class.getSimpleName());
                    mFragmentHashSet.add(mEvaluateFragment);
                }
                hideFragment(transaction, mEvaluateFragment);
                transaction.show(mEvaluateFragment);
                break;
        }
        transaction.commit();
    }

    /**
     * Queues a hide for each recorded fragment except the one passed in; nothing takes effect
     * until the caller commits the transaction.
     */
    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        for (Fragment f : mFragmentHashSet) {
            if (!f.equals(fragment)) {
                transaction.hide(f);
            }
        }
    }

}
