/*
 * Builds full page addresses by joining HostManager's current server host to a path taken from
 * PortUrl or written inline, then adding query parameters. Every builder reads the saved login
 * token from SpUtils under the key "token" with an empty default, so an address built before login
 * carries an empty token parameter instead of failing. Argument values are appended as given, with
 * no URL encoding, and a null argument becomes the text null.
 */
package com.valmedex.zhengzhou.newversion.api;

import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;

public class WebUrl {

    /**
     * 拼接服务器地址
     */
    public static String getAbsoluteWebUrl(String url) {
        // Plain concatenation, so PortUrl.LOGIN yields the host followed directly by
        // /houseKeeper/v1/login, with no slash added or removed between them.
        return HostManager.getServerHost() + url;
    }

    /**
     * 获取签订长签合同地址
     */
    public static String getAddRentContractUrl(String sfContractId, String houseId, String roomId, String contractId) {
        // For sfContractId 12, houseId 3, roomId 4 and contractId 5 the result is host +
        // ADD_CF_CONTRACT + ?token=(saved
        // token)&sfContractId=12&houseid=3&roomId=4&cfContractId=5, sent as the lowercase houseid
        // and as cfContractId.
        StringBuilder builder = new StringBuilder();
        builder.append(getAbsoluteWebUrl(PortUrl.ADD_CF_CONTRACT));
        builder.append("?token=").append(SpUtils.getString("token", ""));
        builder.append("&sfContractId=").append(sfContractId);
        builder.append("&houseid=").append(houseId);
        builder.append("&roomId=").append(roomId);
        builder.append("&cfContractId=").append(contractId);
        return builder.toString();
    }

    /**
     * 获取长签合同详情地址
     */
    public static String getRentContractDetailUrl(String contractId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getAbsoluteWebUrl(PortUrl.CF_CONTRACT_DETAIL));
        builder.append("?token=").append(SpUtils.getString("token", ""));
        builder.append("&cfContractId=").append(contractId);
        return builder.toString();
    }

    /**
     * 催租，缴费记录列表的Url
     */
    public static String getUrgePayUrl() {
        StringBuilder builder = new StringBuilder();
        // The path is written inline and the host is appended directly rather than through
        // getAbsoluteWebUrl, though the join works the same way.
        builder.append(HostManager.getServerHost());
        builder.append("/remindOwner/getRemindRentList");
        builder.append("?token=").append(SpUtils.getString("token", ""));
        return builder.toString();
    }

    /**
     * 获取签约合同地址
     */
    public static String getSignAgreementUrl(String id) {
        return getAbsoluteWebUrl(PortUrl.AGREEMENT_LIST) + "?token=" + SpUtils.getString("token", "") + "&contractId=" + id;
    }

    /**
     * 获得修改合同网页地址
     *
     * @param url         接口地址
     * @param contractId  合同ID
     * @param agreementId 协议ID
     */
    public static String getChangeAgreementUrl(String url, String contractId, String agreementId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getAbsoluteWebUrl(url));
        builder.append("?token=").append(SpUtils.getString("token", ""));
        // Only this builder also sends the device type and device id from SystemInfoUtils, and it
        // takes the path from the caller, which getAbsoluteWebUrl prefixes with the host, so that
        // path has to be relative.
        builder.append("&deviceType=").append(SystemInfoUtils.getDeviceType());
        builder.append("&deviceID=").append(SystemInfoUtils.getDeviceId());
        builder.append("&agreementId=").append(agreementId);
        builder.append("&contractId=").append(contractId);
        return builder.toString();
    }

    /**
     * 获取资料管理地址
     */
    public static String getHousePager() {
        return getAbsoluteWebUrl(PortUrl.HOUSE_PAGER) + "?token=" + SpUtils.getString("token", "");
    }

    /**
     * 添加委托沟通记录
     */
    public static String getCommunicationUrl(String contractId, String remindrentId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getAbsoluteWebUrl(PortUrl.ENTRUST_COMMUNICATION));
        builder.append("?token=").append(SpUtils.getString("token", ""));
        builder.append("&contractId=").append(contractId);
        // The remindrentId argument is sent under the parameter name reminderId.
        builder.append("&reminderId=").append(remindrentId);
        return builder.toString();
    }

}
