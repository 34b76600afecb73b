/*
 * Shows lease contracts in two tabs, not audited and audited, each backed by its own
 * LeaseContractFragment in one container. selectFragment hides whichever fragments exist, then
 * adds the chosen one on first use or shows it again. Fragments restored by the manager are found
 * by the tags "Fragment0" and "Fragment1" and reused. The search box sends its text to the
 * fragment of the current tab, tracked by mIsNotAudit, when the keyboard's search action fires.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.fragment.LeaseContractFragment;
import com.valmedex.zhengzhou.newversion.utils.EditUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;

public class LeaseContractActivity extends BaseActivity implements View.OnClickListener {
    private FragmentManager mFragmentManager;
    private TextView mTvUnaduit;
    private TextView mTvAduit;
    private String mStrSearch;
    private LeaseContractFragment mNotAuditFragment;
    private LeaseContractFragment mHasAuditFragment;
    private EditText et_search;
    private View mLine1;
    private View mLine2;
    /**
     * Set by selectFragment and read by the search listener to choose the target fragment. It
     * starts true because the not-audited tab opens first.
     */
    private boolean mIsNotAudit = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myapproval;
    }

    @Override
    protected void initTitle() {
        ImageView iv_human = (ImageView) findViewById(R.id.iv_human);
        iv_human.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出键盘
                EditUtils.getFocus(et_search);
            }
        });
        // The hint says search works by applicant, contract number or community name. The text
        // itself is passed to the fragment unchanged apart from trimming.
        SpannableString str = new SpannableString("请输入要查询的申请人/合同号/小区名称");
        et_search.setHint(str);
        ImageView iv_del = (ImageView) findViewById(R.id.iv_del);
        iv_del.setOnClickListener(this);
        EditUtils.setTextContentMonitoring(et_search, iv_del);
    }

    @Override
    protected void initView() {
        mTvUnaduit = (TextView) findViewById(R.id.tv_unaduit);
        mTvUnaduit.setOnClickListener(this);
        mTvAduit = (TextView) findViewById(R.id.tv_aduit);
        mTvAduit.setOnClickListener(this);
        mLine1 = findViewById(R.id.v_line1);
        mLine2 = findViewById(R.id.v_line2);
        //配置默认碎片
        mFragmentManager = getSupportFragmentManager();
        // These tags must stay equal to "Fragment" + index in selectFragment, or restored
        // fragments wouldn't be found and duplicates would be added.
        mNotAuditFragment = (LeaseContractFragment) mFragmentManager.findFragmentByTag("Fragment0");
        mHasAuditFragment = (LeaseContractFragment) mFragmentManager.findFragmentByTag("Fragment1");
        // Because hideAllFragment runs first, any restored audited fragment is hidden, and the
        // not-audited one is shown or created.
        selectFragment(0);
        mTvUnaduit.setSelected(true);
        mLine1.setSelected(true);
    }

    @Override
    protected void initData() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The analytics event and text capture run for any editor action, before checking
                // that the action is search.
                BaseActivity.onEvent(mContext, "a_hp_privh_search");
                mStrSearch = et_search.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    SystemInfoUtils.getHideKeyBoard(mContext);
                    // A tab whose fragment is still null gets no search call. That can't happen
                    // for the current tab, because selecting it creates the fragment.
                    if (mIsNotAudit) {
                        if (mNotAuditFragment != null) {
                            mNotAuditFragment.setSearchData(mStrSearch);
                        }
                    } else {
                        if (mHasAuditFragment != null) {
                            mHasAuditFragment.setSearchData(mStrSearch);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_human:
                finish();
                break;
            case R.id.tv_unaduit:
                // Switching tabs clears the box, so the previous tab's query isn't carried into
                // the new tab.
                et_search.setText("");
                selectFragment(0);
                mTvUnaduit.setSelected(true);
                mLine1.setSelected(true);
                mTvAduit.setSelected(false);
                mLine2.setSelected(false);
                break;
            case R.id.tv_aduit:
                et_search.setText("");
                selectFragment(1);
                mTvUnaduit.setSelected(false);
                mLine1.setSelected(false);
                mTvAduit.setSelected(true);
                mLine2.setSelected(true);
                break;
            case R.id.iv_del:
                et_search.setText("");
                break;
            default:
                break;

        }

    }

    /**
     * Tab 0 gets the argument data "D" and tab 1 gets none, which lets the fragment tell the two
     * lists apart. Index 0, for example, with nothing restored, adds a new fragment tagged
     * "Fragment0" and sets mIsNotAudit to true. Any other index changes nothing but still commits.
     */
    private void selectFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        //隐藏所有碎片
        hideAllFragment(transaction);
        switch (index) {
            case 0:
                if (mNotAuditFragment == null) {
                    mNotAuditFragment = new LeaseContractFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", "D");
                    mNotAuditFragment.setArguments(bundle);
                    transaction.add(R.id.fl_fragment_list, mNotAuditFragment, "Fragment" + index);
                } else {
                    transaction.show(mNotAuditFragment);
                }
                this.mIsNotAudit = true;
                break;
            case 1:
                if (mHasAuditFragment == null) {
                    mHasAuditFragment = new LeaseContractFragment();
                    transaction.add(R.id.fl_fragment_list, mHasAuditFragment, "Fragment" + index);
                } else {
                    transaction.show(mHasAuditFragment);
                }
                this.mIsNotAudit = false;
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Hides every fragment that exists, so only the one shown afterward stays visible in the
     * shared container.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (mNotAuditFragment != null) {
            transaction.hide(mNotAuditFragment);
        }
        if (mHasAuditFragment != null) {
            transaction.hide(mHasAuditFragment);
        }
    }
}
