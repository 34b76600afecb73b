package com.valmedex.zhengzhou.newversion.bean;

/**
 * Extends BaseRequestBean, so the device, token and version fields are filled at construction.
 */
public class GetWaitHouseParam extends BaseRequestBean {

    public String subwayStation; //地铁站点
    public String businessCircle; //商圈以 | 分割
    public String vacantStartDate; //空置起始时间
    public String rentType; //租金 | 以 ,分割
    public String fewRoom; //出租间数 | 以 ,分割
    public String cfPricingStatus; //分区定价状态 | 以 ,分割
    public String houseCode; // 房源编码
    public String projectId; // 项目编码
    public String subwayLine; // 地铁线路
    public String priceStart;// 价格范围开始值 priceEnd 必传
    public String priceEnd;// 价格范围结束值  priceStart 必传
    public String name;// 地图显示name
    /**
     * A boxed Boolean, so null is a third state, distinct from false.
     */
    public Boolean isFromMap; // 是否来源与地图
    /**
     * A String, not an int, so the page number is sent as text.
     */
    public String pageNum;
    public String surveyStatus;//1代表 实勘已登记 0代表 未进行实勘
    public String houseBelongs;// 申请变更 申请变更传2,预约看房传3   其他传1 【待录入】 【我的空置房】接口houseBelongs传1
    public String fireFlag;// 是否包含起火 1:是  2:否
}
