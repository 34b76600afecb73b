/*
 * List response of lease contracts. contractType tells the two kinds apart and isNeedModify marks
 * those needing edits; both are strings compared by value.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * 租赁合同列表（承租 CF / 委托 SF）。
 */
public class RentContractListBean extends BaseResultListBean<RentContractListBean.RentContractBean> {

    public static class RentContractBean {
        public String cfContractId;
        public String contractType;//CF 承租，SF 委托
        public String isNeedModify;//"0" 需修改
        public String reminderId;
        public String lesseeContractCode;
        public String houseCode;
        public String projectName;
        public String tenantName;
        public String communication;
    }
}
