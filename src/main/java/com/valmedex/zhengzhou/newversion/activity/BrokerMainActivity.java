/*
 * Shows a home screen chosen by the logged-in role, as one of four fragments in a single
 * container. initData reads the role stored under "loginRole" and looks up any fragment the
 * FragmentManager already holds under its class simple-name tag. It then maps the role to an
 * index, and selectFragment creates that fragment if needed, hides every other known fragment and
 * shows it, all in one transaction. Back asks for confirmation before closing. onDestroy resets
 * the stored "last_condition" value to 0.
 */
package com.valmedex.zhengzhou.newversion.activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.base.BaseActivity;
import com.valmedex.zhengzhou.newversion.fragment.BrokerFragment;
import com.valmedex.zhengzhou.newversion.fragment.HouseDirectorFragment;
import com.valmedex.zhengzhou.newversion.fragment.RegionalManagerFragment;
import com.valmedex.zhengzhou.newversion.fragment.ShopManagerFragment;
import com.valmedex.zhengzhou.newversion.utils.DialogUtils;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import java.util.HashSet;
import java.util.Set;

public class BrokerMainActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    private BrokerFragment mBrokerFragment;
    private HouseDirectorFragment mHouseDirectorFragment;
    private String mLoginRole;
    private ShopManagerFragment mShopManagerFragment;
    private RegionalManagerFragment mRegionalManagerFragment;
    /**
     * Every fragment this activity knows of, whether restored or newly added. hideFragment relies
     * on it to hide everything except the selected fragment.
     */
    private Set<Fragment> mFragmentHashSet = new HashSet<>();

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mLoginRole = SpUtils.getString("loginRole", null);
        mFragmentManager = getSupportFragmentManager();
        // These lookups run before selection, so a recreated activity reuses fragments already
        // attached instead of adding a second one under the same tag.
        mBrokerFragment = findRestored(BrokerFragment.class);
        mHouseDirectorFragment = findRestored(HouseDirectorFragment.class);
        mShopManagerFragment = findRestored(ShopManagerFragment.class);
        mRegionalManagerFragment = findRestored(RegionalManagerFragment.class);
        selectRloe();
    }

    /**
     * Returns the fragment registered under the class's simple name, or null. Class.cast passes
     * null through, so the field stays null and selectFragment will create the fragment.
     */
    private <T extends Fragment> T findRestored(Class<T> cls) {
        Fragment fragment = mFragmentManager.findFragmentByTag(cls.getSimpleName());
        if (fragment != null) {
            mFragmentHashSet.add(fragment);
        }
        return cls.cast(fragment);
    }

    private void selectFragment(int index) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Indices 0, 1, 4 and 5 are the only handled values. Any other index commits an empty
        // transaction.
        switch (index) {
            case 0:
                if (mBrokerFragment == null) {
                    mBrokerFragment = new BrokerFragment();
                    // The simple-name tag is what findRestored searches for after recreation.
                    fragmentTransaction.add(R.id.fl_fragment, mBrokerFragment, BrokerFragment.class.getSimpleName());
                    mFragmentHashSet.add(mBrokerFragment);
                }
                // The hide and show are queued in the same transaction as the add, so the switch
                // takes effect in a single commit.
                hideFragment(fragmentTransaction, mBrokerFragment);
                fragmentTransaction.show(mBrokerFragment);
                break;
            case 1:
                if (mHouseDirectorFragment == null) {
                    mHouseDirectorFragment = new HouseDirectorFragment();
                    fragmentTransaction.add(R.id.fl_fragment, mHouseDirectorFragment, HouseDirectorFragment.class.getSimpleName());
                    mFragmentHashSet.add(mHouseDirectorFragment);
                }
                hideFragment(fragmentTransaction, mHouseDirectorFragment);
                fragmentTransaction.show(mHouseDirectorFragment);
                break;
            case 4:
                if (mShopManagerFragment == null) {
                    mShopManagerFragment = new ShopManagerFragment();
                    fragmentTransaction.add(R.id.fl_fragment, mShopManagerFragment, ShopManagerFragment.class.getSimpleName());
                    mFragmentHashSet.add(mShopManagerFragment);
                }
                hideFragment(fragmentTransaction, mShopManagerFragment);
                fragmentTransaction.show(mShopManagerFragment);
                break;
            case 5:
                if (mRegionalManagerFragment == null) {
                    mRegionalManagerFragment = new RegionalManagerFragment();
                    fragmentTransaction.add(R.id.fl_fragment, mRegionalManagerFragment, RegionalManagerFragment.class.getSimpleName());
                    mFragmentHashSet.add(mRegionalManagerFragment);
                }
                hideFragment(fragmentTransaction, mRegionalManagerFragment);
                fragmentTransaction.show(mRegionalManagerFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction, Fragment selectFragment) {
        for (Fragment fragment : mFragmentHashSet) {
            if (!fragment.equals(selectFragment)) {
                fragmentTransaction.hide(fragment);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broker_main;
    }

    //按登录角色显示对应的首页
    private void selectRloe() {
        // Each comparison puts the constant first, so a null role from SpUtils matches nothing and
        // no fragment is shown. One code maps to index 0 and one to index 1. Two codes share index
        // 4 and six share index 5.
        if ("1000400070001".equals(mLoginRole)) {
            selectFragment(0);

        } else if ("1000400070002".equals(mLoginRole)) {
            selectFragment(1);

        } else if ("1000400070003".equals(mLoginRole) || "1000400070015".equals(mLoginRole)) {
            selectFragment(4);

        } else if ("1000400070005".equals(mLoginRole) ||
                "1000400070006".equals(mLoginRole)
                || "1000400070007".equals(mLoginRole)
                || "1000400070008".equals(mLoginRole)
                || "1000400070009".equals(mLoginRole)
                || "1000400070012".equals(mLoginRole)) {
            selectFragment(5);
        }
    }

    /**
     * 返回键弹出退出确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back press is consumed here. The activity finishes only from the confirm
            // button; the other button just closes the dialog.
            DialogUtils.getConfirmDialog(mContext, "确定退出相寓work吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    BrokerMainActivity.this.finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy whenever the screen is destroyed, so the stored value is
        // 0 afterwards.
        SpUtils.putInt("last_condition", 0);
    }
}
