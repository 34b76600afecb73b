/*
 * Read-only view of a tenant's details. It mirrors the fields of SaveTenantInfoRequest and adds a
 * display name beside many codes (sex, source type, occupation, the two timings, business circle
 * and project), plus a formatted check-in time. Getters return the fields as stored, and the two
 * lists are returned themselves and may be null. Its own DataBean adds an admin address to each
 * viewing plan.
 */
package org.app.tenantinfo.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 租客（私客）详情。
 */
public class TenantInfoVO {

    /**
     * tenantNum and erpTenantNo are two separate tenant numbers, each returned as stored.
     */
    public String tenantNum;
    public String erpTenantNo;
    public String tenantName;
    public String tenantPhone;
    public String backupPhone;
    /**
     * Each code field sits beside a matching Name field holding its display text. The two are
     * filled independently, so branch on the code and show the name.
     */
    public String tenantSex;
    public String tenantSexName;
    public String tenantSourceType;
    public String tenantSourceTypeName;
    public String tenantOccupation;
    public String tenantOccupationName;
    public String fewRoom;
    public String fewToilet;
    /**
     * The prices are BigDecimal, and nothing here ensures start is at most end. Use compareTo
     * rather than equals, because a scale difference such as 2000 versus 2000.00 makes equals
     * false.
     */
    public BigDecimal startPrice;
    public BigDecimal endPrice;
    public String rentType;//1 整租，2 分租
    public String seeHouseExpectedTime;
    public String seeHouseExpectedTimeName;
    public String intentionLeaseTime;
    public String intentionLeaseTimeName;
    public Long businessCircleId;
    public String businessCircleName;
    public Long projectInfoId;
    public String projectName;
    /**
     * Only a formatted check-in time is present, unlike the request's checkInExpectedTime, so the
     * raw value cannot be read from this class.
     */
    public String checkInExpectedTimeFmt;
    public String remark;
    public List<LineInfoVO> lineInfo;
    /**
     * visitPlan uses this class's own DataBean, which is a different type from
     * SaveTenantInfoRequest.DataBean. Entries must be copied field by field when moving between
     * the two.
     */
    public List<DataBean> visitPlan;

    public String getTenantNum() {
        return tenantNum;
    }

    public String getErpTenantNo() {
        return erpTenantNo;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantPhone() {
        return tenantPhone;
    }

    public String getBackupPhone() {
        return backupPhone;
    }

    public String getTenantSex() {
        return tenantSex;
    }

    public String getTenantSexName() {
        return tenantSexName;
    }

    public String getTenantSourceType() {
        return tenantSourceType;
    }

    public String getTenantSourceTypeName() {
        return tenantSourceTypeName;
    }

    public String getTenantOccupation() {
        return tenantOccupation;
    }

    public String getTenantOccupationName() {
        return tenantOccupationName;
    }

    public String getFewRoom() {
        return fewRoom;
    }

    public String getFewToilet() {
        return fewToilet;
    }

    public BigDecimal getStartPrice() {
        return startPrice;
    }

    public BigDecimal getEndPrice() {
        return endPrice;
    }

    public String getRentType() {
        return rentType;
    }

    public String getSeeHouseExpectedTime() {
        return seeHouseExpectedTime;
    }

    public String getSeeHouseExpectedTimeName() {
        return seeHouseExpectedTimeName;
    }

    public String getIntentionLeaseTime() {
        return intentionLeaseTime;
    }

    public String getIntentionLeaseTimeName() {
        return intentionLeaseTimeName;
    }

    public Long getBusinessCircleId() {
        return businessCircleId;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public Long getProjectInfoId() {
        return projectInfoId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCheckInExpectedTimeFmt() {
        return checkInExpectedTimeFmt;
    }

    public String getRemark() {
        return remark;
    }

    public List<LineInfoVO> getLineInfo() {
        return lineInfo;
    }

    public List<DataBean> getVisitPlan() {
        return visitPlan;
    }

    /**
     * 约看计划
     */
    public static class DataBean {
        /**
         * Unlike the request's DataBean, this one has no constructor arguments and no setters, and
         * it adds adminAddress. Its getters return the public fields unchanged.
         */
        public String id;
        public String visitPlanTime;
        public String meetingPlace;
        public String adminAddress;

        public String getId() {
            return id;
        }

        public String getVisitPlanTime() {
            return visitPlanTime;
        }

        public String getMeetingPlace() {
            return meetingPlace;
        }

        public String getAdminAddress() {
            return adminAddress;
        }
    }
}
