package org.app.cleaning.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 保洁付款方客户列表查询。
 */
public class GetCustomerListAppRequest extends AppBaseRequest {

    public String clnHouseId;
    public String clnWhoPayTheBill;

    public void setClnHouseId(String clnHouseId) {
        this.clnHouseId = clnHouseId;
    }

    public void setClnWhoPayTheBill(String clnWhoPayTheBill) {
        this.clnWhoPayTheBill = clnWhoPayTheBill;
    }
}
