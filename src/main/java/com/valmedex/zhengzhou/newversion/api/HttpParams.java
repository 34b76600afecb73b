/*
 * Builds the JSON request bodies for the contract, rental, agreement and tracking calls. Each
 * builder starts from a new map of four common values (device type, device id, saved token and app
 * version), adds its own keys and serializes the map with GsonUtils, so every body carries the
 * common fields at the top level. String-valued maps serve flat bodies, while the Object-valued
 * map lets lists of image records or URLs be nested as JSON arrays. No map outlives its call.
 */
package com.valmedex.zhengzhou.newversion.api;

import android.support.v4.util.ArrayMap;

import com.valmedex.zhengzhou.bean.PostImageBean;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;

import java.util.List;
import java.util.Map;

/**
 * 参数封装
 *
 */
public class HttpParams {

    /**
     * 公共参数
     *
     */
    public static Map<String,String> getParamMap() {
        // Same four keys as HttpHelper.getParamMap; the builders here use either one.
        Map<String,String> map = new ArrayMap<>();
        map.put("deviceType",SystemInfoUtils.getDeviceType());
        map.put("deviceID",SystemInfoUtils.getDeviceId());
        map.put("token", SpUtils.getString("token", ""));
        map.put("version",SystemInfoUtils.getVersionName());
        return map;
    }

    /**
     * 公共参数
     *
     */
    public static Map<String,Object> getParaObjmMap() {
        // Values are typed Object so builders can add lists, which the serializer writes as arrays
        // rather than strings.
        Map<String,Object> map = new ArrayMap<>();
        map.put("deviceType",SystemInfoUtils.getDeviceType());
        map.put("deviceID",SystemInfoUtils.getDeviceId());
        map.put("token", SpUtils.getString("token", ""));
        map.put("version",SystemInfoUtils.getVersionName());
        return map;
    }


    /**
     * 是否能签约
     *
     */
    public static String getCheckCanSign(String sfContractId,String houseId,String roomId) {
        // Request-specific keys are added after the common ones, and none of them repeats a common
        // key, so no common value is overwritten.
        Map<String,String> map = HttpParams.getParamMap();
        map.put("sfContractId",sfContractId);
        map.put("houseId",houseId);
        map.put("roomId",roomId);
        return GsonUtils.toJsonString(map);
    }

    /**
     * 获取在管租赁列表
     * pageNum 页码
     * searchCode 搜索内容
     * searchZaiGuan 在管类型
     */
    public static String getRentListParam(int pageNum,String searchCode,String searchZaiGuan) {
        Map<String,String> map = HttpParams.getParamMap();
        // The page number is sent as a decimal string because the map holds only strings; page 2
        // becomes "2".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("searchCode",searchCode);
        map.put("searchZaiGuan",searchZaiGuan);
        return GsonUtils.toJsonString(map);
    }

    /**
     * 获取密钥信息
     * houseId 房源ID
     * tabInfo 请求的信息类型
     * form 请求来源
     *
     */
    public static String getSecretInfoParam(String houseId,String tabInfo,String form) {
        // Uses HttpHelper's common map, which has the same four keys as getParamMap in this class.
        Map<String,String> map = HttpHelper.getParamMap();
        map.put("houseId",houseId);
        map.put("tabInfo",tabInfo);
        map.put("form",form);
        return GsonUtils.toJsonString(map);
    }

    /**
     * 获取密钥信息
     * tenantId 房客ID
     * tabInfo 请求的信息类型
     * form 请求来源
     */
    public static String getSecretInfoTenantParam(String tenantId,String tabInfo,String form) {
        Map<String,String> map = HttpHelper.getParamMap();
        map.put("tenantId",tenantId);
        map.put("tabInfo",tabInfo);
        map.put("form",form);
        return GsonUtils.toJsonString(map);
    }

    /**
     * 计价
     */
    public static String getPricingParam(String sfContractId,String houseId,String roomId) {
        // For the same arguments, the body is identical to the one getCheckCanSign builds.
        Map<String,String> map = HttpParams.getParamMap();
        map.put("sfContractId",sfContractId);
        map.put("houseId",houseId);
        map.put("roomId",roomId);
        return GsonUtils.toJsonString(map);
    }

    /**
     * 反馈
     * addNode 添加节点   objectCode  ID
     */
    public static String getFeedbackParam(String addNode,String objectCode) {
        Map<String,String> map = HttpParams.getParamMap();
        map.put("addNode",addNode);
        map.put("objectCode",objectCode);
        return GsonUtils.toJsonString(map);
    }


    /**
     * 快到期租赁、已到期租赁查询接口
     * pageNum 页码
     * searchCode 搜索内容
     * expireDay 天数
     */
    public static String getTimeoutRentParam(int pageNum,String searchCode,String expireDay) {
        Map<String,String> map = HttpParams.getParamMap();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("searchCode",searchCode);
        map.put("expireDay",expireDay);
        return GsonUtils.toJsonString(map);
    }

