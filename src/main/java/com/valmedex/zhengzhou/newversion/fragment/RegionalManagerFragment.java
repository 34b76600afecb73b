/*
 * Builds the home-screen function list for several login roles. initFunction reads the saved
 * loginRole string and copies the icon and label arrays kept for that role into mNewIcon and
 * mNewLabels. It then pairs those two arrays index by index into FunctionLabelBean items. Because
 * the pairing shares one index, each label array must be at least as long as its icon array.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.FunctionLabelBean;
import com.valmedex.zhengzhou.newversion.base.BaseHomeFragment;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域经理
 */

public class RegionalManagerFragment extends BaseHomeFragment {

    /**
     * Each icon array below pairs with the label array that follows it by position: icons[i] is
     * drawn with labels[i].
     */
    private int[] icons = {R.mipmap.home_rent_map, R.mipmap.home_backlog};          // 首页功能图标
    private String[] labels = {"待租地图", "待办总览"};                  // 首页功能标签
    /**
     * These hold the copy chosen for the current role and are assigned only inside the branches of
     * initFunction.
     */
    private int[] mNewIcon;                 // 新增加的图标
    private String[] mNewLabels;                // 新加的标签

    private int[] leadicons = {R.mipmap.home_rent_map, R.mipmap.home_repairs_record};          // 首页功能图标
    private String[] leadlabels = {"待租地图", "我的审批"};                  // 首页功能标签

    private int[] areaLeaderIcons = {R.mipmap.home_rent_map, R.mipmap.home_repairs_record, R.mipmap.home_backlog, R.drawable.home_dm};          // 首页功能图标
    private String[] areaLeaderLabels = {"待租地图", "我的审批", "待办总览", "房源纸"};                  // 首页功能标签

    private int[] managericons = {R.mipmap.home_repairs_record, R.drawable.home_expire_manage};          // 首页功能图标
    private String[] managerlabels = {"我的审批", "到期管理"};                  // 首页功能标签

    /**
     * This is the widest set, with seven entries; its label array must also hold seven, since the
     * copy loop indexes labels with the icon count.
     */
    private int[] areaManagerIcons = {R.mipmap.home_rent_map,  R.mipmap.home_repairs_record,R.mipmap.home_app, R.mipmap.home_commission_contract,
            R.drawable.home_expire_manage, R.mipmap.home_backlog, R.drawable.home_dm};          // 首页功能图标
    private String[] areaManagerLabels = {"待租地图", "我的审批", "承租合同", "委托合同", "到期管理","待办总览", "房源纸"};                  // 首页功能标签

    @Override
    protected List<FunctionLabelBean> initFunction() {

        // This is the role string saved under "loginRole"; when nothing is stored the fallback is
        // an empty string, which matches no branch below.
        String loginRole = SpUtils.getString("loginRole", "");

        // Each branch copies one role's pair of arrays into mNewIcon and mNewLabels with a fresh
        // array of the same length.
        if ("1000400070005".equals(loginRole)) {
            this.mNewIcon = new int[icons.length];
            mNewLabels = new String[icons.length];
            for (int i = 0; i < icons.length; i++) {
                mNewIcon[i] = icons[i];
                mNewLabels[i] = labels[i];
            }
        }else if ("1000400070006".equals(loginRole) || "1000400070007".equals(loginRole)){
            this.mNewIcon = new int[leadicons.length];
            mNewLabels = new String[leadicons.length];
            for (int i = 0; i < leadicons.length; i++) {
                mNewIcon[i] = leadicons[i];
                mNewLabels[i] = leadlabels[i];
            }
        }else if ("1000400070009".equals(loginRole)){
            this.mNewIcon = new int[areaLeaderIcons.length];
            mNewLabels = new String[areaLeaderIcons.length];
            for (int i = 0; i < areaLeaderIcons.length; i++) {
                mNewIcon[i] = areaLeaderIcons[i];
                mNewLabels[i] = areaLeaderLabels[i];
            }
        }else if ("1000400070008".equals(loginRole)){
            this.mNewIcon = new int[areaManagerIcons.length];
            mNewLabels = new String[areaManagerIcons.length];
            for (int i = 0; i < areaManagerIcons.length; i++) {
                mNewIcon[i] = areaManagerIcons[i];
                mNewLabels[i] = areaManagerLabels[i];
            }
        }else if ("1000400070012".equals(loginRole)){
            this.mNewIcon = new int[managericons.length];
            mNewLabels = new String[managericons.length];
            for (int i = 0; i < managericons.length; i++) {
                mNewIcon[i] = managericons[i];
                mNewLabels[i] = managerlabels[i];
            }
        }

        // Items are built in array order, so functions appear in the order declared above; for the
        // first branch that is (home_rent_map, 待租地图) then (home_backlog, 待办总览).
        List<FunctionLabelBean> functionLabelBeanList = new ArrayList<>();
        for (int i = 0; i < mNewIcon.length; i++) {
            functionLabelBeanList.add(new FunctionLabelBean(mNewIcon[i], mNewLabels[i]));
        }
        return functionLabelBeanList;
    }
}
