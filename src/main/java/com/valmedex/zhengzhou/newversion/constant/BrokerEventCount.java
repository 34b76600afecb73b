/*
 * Collects string keys for broker-side events as public static final fields, with no methods or
 * state. Every value is identical to its own field name, so a key can be read straight off the
 * field. A renamed field keeps its old string only if the literal is left unchanged. Keys form an
 * underscore path from a_hp downward, and each added segment narrows the one before, as in
 * a_hp_pubh, then a_hp_pubh_list, then a_hp_pubh_list_address.
 */
package com.valmedex.zhengzhou.newversion.constant;

/**
 * These are compile-time constants, so their values are copied into every class that reads them,
 * and changing a value means rebuilding those classes too.
 */
public class BrokerEventCount {
    //房源管理-楼盘维护
    public static final String a_hp_psnl_mms="a_hp_psnl_mms";//个人中心-楼盘维护
    //公共房源
    public static final String a_hp_cfo="a_hp_cfo";//经纪人-公共房源
    /**
     * Root of the public-listing group: the list, address, modify, yzmb and search keys below all
     * extend this prefix.
     */
    public static final String a_hp_pubh="a_hp_pubh";
    public static final String a_hp_pubh_list="a_hp_pubh_list";//带看页
    public static final String a_hp_pubh_list_address="a_hp_pubh_list_address";
    public static final String a_hp_pubh_list_modify="a_hp_pubh_list_modify";
    public static final String a_hp_pubh_list_yzmb="a_hp_pubh_list_yzmb";//户型带看-约租名帮
    /**
     * The search key sits beside list, not under it, so a prefix match on a_hp_pubh_list does not
     * include it.
     */
    public static final String a_hp_pubh_search="a_hp_pubh_search";
    //私客房源
    public static final String a_hp_cfa_pcs="a_hp_cfa_pcs";//楼盘维护
    /**
     * Shares the a_hp_cfa prefix with a_hp_cfa_pcs above and with a_hp_cfa_pcs_list further down,
     * even though those appear under separate headings.
     */
    public static final String a_hp_cfa_list="a_hp_cfa_list";//私客房源列表
    //约看
    public static final String a_hp_appt="a_hp_appt";//约看详情
    /**
     * Every key from here through a_hp_appt_tsave has a t right after the appt segment, so they
     * share the prefix a_hp_appt_t and stay apart from the apptlist keys at the end of this group.
     */
    public static final String a_hp_appt_tsappt="a_hp_appt_tsappt";
    public static final String a_hp_appt_tsource="a_hp_appt_tsource";
    /**
     * The mixed case inside the value is kept as written, so a case-sensitive comparison with
     * a_hp_appt_terpid would not match.
     */
    public static final String a_hp_appt_tERPid="a_hp_appt_tERPid";//修改经纪人
    public static final String a_hp_appt_tname="a_hp_appt_tname";//修改带看人姓名
    public static final String a_hp_appt_tsex="a_hp_appt_tsex";//修改带看人性别
    public static final String a_hp_appt_tphone="a_hp_appt_tphone";//修改带看人电话
    public static final String a_hp_appt_troom="a_hp_appt_troom";//选择带看房源
    public static final String a_hp_appt_tprice="a_hp_appt_tprice";//修改带看人预算
    public static final String a_hp_appt_tmore="a_hp_appt_tmore";//更多添加添加备注
    public static final String a_hp_appt_tsave="a_hp_appt_tsave";//保存
    public static final String a_hp_appt_apptlist="a_hp_appt_apptlist";//跳转到预约列表
    /**
     * Extends a_hp_appt_apptlist by one more segment, following the same nesting rule as the rest
     * of the class.
     */
    public static final String a_hp_appt_apptlist_list="a_hp_appt_apptlist_list";//跳转到预约列表点击任意item
    //维护详情
    public static final String a_hp_cfa_pcs_list="a_hp_cfa_pcs_list";//违约列表
    //私客待发布
    public static final String a_hp_pcs="a_hp_pcs";//带看私客待发布页
    /**
     * Nested under a_hp_pcs, which is a different key from a_hp_cfa_pcs even though both end in
     * pcs.
     */
    public static final String a_hp_pcs_add="a_hp_pcs_add";
    public static final String a_hp_pcs_filter="a_hp_pcs_filter";//带看私客待发布筛选
    public static final String a_hp_pcs_list="a_hp_pcs_list";//带看私客待发布列表
    public static final String a_hp_pcs_list_tphone="a_hp_pcs_list_tphone";//带看私客待发布列表打电话
    public static final String a_hp_pcs_list_appmlis="a_hp_pcs_list_appmlis";//带看私客待发布约带看
    public static final String a_hp_pcs_list_modify="a_hp_pcs_list_modify";//带看私客待发布维护
    public static final String a_hp_pcs_list_appt="a_hp_pcs_list_appt";//带看私客待发布约看
    public static final String a_hp_pcs_search="a_hp_pcs_search";//带看私客待发布搜索
    //维护详情
    public static final String a_hp_cfa_pcs_list_add="a_hp_cfa_pcs_list_add";//查看回访
    /**
     * Extends a_hp_cfa_pcs_list, which is declared under the earlier heading, and not
     * a_hp_pcs_list.
     */
    public static final String a_hp_cfa_pcs_list_phone="a_hp_cfa_pcs_list_phone";
    //地图找房
    public static final String a_hp_map_filter="a_hp_map_filter";//筛选
    public static final String a_hp_map_loc="a_hp_map_loc";//定位
    public static final String a_hp_map_search="a_hp_map_search";//搜索
    public static final String a_hp_map_filter_type="a_hp_map_filter_type";//筛选选择
    public static final String a_hp_map_comm="a_hp_map_comm";//地图找房小区
    public static final String a_hp_map_comm_list="a_hp_map_comm_list";//列表
    public static final String a_hp_map_comm_list_more="a_hp_map_comm_list_more";//更多
    public static final String a_hp_map_comm_list_more_address="a_hp_map_comm_list_more_address";//地址带看
    public static final String a_hp_map_comm_list_pic="a_hp_map_comm_list_pic";//图片
    public static final String a_hp_map_comm_list_location="a_hp_map_comm_list_location";//定位
    public static final String a_hp_map_comm_list_phone="a_hp_map_comm_list_phone";//电话
    /**
     * These five keys use the segment filte. A prefix match on a_hp_map_filter does not catch
     * them, while a match on a_hp_map_filte catches both these keys and the filter keys above.
     */
    public static final String a_hp_map_filte_rent="a_hp_map_filte_rent";//出租方式
    public static final String a_hp_map_filte_hroom="a_hp_map_filte_hroom";//户型
    public static final String a_hp_map_filte_rntc="a_hp_map_filte_rntc";//租金
    public static final String a_hp_map_filte_strdate="a_hp_map_filte_strdate";//筛选入住时间
    public static final String a_hp_map_filte_reset="a_hp_map_filte_reset";//重置
    public static final String a_hp_map_filte_ok="a_hp_map_filte_ok";//筛选确定
    //个人中心
    public static final String a_hp_psnl="a_hp_psnl";
    /**
     * Nested under a_hp_psnl, the personal-center root declared just above.
     */
    public static final String a_hp_psnl_mcfa="a_hp_psnl_mcfa";//带看私客数
    //个人中心-个人信息
    public static final String a_hp_psnl_mpp="a_hp_psnl_mpp";//个人中心-个人信息
    /**
     * The upper-case QQ segment is part of the value, so a case-sensitive comparison must use it
     * exactly as written.
     */
    public static final String a_hp_psnl_mpp_QQ="a_hp_psnl_mpp_QQ";//个人中心-个人信息-QQ
    public static final String a_hp_psnl_mpp_email="a_hp_psnl_mpp_email";//个人中心-个人信息-邮箱
    public static final String a_hp_psnl_mpp_mpp="a_hp_psnl_mpp_mpp";//个人中心-个人信息-MMP
    //顾问中心
    public static final String a_hp_ic="a_hp_ic";//管家、房源管家、租客中心
    public static final String a_hp_ic_clear="a_hp_ic_clear";//管家、房源管家、租客中心/搜索输入框数字信息
    public static final String a_hp_ic_list="a_hp_ic_list";//管家、房源管家、租客中心/客户列表
    /**
     * a_hp_psnl_privh hangs under the personal-center prefix a_hp_psnl, while the a_hp_privh group
     * that follows is a separate top-level branch.
     */
    public static final String a_hp_psnl_privh="a_hp_psnl_privh";//个人中心-私客房源
    public static final String a_hp_privh="a_hp_privh";//私客房源列表
    public static final String a_hp_privh_addh="a_hp_privh_addh";//私客房源添加
    public static final String a_hp_privh_list="a_hp_privh_list";
    public static final String a_hp_privh_list_yzname="a_hp_privh_list_yzname";
    public static final String a_hp_privh_list_building="a_hp_privh_list_building";//私客房源添加楼栋号
    public static final String a_hp_privh_list_comm="a_hp_privh_list_comm";
    public static final String a_hp_privh_list_erent="a_hp_privh_list_erent";//修改租金
    public static final String a_hp_privh_list_htype="a_hp_privh_list_htype";//修改类型
    public static final String a_hp_privh_list_mb="a_hp_privh_list_mb";//修改面积
    public static final String a_hp_privh_list_register="a_hp_privh_list_register";//修改注册时间
    public static final String a_hp_privh_list_remark="a_hp_privh_list_remark";//修改备注


    /**
     * These nine field keys have no inline note, and like the rest of the group they sit directly
     * under a_hp_privh_list.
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
     * The contact, save and search keys close the a_hp_privh group; search extends a_hp_privh
     * directly, not a_hp_privh_list.
     */
    public static final String a_hp_privh_list_tele="a_hp_privh_list_tele";//添加联系方式
    public static final String a_hp_privh_list_save="a_hp_privh_list_save";//保存
    public static final String a_hp_privh_search="a_hp_privh_search";//搜索

    /**
     * a_hp_map is the parent of every a_hp_map_ key declared earlier, and a_hp_pic has no child
     * keys in this class.
     */
    public static final String a_hp_map="a_hp_map";
    public static final String a_hp_pic="a_hp_pic";//图片
}
