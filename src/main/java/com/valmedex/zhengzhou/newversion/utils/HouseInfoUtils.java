/*
 * Turns house-detail codes and labels into display values: a facility name into an icon resource,
 * an orientation code into direction text, and a survey status code into a state label. Each
 * lookup is an exact string match with a fixed fallback for unmatched input. The two switch-based
 * lookups also need a non-null argument.
 */
package com.valmedex.zhengzhou.newversion.utils;

import com.valmedex.zhengzhou.R;

/**
 * @file：        HouseInfoUtils
 * @Description:  房源详情工具类。
 */

public class HouseInfoUtils {
    /**
     * 房源详情--->获取每个房屋内板信息对应的Image图片
     */
    public static int getInsidePlantImage(String str) {
        // btn_other_icon is the default, so an unlisted facility still gets an icon. str must not
        // be null, because switching on a null String throws.
        int insidePlantImage = R.mipmap.btn_other_icon;
        // Matches are exact, so extra spaces or different wording fall through to the default
        // icon. Adding a facility means adding a case here and a matching mipmap resource.
        switch (str) {
            case "空调"://空调
                insidePlantImage = R.mipmap.btn_air_conditioner_icon;
                break;
            case "冰箱"://冰箱
                insidePlantImage = R.mipmap.btn_refrigerator_icon;
                break;
            case "洗衣机"://洗衣机
                insidePlantImage = R.mipmap.btn_washer_icon;
                break;
            case "热水器"://热水器
                insidePlantImage = R.mipmap.btn_heater_icon;
                break;
            case "床"://床
                insidePlantImage = R.mipmap.btn_bed_icon;
                break;
            case "床垫"://床垫
                insidePlantImage = R.mipmap.btn_bed_cover_icon;
                break;
            case "沙发"://沙发
                insidePlantImage = R.mipmap.btn_sofa_icon;
                break;
            case "餐桌"://餐桌
                insidePlantImage = R.mipmap.btn_table_icon;
                break;
            case "衣柜"://衣柜
                insidePlantImage = R.mipmap.btn_wardrobe_icon;
                break;
            case "鞋柜"://鞋柜
                insidePlantImage = R.mipmap.btn_shoe_icon;
                break;
            case "电视机"://电视机
                insidePlantImage = R.mipmap.btn_tv_icon;
                break;
            case "宽带"://宽带
                insidePlantImage = R.mipmap.btn_wifi_icon;
                break;
            case "梳妆台"://梳妆台
                insidePlantImage = R.mipmap.btn_dresser_icon;
                break;
            case "抽油烟机"://抽油烟机
                insidePlantImage = R.mipmap.btn_cooker_hood_icon;
                break;
            case "燃气灶"://燃气灶
                insidePlantImage = R.mipmap.btn_gas_stove_icon;
                break;
            case "电梯"://电梯
                insidePlantImage = R.mipmap.btn_elevator_icon;
                break;
            case "收纳柜"://收纳柜
                insidePlantImage = R.mipmap.btn_storage_cabinet_icon;
                break;
            case "饮水机"://饮水机
                insidePlantImage = R.mipmap.btn_water_dispenser_icon;
                break;
            case "微波炉"://微波炉
                insidePlantImage = R.mipmap.btn_microwave_oven_icon;
                break;
            case "窗帘"://窗帘
                insidePlantImage = R.mipmap.btn_curtain_icon;
                break;
            case "书桌"://书桌
                insidePlantImage = R.mipmap.btn_desk_icon;
                break;
            case "椅子"://椅子
                insidePlantImage = R.mipmap.btn_chair_icon;
                break;
            case "智能锁"://智能锁
                insidePlantImage = R.mipmap.btn_intelligent_lock_icon;
                break;
            case "智能灯"://智能灯
                insidePlantImage = R.mipmap.btn_intelligent_lamp_icon;
                break;
            case "电脑桌"://电脑桌
                insidePlantImage = R.mipmap.btn_computer_desk_icon;
                break;
            case "茶几"://茶几
                insidePlantImage = R.mipmap.btn_teapoy_icon;
                break;
            case "数字机顶盒"://数字机顶盒
                insidePlantImage = R.mipmap.btn_set_top_box_icon;
                break;
            case "餐椅"://餐椅
                insidePlantImage = R.mipmap.btn_dining_chair_icon;
                break;
            case "床头柜"://床头柜
                insidePlantImage = R.mipmap.btn_bedstand_icon;
                break;

            default:
                break;
        }
        // Returns an R.mipmap resource id, not a drawable.
        return insidePlantImage;
    }
    /**
     *	获取房源详情--->房源朝向代码对应的方位文字
     */
    public static String getHouseOrientation(String str) {
        // An empty string is returned for null or for any code not listed, so the caller gets
        // blank text instead of a label.
        String houseOrientation ="";
        // Comparing from the literal keeps a null str safe. Codes ending 1 to 4 are single
        // directions, 5 to 8 diagonals, 9 and 10 paired directions, and 11 means no window.
        if ("101280001".equals(str)) {
            houseOrientation = "东";
        } else if ("101280002".equals(str)) {
            houseOrientation = "南";
        } else if ("101280003".equals(str)) {
            houseOrientation = "西";
        } else if ("101280004".equals(str)) {
            houseOrientation = "北";
        } else if ("101280005".equals(str)) {
            houseOrientation = "东南";
        } else if ("101280006".equals(str)) {
            houseOrientation = "西南";
        } else if ("101280007".equals(str)) {
            houseOrientation = "东北";
        } else if ("101280008".equals(str)) {
            houseOrientation = "西北";
        } else if ("101280009".equals(str)) {
            houseOrientation = "东西";
        } else if ("101280010".equals(str)) {
            houseOrientation = "南北";
        } else if ("101280011".equals(str)) {
            houseOrientation = "无窗户";
        }
        return houseOrientation;
    }
    /**
     * 房源详情--->获取实勘状态
     */
    public static String getSurveyState(String str) {
        // The default 未实勘 covers 0, an empty string and any code not listed. str must not be null,
        // because the switch would throw.
        String surveyState = "未实勘";
        // Codes 1 to 3 all mean surveyed and differ only in review outcome: 1 passed, 2 pending, 3
        // rejected.
        switch (str) {
            case "1":
                surveyState = "已实勘(审核通过)";
                break;
            case "2":
                surveyState = "已实勘(待审核)";
                break;
            case "3":
                surveyState = "已实勘(审核拒绝)";
                break;
            default:
                break;
        }
        return surveyState;
    }
}
