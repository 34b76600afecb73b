/*
 * Builds the home-screen function list for the shop manager screen. initFunction reads the saved
 * loginRole and picks either the full eight-entry set or the two-entry lease set. It copies that
 * set into mNewIcon and mNewLabels and pairs them by index into FunctionLabelBean items.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.FunctionLabelBean;
import com.valmedex.zhengzhou.newversion.base.BaseHomeFragment;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店管理员首页
 */

public class ShopManagerFragment extends BaseHomeFragment {

    /**
     * Eight icons are paired by position with the eight labels below, so both arrays must stay the
     * same length.
     */
    private int[] icons = {R.mipmap.home_rent_map, R.mipmap.home_new_client, R.mipmap.home_repairs_record, R.mipmap.home_app, R.mipmap.home_commission_contract,
            R.drawable.home_expire_manage, R.mipmap.home_backlog, R.drawable.home_dm};          // 首页功能图标
    private String[] labels = {"待租地图", "新客户", "我的审批", "承租合同", "委托合同", "到期管理", "待办总览", "房源纸"};                  // 首页功能标签

    /**
     * leaseIcons pairs with leaseIabels in the same way, two entries each.
     */
    private int[] leaseIcons = {R.mipmap.home_rent_map, R.drawable.home_dm};          // 首页功能图标
    private String[] leaseIabels = {"待租地图", "房源纸"};                  // 首页功能标签

    private int[] mNewIcon;                 // 新增加的图标
    private String[] mNewLabels;                // 新加的标签

    @Override
    protected List<FunctionLabelBean> initFunction() {
        // When nothing is stored this is empty, which matches neither branch.
        String loginRole = SpUtils.getString("loginRole", "");

        if ("1000400070003".equals(loginRole)) {
            this.mNewIcon = new int[icons.length];
            mNewLabels = new String[icons.length];
            for (int i = 0; i < icons.length; i++) {
                mNewIcon[i] = icons[i];
                mNewLabels[i] = labels[i];
            }

        }else if ("1000400070015".equals(loginRole)){
            this.mNewIcon = new int[leaseIcons.length];
            mNewLabels = new String[leaseIcons.length];
            for (int i = 0; i < leaseIcons.length; i++) {
                mNewIcon[i] = leaseIcons[i];
                mNewLabels[i] = leaseIabels[i];
            }
        }

        // Item order follows array order; the lease role gets 待租地图 first, then 房源纸.
        List<FunctionLabelBean> functionLabelBeanList = new ArrayList<>();
        for (int i = 0; i < mNewIcon.length; i++) {
            functionLabelBeanList.add(new FunctionLabelBean(mNewIcon[i], mNewLabels[i]));
        }
        return functionLabelBeanList;
    }
}
