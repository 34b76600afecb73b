/*
 * Carries the four fields that GetAllRegionRequest, GetChildRegionRequest, GetDictDataRequest and
 * GetSeeSignRequest inherit; setters write them, and with no getters other code reads the public
 * fields directly.
 */
package org.app.common.dto;

/**
 * App 请求的公共字段：设备、登录令牌和版本。
 */
public class AppBaseRequest {

    public String deviceID;
    public String deviceType;
    public String token;
    public String version;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
