/*
 * Gathers shared literals: short identifier strings such as username, token and roomId,
 * user-facing text, integer request codes, role code strings and one derived file path. Most
 * fields are compile-time constants. Several, however, are non-final statics that any code can
 * reassign at run time, and CROP_PATH is computed through SystemInfoUtils when the class is
 * initialized. Some keys and codes share a value, so those can only be told apart by where they
 * are used.
 */
package com.valmedex.zhengzhou.newversion.constant;

import android.os.Environment;

import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;

public class Constants {

    public static final String LAST_CONDITION = "last_condition";
    public static final String SELECTED_CONDITION = "selected_condition";

    public static final String SUBWAY_LINE = "subwayLine";
    public static final String SUBWAY_STATION = "subwayStation";
    public static final String BUSINESS_CIRCLE = "businessCircle";

    /**
     * NODATA and NOMOREDATA differ only by a trailing exclamation mark, so comparing text against
     * one will not match the other.
     */
    public static final String NODATA = "没有更多数据了!";
    public static final String NOMOREDATA = "没有更多数据了";
    public static final String REFRESH = "刷新";
    public static final String RESET = "重置";
    public static final String CLOSE = "关闭";

    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    public static final String FLAG = "flag";
    public static final String ISHASMESSAGE = "isHasMessage";
    /**
     * The only int among these string keys; 15 does not clash with any request code declared
     * below.
     */
    public static final int REQUEST_WAIT_CODE = 15;
    public static final String PROCESSTYPE = "processType";
    public static final String REASON = "reason";
    public static final String APPLYREASON = "applyReason";
    public static final String MESSAGE = "message";
    public static final String DATA = "data";
    public static final String STATUS = "status";
    public static final String SOURCE = "source";
    public static final String CONTRACT = "contract";
    public static final String LOOKADDRESS = "查看行政地址";
    public static final String LOOKPHONE = "查看联系方式";
    public static final String PAGENUM = "pageNum";
    public static final String SPACE = "space";
    public static final String DOORRELATIONPERSONNAME = "doorRelationPersonName";
    public static final String DOORRELATIONPERSONPHONE = "doorRelationPersonPhone";

    public static final String PWDUSERSOURCE = "pwdUserSource";
    public static final String USERNAME = "username";
    public static final String PWD = "password";
    public static final String TOKEN = "token";

    public static final String CONTRACTTYPE = "contractType";
    public static final String CONTRACTID = "contractId";
    public static final String CONTRACTTRACKINGID = "contractTrackingId";
    public static final String FAULT = "fault";
    /**
     * Non-final, unlike its neighbours: REPAIR_CODE can be reassigned at run time, and readers see
     * the current value rather than one fixed when they were built.
     */
    public static String REPAIR_CODE = "repairCode";
    public static final String REPAIRTELORNAME = "repairTelOrName";
    public static final String FAULTDESCRIPTIONID = "faultDescriptionId";
    public static final String HOUSEID = "houseId";
    public static final String TENANTNAME = "tenantName";
    public static final String GOODPARENTID = "goodParentId";
    public static final String GOODS = "goods";
    /**
     * Also non-final, so any code with access to the class can change FROM for everyone else.
     */
    public static String FROM = "from";

    /**
     * These codes reuse values: REQUEST_CODE_CAMERA and PERMISSION_REQUEST_CODE are both 1, and
     * CAMERA_REQUEST_CODE and PERMISSION_CAMERA_REQUEST_CODE are both 2, so a handler that
     * switches on the number alone cannot tell either pair apart.
     */
    public static final int REQUEST_CODE = 0x00000000;
    public static final int REQUEST_CODE_CAMERA = 0x00000001;
    public static final int CAMERA_REQUEST_CODE = 0x00000002;
    public static final int PERMISSION_REQUEST_CODE = 0x00000001;
    public static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000002;
    public static final int REQUEST_CALL_PERMISSION = 0x00000003;
    /**
     * Written with seven hex digits instead of eight, but the value is still 5.
     */
    public static final int PERMISSION_LOCATION_REQUEST_CODE = 0x0000005;
    /**
     * STORE_FOLDER is also the folder name passed into the CROP_PATH computation below.
     */
    public static final String STORE_IMACACHE = "xiangyu_imgCache";
    public static final String STORE_FOLDER = "xiangyu_work";


    public static final String VERSION = "version";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String DEVICE_ID = "deviceID";

    public static final String ESTIMATEID = "estimateId";
    public static final String EVALUATEID = "evaluateId";
    public static final String VISITPLANTIME = "visitPlanTime";
    public static final String MARK = "mark";
    public static final String REMARK = "remark";
    public static final String ISPRICING = "isPricing";
    public static final String PRODUCT_SUBTYPE = "productSubType";
    public static final String PRODUCT_TYPE = "productType";
    public static final String AUDITSTATUS = "auditStatus";
    public static final String AUDITRESULT = "auditResult";
    public static final String PASS = "pass";

    /**
     * These numeric codes are held as strings, so compare them with equals, because a string built
     * at run time is not the same reference as the literal.
     */
    public static final String PRODUCT_TYPE_STYLE = "100030010";
    public static final String PRODUCT_TYPE_COMMON = "1010026";
    public static final String PROPERTY_TYPE = "100030014";

