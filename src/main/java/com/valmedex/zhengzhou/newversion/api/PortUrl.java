/*
 * Holds the server endpoint paths the app calls, as string constants grouped by feature: login and
 * profile, house and tenant lists, entrusted-house services, agreement signing, smart-lock
 * passwords, messages, loan intention and long-term contracts. Nearly every value is a path
 * beginning with a slash and carrying no host, so a caller joins it to the current server host, as
 * WebUrl.getAbsoluteWebUrl does by plain concatenation. The fields are static final Strings set
 * from literals, which makes them compile-time constants that Java copies into each class that
 * reads them, so changing a value means rebuilding those classes as well. Several names hold
 * identical paths, and each one must be edited on its own.
 */
package com.valmedex.zhengzhou.newversion.api;

/**
 * 接口类
 */
public class PortUrl {

    /**
     * The /v1/ segment here and in later constants is part of the literal path itself, so each
     * such constant names that exact route; nothing in this class switches between versioned and
     * unversioned paths.
     */
    public static final String LOGIN = "/houseKeeper/v1/login";                                            //登陆
    public static final String MYINFO = "/houseKeeper/my/myInfo";                                          //我的(信息)
    public static final String UPDATE_MYINFO = "/houseKeeper/my/modifyMyInfo";                             //修改我的信息
    public static final String BOUND = "/houseKeeper/my/v1/bindingPhoneEquipment";                         //检测绑定状态
    public static final String SELECT_PLOT = "/getProjectList";                                            //选择小区
    /**
     * SELECT_HOUSE and RENT_LIST are different routes, the second ending in New, so a screen that
     * changes from one to the other reaches a different server action even though both list houses
     * waiting to be rented.
     */
    public static final String SELECT_HOUSE = "/houseKeeper/v1/waitRentList";                              //选择房源
    public static final String RENT_LIST = "/houseKeeper/v1/waitRentListNew";                              //待出租列表
    public static final String PRIVATE_GUEST_LIST = "/houseKeeper/tenantManager/getListTenantPrivate";     //私客列表（订阅私客 意向私客 私客维护）
    public static final String RECOMMENDLIST = "/houseKeeper/houseManager/getListEvaluate";                //推荐列表
    public static final String PRIVATE_GUEST = "/houseKeeper/tenantManager/v1/saveTenantInfo";             //私客录入接口
    /**
     * These five lookups have no comment of their own and, like SELECT_PLOT, sit at the root of
     * the server with no /houseKeeper or /work prefix, so the host joined in front of them is the
     * only thing placed before the path.
     */
    public static final String GETUNITLIST = "/getUnitList";
    public static final String GETBUILDINGINFOLIST = "/getBuildingInfoList";
    public static final String GETHOUSELOUCENGLIST = "/getLouCengList";
    public static final String GETHOUSENOLIST = "/getHouseNOList";
    public static final String GETROOMINFO = "/getBuildingHouseMsg";
    public static final String GETORIENTATION = "/houseKeeper/getOrientation";                              //查询朝向
    public static final String HOUSEPUBLICLIST = "/house/listHousePublic";                                  //按小区查询公盘
    public static final String SIPAN_HOUSE_DETAIL = "/houseKeeper/houseManager/getHouseById";               //私盘房源详情
    /**
     * The grab-order lists use the /work prefix rather than /houseKeeper; both prefixes occur
     * throughout this class and WebUrl.getAbsoluteWebUrl joins either one to the same host in the
     * same way.
     */
    public static final String ROB_GUEST_LIST = "/work/tenantManager/v1/grabTenantList";                    //私客抢单列表
    public static final String YET_ROB_GUEST_LIST = "/work/tenantManager/v1/myGrabTenantList";              //已抢私客列表
    public static final String PRIVATE_GUEST_DETAILS = "/houseKeeper/tenantManager/v1/getTenantById";       //私客详情
    public static final String RENTER_COMMUNICATION = "/houseKeeper/tenantManager/getListTenantPhone";      //租客沟通记录
    public static final String OWNER_COMMUNICATION = "/houseKeeper/houseManager/getListOwnerPhone";         //业主沟通记录
    public static final String DELIVERY_CONFIRMINE = "/houseKeeper/houseManager/myAllOrders";               //委托我的（全部委托列表）
    public static final String RECOMMEND_DETAILS = "/houseKeeper/houseManager/appEvalEstiPageTab";          //审核详情主页
    public static final String STOP_EVALUATEADUIT_DETAILS = "/houseKeeper/houseManager/detailAuditPage";    //保存审核意见的详情
    public static final String RENT_HOUSE_DETAIL = "/houseKeeper/v1/waitRentDetailNew";                     //出租详情
    public static final String ENTRUST_DETAIL = "/houseKeeper/depositDetail";                              //委托详情
    public static final String SAVE_ABOUT_TO_SEE = "/houseKeeper/tenantManager/v1/saveTenantVisitHousePlanMulti";         //带看绑定
    public static final String ABOUT_TO_SEE_LIST = "/houseKeeper/tenantManager/getListTenantVisitHousePlan";              //待看列表
    public static final String SAVE_FEEDBACK = "/houseKeeper/houseManager/saveTsInternalDisputeInfo";                     //保存纠纷信息
    public static final String INIT_FEEDBACK = "/houseKeeper/houseManager/loadAddTsInternalDisputeInfo";                  //纠纷详情
    public static final String VIDEO_UPLOAD = "/houseKeeper/houseManager/upLoadVideo";                                    //上传带看视频
    public static final String IMAGE_UPLOAD = "/houseKeeper/houseManager/upLoadPicture";                                  //上传报问题照片
    public static final String UPDATE_IMAGE = "/uploadPics";                                                               //上传图片
    /**
     * SUBMINT_COMMUNICATION and COMMUNICATE further down hold the same path, so both reach one
     * endpoint, yet editing one constant leaves the other unchanged.
     */
    public static final String SUBMINT_COMMUNICATION = "/houseKeeper/v1/saveContactResult";                                //提交出租沟通记录
    public static final String COMMUNICATION_LIST = "/houseKeeper/v1/contactResultList";                                   //出租沟通列表
    public static final String LOOKADDRESS = "/houseKeeper/getHouseSecretInfo";                                             //委托房源查看详情
    /**
     * LOOKPHONE and GET_TENANT_SECRET_INFO further down hold the same path, so any change to that
     * route has to be made in both places.
     */
    public static final String LOOKPHONE = "/houseKeeper/tenantManager/getTenantSecretInfo";                              //私客查看手机号
    public static final String COMMUNICATE = "/houseKeeper/v1/saveContactResult";                                       //进入后保存沟通结果接口
    public static final String ISACTIVATE = "/houseKeeper/tenantManager/inputOrder";                                   //是否激活带看
    public static final String ADD_ENTRUST = "/houseKeeper/lauchSign";                                               //发起签约
    public static final String CLIENT_SOURCE = "/work/tenantManager/v1/getTenantSource";
    public static final String GETSIPANLIST = "/houseKeeper/houseManager/getListHousePrivate";                        //私盘列表
    public static final String REPAIRS_GOODS_FAULT = "/houseKeeper/houseManager/repairGoodLinkage";
    public static final String SUBMIT_REPAIRS = "/houseKeeper/houseManager/addRepairOrder";                             //保存提交报修信息
    public static final String REPAIRS_DETAILS = "/houseKeeper/houseManager/loadInitAddRepairInfo";
    /**
     * WebUrl.getSignAgreementUrl joins this path to the host and adds token and contractId query
     * parameters, so the page it opens receives both values through the address.
     */
    public static final String AGREEMENT_LIST = "/houseKeeper/houseManager/appAgreementList";                            //代办待签字
    public static final String PRIVATE_ADD_HOUSE = "/houseKeeper/houseManager/checkHouseToplimit";                       //私盘新增判断
    public static final String PLOT_SEARCH = "/houseKeeper/v1/getProjectListByName";                                        //模糊搜索 小区
    public static final String ASSESS = "/houseKeeper/houseManager/appAddEvaluate";
    /**
     * DICTIONARY equals GET_DICT_DATA further down, while ROB_CUSTOMER_GETDICTDATA lacks the /v1
     * segment and so reaches a different route; GETDICTINFO on the next line equals GET_DICT_INFO
     * further down.
     */
    public static final String DICTIONARY = "/v1/getDictData";
    public static final String GETDICTINFO = "/owner/dictInfo";
    public static final String RESERVATION = "/work/order/v1/getCfAppointmentDetail";
    public static final String ENTRUST_CONTRACT_LIST = "/work/sfContractAppAction/sfContractList";
    /**
     * ENTRUST_COMMUNICATION on the next line is the path that WebUrl.getCommunicationUrl builds
     * on, adding the token, a contractId and a reminderId.
     */
    public static final String ENTRUST_CONTRACT_DETAILS = "/work/sfContractAppAction/sfContractDetail";
    public static final String ENTRUST_COMMUNICATION = "/work/sfContractAppAction/toAppSFAddCommunicationRecord";
    public static final String ENTRUSTCALLBACKRESULT = "/houseKeeper/houseManager/editRevisit";
    public static final String ENTRUSTCALLBACKLOG = "/houseKeeper/houseManager/sfRevisitList";
    public static final String EVALUATEADUIT_LIST = "/houseKeeper/houseManager/getListAuditEvaluate";                 //审核列表
    public static final String EVALUATEADUIT_DETAILS = "/houseKeeper/houseManager/appAuditPage";                       //审核详情
    //***************资料管理********************
    public static final String HOUSE_PAGER = "/paper/type";
    //***************资料管理********************
    public static final String SERVICE_DATEILS_GO = "/houseKeeper/houseManager/addFollowPage";                            //服务过程
    /**
     * SERVICE_DATEILS_GO and SERVICE_DATEILS_BACK are separate pages under the same
     * /houseKeeper/houseManager prefix, one for recording service progress and one for the reason
     * for sending back.
     */
    public static final String SERVICE_DATEILS_BACK = "/houseKeeper/houseManager/addBackReasonPage";                        //回退原因
    //***************委托服务维护********************
    public static final String SERVICE_LIST = "/houseKeeper/houseManager/maintainOrdersList";                               //委托服务维护
    public static final String SERVICE_LIST_filter = "/houseKeeper/houseManager/searchConditions";                          //委托服务维护筛选搜索条件
    public static final String SERVICE_RECORD = "/houseKeeper/houseManager/maintainOrdersTrack";                            //维护沟通记录
    /**
     * The service-maintenance group shares the /houseKeeper/houseManager prefix with most house
     * endpoints, so only the last path segment tells these routes apart.
     */
    public static final String SERVICE_DATEILS = "/houseKeeper/houseManager/maintainOrdersDetail";                          //委托详情（服务维护）
    //***************委托服务维护********************
    //***************签署委托协议********************在待清列表中
    public static final String SAVE_AGREE_SIGN = "/agreement/submitCWAudit";                                              //同意签名提交
    /**
     * The agreement-signing constants use the /agreement prefix, with no /houseKeeper in front,
     * while the unsigned-agreement PDF on the last line of the group goes back to
     * /houseKeeper/houseManager.
     */
    public static final String SAVE_NOT_AGREE_SIGN = "/agreement/saveSFAgreementComRecord";                                //不同意取消合约提交
    public static final String SHOW_CONTACT_RECORD = "/agreement/detailSFAgreementComRecord";                              //查看沟通记录
    public static final String CHANGE_AGREEMENT = "/agreement/modifyAgreement";                              //修改协议
    public static final String GET_NOT_AGREEMENT_PDF = "/houseKeeper/houseManager/getNoSignPdfElectronicAgreement";              //获取pdf链接

