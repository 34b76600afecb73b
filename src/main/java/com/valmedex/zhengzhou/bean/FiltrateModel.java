/*
 * Builds the three filter option lists for rentable houses, returning new lists on every call so
 * callers may change them. The price and rent-type lists begin with a no-limit entry whose values
 * are empty. The room list has no such entry, and its ids come from each entry's position.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.PrinceRangeModel;
import com.valmedex.zhengzhou.newversion.bean.RentTypeModel;
import com.valmedex.zhengzhou.newversion.bean.RoomStateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 待租房源的筛选项：租金区间、出租方式、居室数。
 */
public class FiltrateModel {

    /**
     * 租金区间，空的上下限表示不限。第一项为不限，最后一项只有下限。
     */
    public static List<PrinceRangeModel> getPrinceConditionModel() {
        List<PrinceRangeModel> list = new ArrayList<>();
        list.add(new PrinceRangeModel("不限", "", ""));
        list.add(new PrinceRangeModel("1000元以下", "0", "1000"));
        // Neighboring ranges share a bound: for example, 1000 is the upper bound of one range and
        // the lower bound of the next. Nothing here decides which range a value equal to a bound
        // belongs to.
        list.add(new PrinceRangeModel("1000-2000元", "1000", "2000"));
        list.add(new PrinceRangeModel("2000-3000元", "2000", "3000"));
        list.add(new PrinceRangeModel("3000-4000元", "3000", "4000"));
        list.add(new PrinceRangeModel("4000-5000元", "4000", "5000"));
        list.add(new PrinceRangeModel("5000元以上", "5000", ""));
        return list;
    }

    /**
     * 出租方式：1 整租，2 合租；空 id 为不限。
     */
    public static List<RentTypeModel> getRentTypeModel() {
        List<RentTypeModel> list = new ArrayList<>();
        // An empty id means the rent type is not filtered.
        list.add(rentType("不限", ""));
        list.add(rentType("整租", "1"));
        list.add(rentType("合租", "2"));
        return list;
    }

    /**
     * 居室数 1 到 4，4 表示四室及以上。
     */
    public static List<RoomStateModel> getRoomStateModel() {
        String[] texts = {"一室", "二室", "三室", "四室及以上"};
        List<RoomStateModel> list = new ArrayList<>();
        // roomTypeId is the index plus one, so "一室" gets "1" and "四室及以上" gets "4".
        for (int i = 0; i < texts.length; i++) {
            RoomStateModel model = new RoomStateModel();
            model.text = texts[i];
            model.roomTypeId = String.valueOf(i + 1);
            list.add(model);
        }
        return list;
    }

    /**
     * Shared builder so each rent-type entry is created the same way.
     */
    private static RentTypeModel rentType(String text, String rentTypeId) {
        RentTypeModel model = new RentTypeModel();
        model.text = text;
        model.rentTypeId = rentTypeId;
        return model;
    }
}
