/*
 * Collects string event keys for the house-head side as public static final fields whose values
 * equal their names. Most of them repeat values declared in BrokerEventCount, so a key string
 * alone does not show which class supplied it. Only the valuation keys at the end appear here and
 * not there.
 */
package com.valmedex.zhengzhou.newversion.constant;

/**
 * Being compile-time constants, these values are copied into every class that reads them.
 */
public class HouseHeadEventCount {
    /**
     * Nested under the personal-center prefix a_hp_psnl, apart from the a_hp_privh branch below.
     */
    public static final String a_hp_psnl_privh="a_hp_psnl_privh";//个人中心-私客房源
    //私客房源
    public static final String a_hp_privh="a_hp_privh";//私客房源列表
    public static final String a_hp_privh_addh="a_hp_privh_addh";//私客房源添加
    public static final String a_hp_privh_list="a_hp_privh_list";
    public static final String a_hp_privh_list_building="a_hp_privh_list_building";//私客房源添加楼栋号
    public static final String a_hp_privh_list_comm="a_hp_privh_list_comm";
    public static final String a_hp_privh_list_erent="a_hp_privh_list_erent";//修改租金
    public static final String a_hp_privh_list_htype="a_hp_privh_list_htype";//修改类型
    public static final String a_hp_privh_list_mb="a_hp_privh_list_mb";//修改面积
    public static final String a_hp_privh_list_register="a_hp_privh_list_register";//修改注册时间
    public static final String a_hp_privh_list_remark="a_hp_privh_list_remark";//修改备注


    /**
     * Nine field keys, each directly under a_hp_privh_list.
     */
    public static final String a_hp_privh_list_floor="a_hp_privh_list_floor";
    public static final String a_hp_privh_list_unit="a_hp_privh_list_unit";
    public static final String a_hp_privh_list_roome="a_hp_privh_list_roome";
    public static final String a_hp_privh_list_household="a_hp_privh_list_household";
    public static final String a_hp_privh_list_area="a_hp_privh_list_area";
    public static final String a_hp_privh_list_furniture="a_hp_privh_list_furniture";
    public static final String a_hp_privh_list_origin="a_hp_privh_list_origin";
    public static final String a_hp_privh_list_orientation="a_hp_privh_list_orientation";
    public static final String a_hp_privh_list_ptype="a_hp_privh_list_ptype";

    /**
     * Declared after the field keys here but ahead of them in BrokerEventCount; declaration order
     * has no effect on the values.
     */
    public static final String a_hp_privh_list_yzname="a_hp_privh_list_yzname";

    public static final String a_hp_privh_list_tele="a_hp_privh_list_tele";//添加联系方式
    public static final String a_hp_privh_list_save="a_hp_privh_list_save";//保存
    public static final String a_hp_privh_search="a_hp_privh_search";//搜索
    //公共房源
    public static final String a_hp_pubh="a_hp_pubh";//房源管家-公共房源
    public static final String a_hp_pubh_list="a_hp_pubh_list";//房源公共页
    public static final String a_hp_pubh_list_address="a_hp_pubh_list_address";
    public static final String a_hp_pubh_list_modify="a_hp_pubh_list_modify";
    public static final String a_hp_pubh_list_yzmb="a_hp_pubh_list_yzmb";//户型带看-约租名帮
    public static final String a_hp_pubh_search="a_hp_pubh_search";//房源管家-公共房源搜索
    /**
     * The four valuation children are recom, recomlist, val and vallist. A prefix match on
     * a_hp_pubh_list_valuation_recom also catches recomlist, and one on
     * a_hp_pubh_list_valuation_val also catches vallist.
     */
    public static final String a_hp_pubh_list_valuation="a_hp_pubh_list_valuation";//估价按钮
    public static final String a_hp_pubh_list_valuation_recom="a_hp_pubh_list_valuation_recom";//推荐按钮-成功单
    public static final String a_hp_pubh_list_valuation_recomlist="a_hp_pubh_list_valuation_recomlist";//推荐按钮-不成功单
    public static final String a_hp_pubh_list_valuation_val="a_hp_pubh_list_valuation_val";
    public static final String a_hp_pubh_list_valuation_vallist="a_hp_pubh_list_valuation_vallist";
    /**
     * a_hp_pubh_list_valview does not start with a_hp_pubh_list_valuation, so it falls outside
     * that group despite the shared val letters.
     */
    public static final String a_hp_pubh_list_valview="a_hp_pubh_list_valview";//查看按钮-不成功单
}