    //***************签署委托协议********************
    public static final String HOME_BANNER = "/mobileAPI/bannerDetailsAction/bannerListForXyWork";  //主页广告页

    //***************公盘待清列表********************
    public static final String BACKLOG = "/houseKeeper/houseManager/appBacklogPage";//待办事宜
    public static final String BACKLOG_COUNT = "/houseKeeper/houseManager/houseManagerIndexTotalCount";//待办事宜总数
    public static final String GET_DICT_DATA = "/v1/getDictData";//字典

    //私信列表
    public static final String MESSAGE_WEB_URL = "/houseKeeper/privateLeter/privateLeterLists";
    public static final String BROKER_SHOP_LOCATION = "/houseKeeper/appProjectInfoRentMapAction/rentCentre"; //中介门店地图
    public static final String HOUSE_ON_MAP_PLOT = "/houseKeeper/appProjectInfoRentMapAction/rentHouse";     //地图小区房源
    /**
     * ROB_ENTRUST_HOUSE and ROB_CUSTOMER_ENTRUST hold the same path, while ROB_SINGLE below adds
     * /v1 and is therefore a different route despite the same final segment.
     */
    public static final String ROB_ENTRUST_HOUSE = "/houseKeeper/grabOrder";                              //抢委托房源数据提交
    public static final String ROB_CUSTOMER_ENTRUST = "/houseKeeper/grabOrder";                            //抢单（公盘）提交
    public static final String ROB_CUSTOMER_GETDICTDATA = "/getDictData";                                    //抢单我们的字典
    public static final String ROB_CUSTOMER_ORDER_DETAIL = "/houseKeeper/tenantTaskDetail";               //公盘单子详情
    public static final String ROB_SINGLE = "/houseKeeper/v1/grabOrder";                                    //抢中介单子

