/*
 * Maps a filter tab index to the fragment that edits one filter of the FilterWaitHouseActivity
 * search. Each case creates its fragment from the matching GetWaitHouseParam field, so the
 * fragment opens with the current value of that filter, and then passes the activity to the
 * fragment's setFilterSelected. Cases 0 to 7 each build a different fragment class.
 */
package com.valmedex.zhengzhou.newversion.utils;

import android.support.v4.app.Fragment;

import com.valmedex.zhengzhou.newversion.activity.FilterWaitHouseActivity;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.bean.GetWaitHouseParam;
import com.valmedex.zhengzhou.newversion.fragment.BusinessCircleFragment;
import com.valmedex.zhengzhou.newversion.fragment.CanBeStateFragment;
import com.valmedex.zhengzhou.newversion.fragment.FiresStateFragment;
import com.valmedex.zhengzhou.newversion.fragment.HouseBelongFragment;
import com.valmedex.zhengzhou.newversion.fragment.HouseCodeFragment;
import com.valmedex.zhengzhou.newversion.fragment.HouseTypeFragment;
import com.valmedex.zhengzhou.newversion.fragment.PricingStateFragment;
import com.valmedex.zhengzhou.newversion.fragment.SubwayFragment;

public class FilterFragmentUtils {
    /**
     * pos must be 0 to 7 in tab order. Any other value returns null, so the caller must check
     * before adding the fragment. param must not be null, because each case reads a field from it.
     */
    public static Fragment getFilterFragment(int pos , FilterWaitHouseActivity activity, GetWaitHouseParam param){
        // The variable is typed as BaseFragment so one return serves all cases. Each case casts
        // back to its concrete class to call setFilterSelected.
        BaseFragment baseFragment;
        switch (pos){
            case 0:
                baseFragment = HouseBelongFragment.getInstance(param.houseBelongs);
                ((HouseBelongFragment)baseFragment).setFilterSelected(activity);
                break;
            case 1:
                // The subway tab is the only one seeded from two fields: the line and the station.
                baseFragment = SubwayFragment.getInstance(param.subwayLine,param.subwayStation);
                ((SubwayFragment)baseFragment).setFilterSelected(activity);
                break;
            case 2:
                baseFragment = FiresStateFragment.getInstance(param.fireFlag);
                ((FiresStateFragment)baseFragment).setFilterSelected(activity);
                break;
            case 3:
                baseFragment = BusinessCircleFragment.getInstance(param.businessCircle);
                ((BusinessCircleFragment)baseFragment).setFilterSelected(activity);
                break;
            case 4:
                baseFragment = HouseTypeFragment.getInstance(param.fewRoom);
                ((HouseTypeFragment)baseFragment).setFilterSelected(activity);
                break;
            case 5:
                baseFragment = PricingStateFragment.getInstance(param.cfPricingStatus);
                ((PricingStateFragment)baseFragment).setFilterSelected(activity);
                break;
            case 6:
                baseFragment = CanBeStateFragment.getInstance(param.surveyStatus);
                ((CanBeStateFragment)baseFragment).setFilterSelected(activity);
                break;
            case 7:
                baseFragment = HouseCodeFragment.getInstance(param.houseCode);
                ((HouseCodeFragment)baseFragment).setFilterSelected(activity);
                break;

            // No fragment is created and no field of param is read.
            default:
                baseFragment = null;
                break;
        }
        return baseFragment;
    }
}
