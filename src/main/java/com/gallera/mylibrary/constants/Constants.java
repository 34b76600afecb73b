/*
 * Holds shared constants used across the app: string keys for passing named values, numeric
 * request and permission codes, code strings for roles and product types, user-facing text,
 * storage folder names, and a crop image path. Nearly every member is a literal, except CROP_PATH,
 * which is computed once when the class is first initialized. A few members are not final, so they
 * can be reassigned at runtime and any later reader sees the new value.
 */
package com.gallera.mylibrary.constants;

import android.os.Environment;

import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;

/**
 * Final static fields holding literals are compile-time constants, so their values are copied into
 * the classes that use them; changing one means recompiling those classes too.
 */
public class Constants {
    /**
     * Resolved once at class initialization from the public Pictures directory plus STORE_FOLDER,
     * then a fixed file name. Referring to STORE_FOLDER before its declaration works because it is
     * a constant variable and is inlined.
     */
    public static final String CROP_PATH = SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_PICTURES, Constants.STORE_FOLDER)+"/xiangyu_crop.jpg";
    /**
     * Not final, so code may reassign it and later readers see the new value; it is also not
     * inlined like the final strings.
     */
    public static String PROVIDER = "com.valmedex.wiwj.newversion.FileProvider";
    /**
     * CAMERA_REQUEST_CODE (2) and REQUEST_CODE_CAMERA (1) are different values despite their
     * similar names, so choose by value.
     */
    public static final int REQUEST_CODE = 0x00;
    public static final int REQUEST_CODE_CAMERA = 0x01;
    public static final int CAMERA_REQUEST_CODE = 0X02;
    /**
     * This pair reuses the numbers 1 and 2 from the codes above, so a handler receiving several of
     * them can tell them apart only by which call it made.
     */
    public static final int ORDERLOOK_REQUEST = 0X01;
    public static final int ORDERLOOK_RESULT = 0X02;
    public static final String ISHASMESSAGE = "isHasMessage";//是否有页面展示的数据
    public static final String ISFALG = "isFalg";//是否是从高级筛选
    public static final String FLAG = "flag";
    public static final String MARK = "mark";
    public static final String DATA = "data";
    public static final String PAGENUM = "pageNum";

    /**
     * request 请求码
     */
    public static final int REQUEST_CALL_PERMISSION = 0X03;
    /**
     * Permission codes occupy their own numbering alongside the activity codes above, with 1 and 2
     * appearing in both sets.
     */
    public static final int PERMISSION_REQUEST_CODE = 0x01;//需要申请的运行时权限
    public static final int PERMISSION_CAMERA_REQUEST_CODE = 0x02;//需要申请的运行时权限
    //申请定位权限code
    public static final int PERMISSION_LOCATION_REQUEST_CODE = 0x05;//需要申请的运行时权限
    //添加房源，地图请求code
    public static final int FOR_RENT_MAP_REQUEST = 0X01;
    //搜索周边code
    public static final int MAP_POI_REQUEST = 0X02;

    /**
     * 商品列表状态
     **/
    public static final String PRODUCT_TYPE_STYLE ="100030010";//标准间
    /**
     * Product type codes are kept as digit strings, not numbers, so they must be compared with
     * equals and as text.
     */
    public static final String PRODUCT_TYPE_COMMON = "1010026";//标准间/单间/ 合租
    public static final String PRODUCT_TYPE_COMMON_FLAG = "pt";//铺位
    public static final String PRODUCT_TYPE_STYLE_FLAG = "fg";//开间
    public static final String PRODUCT_TYPE_PARK_FLAG = "park";//停车位


    /**
     * CONFIG and URL are plain key names; URL is not final and can be reassigned at runtime.
     */
    public static final String CONFIG = "config";
    public static String URL = "url";
    /**
     * 申请原因
     */
    public static final String APPLYREASON="applyReason";

    /**
     * Differs from NOMOREDATA only by the trailing exclamation mark, so the two strings are not
     * equal when compared.
     */
    public static final String NODATA="没有更多数据了!";
    public static final String NOMOREDATA="没有更多数据了";
    public static final String SERVER_TEST_URL="server_test_url";
    public static final String LOGIN_ROLE="loginRole";//登录角色
    /**
     * Role codes are strings that share one prefix and differ only in the last four digits,
     * running from 0001 to 0015; compare them with equals.
     */
    public static final String BROKER_ROLE="1000400070001";//经纪人
    public static final String HOUSEKEEPER_ROLE="1000400070002";//管家
    public static final String MANAGER_ROLE="1000400070003";//店长
    public static final String HOUSE_HAED="1000400070004";//管家主管
    public static final String REGIONAL_MANAGER="1000400070005";//区域经理
    public static final String BUSINESS_DIRECTOR="1000400070006";//事业发展总监
    public static final String DEPUTY_CHIEF="1000400070007";//副总经理
    public static final String DISTRICT_MANAGER="1000400070008";//地区经理
    public static final String REGIONAL_DIRECTOR="1000400070009";//区域总监
    public static  final String MEET_MANAGER="1000400070010";//后台传递的是运营经理
    public static final String AGENCY_DIRECTOR="1000400070011";//分公司经理
    public static  final String OPERATION_DIRECTOR="1000400070012";//运营总监

    /**
     * "final static" and "static final" mean the same thing in Java.
     */
    public final static String STEWARD_DIRECTOR="1000400070013";//管家总监
    public final static String SERVICE_OMBUDSMAN="1000400070014";//服务监察员
    public final static String BUSINESS_MANAGER="1000400070015";

    /**
     * Also used to build CROP_PATH above, so renaming this folder moves the crop file as well.
     */
    public static final String STORE_FOLDER = "xiangyu_work";
    public static final String STORE_IMACACHE = "xiangyu_imgCache";

    public static final String TENANTNAME="tenantName";
    /**
     * 商机列表传递过去的参数
     */
    public static final String VISITPLANTIME="visitPlanTime";
    public static final String REMARK="remark";
    public static final String CONTRACTID="contractId";
    public static final String ROOMID="roomId";
    public static final String HOUSEID="houseId";
    public static final String TASKID="taskId";
    public static final String FAULTDESCRIPTIONID="faultDescriptionId";
    public static final String MAINTAINNO="maintainNo";
    public static final String MAINTAINTYPE="maintainType";
    public static final String SFCONTRACTID ="sfContractId";
    public static final String VISIONORDER = "visionOrder";
    /**
     * Like PROVIDER, this key is not final, so a runtime assignment changes it for every reader.
     */
    public static String CFCONTRACTID = "cfContractId";

    /**整租是否逾期**/
    public static String ISOVERTIME = "isOverTime";
    public static final String REASON = "reason";
    /**
     * FRONTDOOR and ISDELIVERY are also non-final keys.
     */
    public static String FRONTDOOR = "frontDoor";
    public static String ISDELIVERY = "isDelivery";
    public static final String PWDUSERSOURCE = "pwdUserSource";
    public static final String SEARCHCODE="searchCode";
    public static final String DOORRELATIONPERSONNAME="doorRelationPersonName";
    public static final String DOORRELATIONPERSONPHONE="doorRelationPersonPhone";

    public static final String OWNERNAMEORCONTRACTCODE="ownerNameOrContractCode";
    public static final String REPAIRTELORNAME="repairTelOrName";

    public static final String MAINTENANCEID="maintenanceId";
    public static final String ORDERID="orderId";
    public static final String ESTIMATEID="estimateId";
    public static final String REVISITID="revisitId";
    public static final String EVALUATEID="evaluateId";
    public static final String PRODUCT_TYPE="productType";
    public static final String PRODUCT_SUBTYPE="productSubType";
    public static final String GOODPARENTID="goodParentId";
    public static final String GOODS="goods";
    public static final String DEVICE_TYPE="deviceType";
    /**
     * Holds the same string as SMART_LOCK_STATE, so both constants name the same key.
     */
    public static final String STATUS="status";
    public static final String SPACE="space";

    public static final String FIRST_TYPE_TJ="WORK_TJ";
    public static final String FIRST_TYPE_YK="WORK_YK";
    public static final String SURVEY_STATUS="surveyStatus";
    public static final String TOKEN = "token";
    public static final String FIRE_FLAG = "fireFlag";
    public static final String FAULT = "fault";
    public static final String OTHERS = "others";
    public static final String REQUESTTYPE = "requestType";
    public static final String PROPERTYSETTLEMENTSTATE = "propertySettlementState";//物业缴费判断物业交割（1：未交割，2：锁单交割中，3:签约中交割4：已交割）
    public static final String PROPERTYSETTLEMENTBUTTONTYPE = "propertySettlementButtonType";//物业缴费交割时控制按钮状态（1：直接点击按钮判断是否可以交割2：点击按钮判断是否可以交割操作结果3：直接点击按钮判断是否可以交割并修改自己的物业费状态）
    public static final String AUDITRESULT = "auditResult";

    /**
     * 摄像头
     */
    public static final String DEVICE_ID = "deviceID";
    public static final String BUSINESS_CIRCLE = "businessCircle";
    public static final String ISLOCK = "isLock";
    public static final String PASS = "pass";
    public static final String SMART_LOCK_STATE = "status";
    /**
     * These three are display text, not keys, so changing them changes what users see.
     */
    public static final String REFRESH = "刷新";
    public static final String CLOSE = "关闭";
    public static final String RESET = "重置";
    /**
     * 照片信息
     */
    public static final String CONTRACT = "contract";
    public static final String FEW_ROOM = "fewRoom";
    public static final String LIVINGROOM = "livingroom";
    public static final String BEDROOM = "bedroom";

    public static final String WASHINGROOM = "washingroom";
    public static final String KITCHENROOM = "kitchenroom";
    /**
     * The plain strings "success", "error" and "message".
     */
    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";

    public static final String TABINFO = "tabInfo";
    public static final String SOURCE = "source";
    /**
     * 搜索条件的传递的stings
     **/
    public static final String SELECTED_CONDITION = "selected_condition";
    public static final String LAST_CONDITION = "last_condition";
    public static final String AUDITSTATUS = "auditStatus";//优惠折扣参数
    public final static String HOUSE_BELONGS = "houseBelongs";//房源标签
    public final static String HOUSE_CODE = "houseCode";
    public final static String IMAGEURL = "imageUrl";
    public final static String VERSION = "version";
    public final static String CF_PRICING_STATUS="cfPricingStatus";//房源调价

    public final static String COSTAREA="costarea";//建筑面积
    /**
     * The constant's name and its value differ; only the value "inDistrictNm" is used as the key.
     */
    public final static String inDistrictName="inDistrictNm";//地铁：所在区域名
    public final static String SUBWAY_STATION = "subwayStation";//地铁站
    public final static String SUBWAY_LINE = "subwayLine";//地铁：线路名称
    /**
     * The lowercase names are still constants; the values equal the names.
     */
    public final static String projectName="projectName";
    public final static String projectId="projectId";//项目id
    public final static String AREANAME="areaName";
    public final static String PROCESSTYPE="processType";
    public final static String SEARCHCONDITION="searchCondition";//照片搜索条件参数
    // 取消标识
    public final static String isCancel = "isCancel";
}
