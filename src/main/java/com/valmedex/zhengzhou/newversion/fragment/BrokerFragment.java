/*
 * Builds this home screen's function entries by pairing each icon resource with the label at the
 * same index, returning a fresh list on every call.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.FunctionLabelBean;
import com.valmedex.zhengzhou.newversion.base.BaseHomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人
 */

public class BrokerFragment extends BaseHomeFragment {
    /**
     * Parallel to labels: the loop runs to icons.length, so labels needs at least as many items.
     */
    private int[] icons = {R.mipmap.home_rent_map,R.mipmap.home_rob_guest,R.mipmap.home_private_client,R.mipmap.home_appointment_house,R.mipmap.home_private_houses,R.mipmap.home_common_houses,R.mipmap.home_app,R.mipmap.home_commission_contract,R.drawable.home_expire_manage,R.drawable.home_dm};
    private String[] labels = {"待租地图","抢客","私客","约看","私盘","公盘","承租合同","委托合同","到期管理","房源纸"};
    @Override
    protected List<FunctionLabelBean> initFunction() {
        List<FunctionLabelBean> list = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            list.add(new FunctionLabelBean(icons[i],labels[i]));
        }
        return list;
    }
}
