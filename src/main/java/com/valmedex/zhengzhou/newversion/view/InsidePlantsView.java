/*
 * Builds the indoor facility grid. setData splits indoorsNames on commas and turns each name into
 * a bean with an icon from HouseInfoUtils. When there are more than five names it inserts a "更多"
 * entry, then hands the list to InsidePlantAdapter. Tapping that entry opens
 * MoreInsidePlantActivity. The adapter and the click listener share the same list.
 */
package com.valmedex.zhengzhou.newversion.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.activity.MoreInsidePlantActivity;
import com.valmedex.zhengzhou.newversion.adapter.InsidePlantAdapter;
import com.valmedex.zhengzhou.newversion.bean.InsidePlantBean;
import com.valmedex.zhengzhou.newversion.bean.RentHouseDetailsBean;
import com.valmedex.zhengzhou.newversion.interf.HouseDetailsImperf;
import com.valmedex.zhengzhou.newversion.utils.HouseInfoUtils;
import com.valmedex.zhengzhou.widget.MyGridView;

import java.util.ArrayList;

/**
 * 房源详情的室内设施：最多显示 5 项(名称+图标)，超过 5 项时第 5 格"更多"打开 MoreInsidePlantActivity 看全部。
 * 设施名来自逗号分隔的 indoorsNames。
 */
public class InsidePlantsView implements HouseDetailsImperf<RentHouseDetailsBean.DataBean> {
    private Context mContext;
    private ViewGroup mViewGroup;
    private View view;
    private MyGridView gv_inside_plant;

    public InsidePlantsView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
    }

    @Override
    public View onCreateView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_insideplants, mViewGroup, false);
        gv_inside_plant = (MyGridView) view.findViewById(R.id.gv_inside_plant);
        return view;
    }

    @Override
    public void setData(RentHouseDetailsBean.DataBean data) {
        final ArrayList<InsidePlantBean> plants = new ArrayList<>();
        String names = data.getIndoorsNames();
        if (!TextUtils.isEmpty(names)) {
            // Pieces that are blank after trimming are dropped: "空调, 冰箱,,洗衣机" gives three entries.
            for (String name : names.split(",")) {
                name = name.trim();
                if (!name.isEmpty()) {
                    plants.add(new InsidePlantBean(name, HouseInfoUtils.getInsidePlantImage(name)));
                }
            }
        }
        // With six names the list becomes seven entries: four names, then "更多" at index 4, then
        // the last two names shifted to indexes 5 and 6.
        if (plants.size() > 5) {
            // 第 5 格为"更多"(MoreInsidePlantAdapter 显示全部时去掉这一项)
            plants.add(4, new InsidePlantBean("更多", R.mipmap.btn_other_icon));
        }
        gv_inside_plant.setAdapter(new InsidePlantAdapter(mContext, plants));
        gv_inside_plant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The size test is true only when "更多" was inserted, which leaves at least seven
                // entries, so with five or fewer names tapping position 4 does nothing. The list
                // passed on still contains the "更多" entry.
                if (position == 4 && plants.size() > 5) {
                    MoreInsidePlantActivity.actionStart(mContext, plants);
                }
            }
        });
    }
}