    public static final String PRODUCT_TYPE_STYLE_FLAG = "fg";
    public static final String PRODUCT_TYPE_COMMON_FLAG = "pt";
    public static final String PRODUCT_TYPE_PARK_FLAG = "park";

    public static final String FIRST_TYPE_TJ = "WORK_TJ";
    public static final String FIRST_TYPE_YK = "WORK_YK";

    /**
     * Role codes are 13-character strings that share the prefix 1000400070. They are not
     * consecutive (0015 is declared before 0012), so no role can be inferred from a numeric range.
     */
    public static final String BROKER_ROLE = "1000400070001";
    public static final String HOUSEKEEPER_ROLE = "1000400070002";
    public static final String MANAGER_ROLE = "1000400070003";
    public static final String HOUSE_HAED = "1000400070004";
    public static final String REGIONAL_MANAGER = "1000400070005";
    public static final String BUSINESS_DIRECTOR = "1000400070006";
    public static final String DEPUTY_CHIEF = "1000400070007";
    public static final String DISTRICT_MANAGER = "1000400070008";
    public static final String REGIONAL_DIRECTOR = "1000400070009";
    public static final String LEASING_MANAGER = "1000400070015";
    public static final String ZHENGZHOU_DEPUTY_CHIEF = "1000400070012";   //管家副总

    public static final String LOGIN_ROLE = "loginRole";

    /**
     * Non-final, so the URL key can be reassigned at run time.
     */
    public static String URL = "url";
    public static final String REMINDERID = "reminderId";
    public static final String ISLOCK = "isLock";  //是否加锁的状态
    /**
     * Same value as STATUS, so putting both into one map or bundle leaves only the entry written
     * last.
     */
    public static final String SMART_LOCK_STATE = "status";  //智能锁当前状态
    public static final String ROOMID = "roomId";
    public static final String ROOMNAME = "roomName";

    /**
     * Non-final, so the provider string can be replaced at run time before it is read.
     */
    public static String PROVIDER = "com.valmedex.tianjin.newversion.FileProvider";
    /**
     * Computed once, when Constants is initialized, by appending /xiangyu_crop.jpg to the path
     * SystemInfoUtils returns for the pictures directory and STORE_FOLDER. Reading a literal
     * constant does not initialize the class, but reading CROP_PATH or any non-final field does.
     * An exception in that call would surface as an initialization error for the whole class.
     */
    public static final String CROP_PATH = SystemInfoUtils.getExternalPublicPath(
            Environment.DIRECTORY_PICTURES, STORE_FOLDER) + "/xiangyu_crop.jpg";
    public static final String SERVER_TEST_URL = "server_test_url";
    public static final String CONFIG = "config";
    public static final String MAINTENANCEID = "maintenanceId";
    /**
     * These reuse 1 and 2, the same numbers as the camera and permission codes above.
     */
    public static final int ORDERLOOK_RESULT = 0x00000002;
    public static final int ORDERLOOK_REQUEST = 0x00000001;
    public static final String SEARCHCONDITION = "searchCondition";
    public static final String SEARCHCODE = "searchCode";
    public static final String TASKID = "taskId";

    /**
     * FRONTDOOR and ISDELIVERY are non-final and can be reassigned at run time.
     */
    public static String FRONTDOOR = "frontDoor";
    public static String ISDELIVERY = "isDelivery";
    public static final String IMAGEURL = "imageUrl";
    public static final String projectId = "projectId";
    public static final String HOUSE_BELONGS = "houseBelongs";
    public static final String REQUESTTYPE = "requestType";
    public static final String REVISITID = "revisitId";
    /**
     * Non-final, like the other mutable keys in this class.
     */
    public static String CFCONTRACTID = "cfContractId";
    public static final String ORDERID = "orderId";
    public static final String VISIONORDER = "visionOrder";

    public static final String projectName = "projectName";
    /**
     * appt_activity返回数据给前一个页面 isCancel
     */
    public static final String isCancel = "isCancel";

    public static final String ISFALG = "isFalg";
    public static final String FEW_ROOM = "fewRoom"; //判断是一居还是二居的条目

    public static final String FIRE_FLAG = "fireFlag";
    public static final String SFCONTRACTID = "sfContractId";
    /**
     * Non-final, so ISOVERTIME can be changed at run time.
     */
    public static String ISOVERTIME = "isOverTime";
    public static final String TABINFO = "tabInfo"; // 传递公共房源以及其他标志判断用

    public static final String CF_PRICING_STATUS = "cfPricingStatus";

    public static final String SURVEY_STATUS = "surveyStatus";

    /**
     * These also reuse 1 and 2, matching the codes above.
     */
    public static final int FOR_RENT_MAP_REQUEST = 0x00000001;
    public static final int MAP_POI_REQUEST = 0x00000002;

    public static final String TRACKCANUPLOADPICTURE = "trackCanUploadPicture";

    public static final String MAINTAINTYPE = "maintainType";
    public static final String MAINTAINNO = "maintainNo";
    public static final String POSITION = "position";
    public static final String HOUSE_CODE = "houseCode";
    /**
     * The field name and value differ: inDistrictName holds inDistrictNm.
     */
    public static final String inDistrictName = "inDistrictNm";
}
