/*
 * Request for one page of signing tasks filtered by a type string. Both values are stored
 * unchanged by their setters.
 */
package org.app.mytask.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 我的任务：签约列表查询。
 */
public class MyTaskSignRequest extends AppBaseRequest {

    public String type;
    public String pageNum;

    public void setType(String type) {
        this.type = type;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