    /**
     * 下载 租房PDF 协议
     * contractsId: 协议编号
     * isHasSign: 是否有签名
     */
    public static String getDownloadPDFAgreementParam(String contractsId,String isHasSign) {
        Map<String,String> map = HttpParams.getParamMap();
        // The contract id is sent under the key agreementCode, not under a contract key.
        map.put("agreementCode",contractsId);
        map.put("isHasSign",isHasSign);
        return GsonUtils.toJsonString(map);

    }

    /**
     * 同意协议签名
     */
    public static String getSaveAgreeSignParam(String contractsId,String agreementId,String isAgree,String remarks,String paperAddr,String emailAddr,List<PostImageBean> picUrlAndNames) {
        // Object-valued map because picUrlAndNames below is a list of beans.
        Map<String,Object> map = HttpParams.getParaObjmMap();
        map.put("contractsId",contractsId);
        map.put("agreementInfoId",agreementId);
        map.put("isAgree",isAgree);
        map.put("remarks",remarks);
        map.put("paperAddr",paperAddr);
        map.put("emailAddr",emailAddr);
        // The list is nested as a JSON array of each bean's serialized fields.
        map.put("picUrlAndNames",picUrlAndNames);
        return GsonUtils.toJsonString(map);

    }

    /**
     * 不同意协议签名
     *
     */
    public static String getSaveNotAgreeSignParam(String contractsId,String agreementId,String isAgree,String remarks,List<PostImageBean> picUrlAndNames) {
        // Builds the same body as getSaveAgreeSignParam but without paperAddr and emailAddr.
        Map<String,Object> map = HttpParams.getParaObjmMap();
        map.put("contractsId",contractsId);
        map.put("agreementInfoId",agreementId);
        map.put("isAgree",isAgree);
        map.put("remarks",remarks);
        map.put("picUrlAndNames",picUrlAndNames);
        return GsonUtils.toJsonString(map);

    }

    /**
     * 查看协议联系记录
     *
     */
    public static String getContactRecordParam(String contractsId) {
        Map<String,String> map = HttpParams.getParamMap();
        // The argument is sent under agreementInfoId, the same key the sign builders use for the
        // agreement id.
        map.put("agreementInfoId",contractsId);
        return GsonUtils.toJsonString(map);

    }

    /**
     * 合同跟踪
     * contractId 合同ID
     * contractType 合同类型
     */
    public static String getContractTrackingParam(String contractId,String contractType) {
        Map<String,String> map = HttpParams.getParamMap();
        map.put("contractId",contractId);
        map.put("contractType",contractType);
        return GsonUtils.toJsonString(map);
    }

    /**
     * 保存合同跟踪
     * contractId 合同ID
     * contractType 合同类型
     */
    public static String getSaveContractTrackingParam(String contractId,String contractType,String memo,List<String> urlList) {
        // Object-valued map because imgList may be added as a list.
        Map<String,Object> map = HttpParams.getParaObjmMap();
        map.put("contractId",contractId);
        map.put("contractType",contractType);
        map.put("memo",memo);
        // urlList must not be null. An empty list leaves imgList out of the body entirely instead
        // of sending an empty array.
        if(!urlList.isEmpty()) {
            map.put("imgList",urlList);
        }
        return GsonUtils.toJsonString(map);
    }

    /**
     * 合同跟踪记录
     * contractTrackingId
     */
    public static String getContractTrackingDetailsParam(String contractTrackingId) {
        Map<String,String> map = HttpParams.getParamMap();
        map.put("contractTrackingId",contractTrackingId);
        return GsonUtils.toJsonString(map);
    }


    /**
     * 快到期租赁、已到期租赁查询接口
     * pageNum 页码
     * searchCode 搜索内容
     * expireDay 天数
     * contractType 合同类型
     */
    public static String getTimeoutRentParam(int pageNum,String searchCode,String expireDay,String contractType) {
        // Same keys as the three-argument overload, plus contractType.
        Map<String,String> map = HttpParams.getParamMap();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("searchCode",searchCode);
        map.put("expireDay",expireDay);
        map.put("contractType",contractType);
        return GsonUtils.toJsonString(map);
    }

    /**
     * 下载 PDF协议
     * cfContractId: 合同id
     * agreementId: 协议id
     */
    public static String getCFDownloadPDFAgreementParam(String cfContractId,String agreementId) {
        Map<String,String> map = HttpParams.getParamMap();
        // Unlike getDownloadPDFAgreementParam, both ids are sent under their own names.
        map.put("cfContractId",cfContractId);
        map.put("agreementId",agreementId);
        return GsonUtils.toJsonString(map);
    }

}