    //获取入账计算器可用门店
    public static final String CALCULATOR = "/houseKeeper/caclculator/selectStore";
    public static final String CALCULATOR_VERIFY = "/houseKeeper/caclculator/checkEntryable";               //是否是入账计算器可用用户
    //***************带看通知********************
    public static final String ABOUT_SMARTLOCK_LIST = "/work/smartLockAction/smartLockHouseAppointmentPlan";//智能门锁设备带看列表
    /**
     * The lock password constants here and the privileged password ones further down all sit under
     * /work/applyLockPwdAction, so a change to that prefix touches every one of them.
     */
    public static final String GET_SMART_LOCK_PASSWORD = "/work/applyLockPwdAction/temporarypwd";          //获取门锁密码
    public static final String GET_PASSWORD_CAUSE = "/work/applyLockPwdAction/applyreason";                 //申请密码原因
    public static final String GET_CF_AGREEMENT_PDF = "/cfContract/cfContractWork/getElectronicAgreement";  //获取长签合同pdf合同链接
    public static final String GET_TENANT_SECRET_INFO = "/houseKeeper/tenantManager/getTenantSecretInfo";   //查看客源详情手机号

    //***************带看通知********************
    public static final String ENTRY_RECOMMEND_VERIFY1 = "/houseKeeper/houseManager/ajaxCheckRegion";       //录入推荐新增房源(验证)
    public static final String ENTRY_RECOMMEND_VERIFY2 = "/houseKeeper/houseManager/checkEvaluate";         //录入推荐新增房源(验证)

