/*
 * Filter for the colleague list: three region ids, a store id, a mobile number and a user name.
 * Each setter stores its string unchanged, fields that are never set stay null, and this class
 * neither combines nor validates them.
 */
package org.app.houseKeeper.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 同事（管家）列表查询。
 */
public class GetColleagueListRequest extends AppBaseRequest {

    /**
     * dqRegionId, ztRegionId and mdRegionId are independent fields, and nothing here checks how
     * they relate.
     */
    public String dqRegionId;
    public String ztRegionId;
    public String mdRegionId;
    public String storeId;
    public String mobile;
    public String userName;

    public void setDqRegionId(String dqRegionId) {
        this.dqRegionId = dqRegionId;
    }

    public void setZtRegionId(String ztRegionId) {
        this.ztRegionId = ztRegionId;
    }

    public void setMdRegionId(String mdRegionId) {
        this.mdRegionId = mdRegionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
