/*
 * Request for one page of a house's contact records. houseid, type and pageNum are strings stored
 * unchanged, so no range or format check happens here.
 */
package org.app.houseKeeper.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 房源沟通记录查询，type 1 业主 2 租客。
 */
public class ContactResultListRequest extends AppBaseRequest {

    public String houseid;
    public String type;
    public String pageNum;

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