    //***************中介配置功能********************
    public static final String GET_DICT_INFO = "/owner/dictInfo";//获取业主基本信息
    public static final String GET_BUSINESS_CIRCLE = "/common/businessCircle/getBusinessCircleForHousekeeper";//获取商圈

    //***************业务***********************
    public static final String PRIVILEGED_PWD_AUDIT = "/work/applyLockPwdAction/applyorder";//特权密码申请单
    /**
     * The audit submission path repeats applyorder behind an extra /audit segment, which keeps it
     * distinct from PRIVILEGED_PWD_AUDIT on the line above.
     */
    public static final String PRIVILEGED_PWD_AUDIT_COMMINT = "/work/applyLockPwdAction/audit/applyorder";//提交审核意见
    public static final String MESSAGE_RECOMMEND = "/houseKeeper/houseManager/getAllMessageList";//消息列表的地址
    public static final String DELETE_MESSAGE = "/messageService/v1/deleteMyPushMessage";//消息删除
    public static final String MESSAGE_LOOK = "/work/messageService/v1/myMessageList";//消息接口
    /**
     * GET_SUBWAY_INFO and SUBWAY hold the same path, so both names reach one endpoint.
     */
    public static final String GET_SUBWAY_INFO = "/subway/getSubWayInfo";               //根据城市ID获取地铁信息
    public static final String SUBWAY = "/subway/getSubWayInfo";
    public static final String WAIT_DEAL_WITH_NUM = "/houseKeeper/houseManager/getAuditCount";//待处理个数
    public static final String PRIVILEGED_PWD = "/work/applyLockPwdAction/applytqpwd";//可申请特权密码的房源列表
    public static final String PRIVILEGED_PWD_APPPLY_LIST = "/work/applyLockPwdAction/applyorders";//特权密码申请列表
    //***************贷款意向页面********************
    public static final String PRODUCTION_RICH_CONTAIN = "http://www.58fangdai.com/index.php/Fy/applyIntention/keysecret/YOUR_KEY_SECRET";
    /**
     * PRODUCTION_RICH_CONTAIN and TEST_RICH_CONTAIN already hold a scheme and a host, unlike the
     * relative paths elsewhere in this class, and the two differ only in host, so production and
     * test reach the same path on different servers.
     */
    public static final String TEST_RICH_CONTAIN = "http://debug.58fangdai.com/index.php/Fy/applyIntention/keysecret/YOUR_KEY_SECRET";
    //********************长签合同*****************
    public static final String CHANGE_AGREEMENT_SERVICE_TIME = "/agreement/appBgbcAgreement";// 修改合约起始时间
    public static final String TIMEOUT_CF_CONTRACT = "/cfContract/cfContractWork/appWorkReminderCfContractList"; //超期列表
    /**
     * The count and list endpoints are separate routes, so a badge total and the list it describes
     * are fetched by two different calls.
     */
    public static final String CF_CONTRACT_AUDIT_COUNT = "/cfContract/cfContractWork/appWorkCfContractApprovalTaskListCount";
    public static final String CF_CONTRACT_AUDIT_LIST = "/cfContract/cfContractWork/appWorkCfContractApprovalTaskList";
    public static final String CF_CONTRACT_AUDIT_STATE = "/cfContract/cfContractWork/appWorkCfContractAuditProcess";
    public static final String CF_CONTRACT_AUDIT_DETAIL = "/cfContract/cfContractWork/appWorkCfContractApprovalTaskDetail";
    public static final String CF_CONTRACT_LIST = "/cfContract/cfContractWork/appWorkCfContractList";
    /**
     * WebUrl.getRentContractDetailUrl builds on CF_CONTRACT_DETAIL, and
     * WebUrl.getAddRentContractUrl builds on ADD_CF_CONTRACT on the next line.
     */
    public static final String CF_CONTRACT_DETAIL = "/cfContract/cfContractWork/appWorkCfContractDetail"; //长签合同详情
    public static final String ADD_CF_CONTRACT = "/cfContract/cfContractWork/addCfContractInfo";
    public static final String SHOW_PRICING = "/cfContract/cfContractWork/appWorkAddCfPrepricing"; //定价审核详情
    /**
     * PRICING_CONFIRM_CHECK and PRICING_CONFIRM are separate endpoints, and this class only names
     * them, setting no order between the check and the save.
     */
    public static final String PRICING_CONFIRM_CHECK = "/cfContract/cfContractWork/ajaxCheckCanSavePrice"; //定价审核提交，验证
    public static final String PRICING_CONFIRM = "/cfContract/cfContractWork/ajaxSaveCfPrePricing"; //定价审核提交
    public static final String CONTRACT_TRACKING_LIST = "/cfContract/cfContractWork/appWorkContractTrackingList";
    public static final String CONTRACT_TRACKING_DETAILS = "/cfContract/cfContractWork/appWorkContractTrackingDetail";
    public static final String SAVE_CONTRACT_TRACKING = "/cfContract/cfContractWork/appWorkContractTrackingSave";
    public static final String CHECK_CAN_SIGN = "/cfContract/cfContractWork/checkIsCanSignCfContract"; //检测是否可以签长签合同
}
