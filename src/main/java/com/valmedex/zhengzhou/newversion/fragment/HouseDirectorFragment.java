/*
 * Builds the home screen's function entries as three icon and label pairs, joining the two arrays
 * index by index.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.FunctionLabelBean;
import com.valmedex.zhengzhou.newversion.base.BaseHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class HouseDirectorFragment extends BaseHomeFragment{
    private int[] gjicons={R.mipmap.home_app,R.mipmap.home_commission_contract,R.drawable.home_payment};
    private String[] gjlabels={"承租合同","委托合同","催缴"};

    @Override
    protected List<FunctionLabelBean> initFunction() {


        List<FunctionLabelBean> list=new ArrayList<>();
        // The loop is bounded by gjicons.length, so gjlabels must have at least as many entries or
        // the lookup throws ArrayIndexOutOfBoundsException.
        for (int i=0;i<gjicons.length;i++){
            FunctionLabelBean flb=new FunctionLabelBean(gjicons[i],gjlabels[i]);
            list.add(flb);
        }
        return list;
    }


}
