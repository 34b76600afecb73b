/*
 * Request that saves a tenant. It carries identity and contact details, the demand (rooms,
 * toilets, price range, rent type and timing), the preferred business circle and project, subway
 * lines, and a list of viewing plans. Setters store each argument unchanged. visitPlan has no
 * setter; it is filled by adding DataBean entries to the list that getVisitPlan returns. Ids are
 * Long, prices are BigDecimal, and the other values are strings.
 */
package org.app.tenantinfo.vo;

import org.app.common.dto.AppBaseRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存租客（私客）；id 为空时新增。
 */
public class SaveTenantInfoRequest extends AppBaseRequest {

    /**
     * id and orderId are wrapper types, so an unset value stays null and can be told apart from 0.
     */
    public Long id;
    public Long orderId;
    public String orderType;
    public String tenantName;
    public String tenantPhone;
    public String backupPhone;
    public String tenantSex;
    public String tenantSourceType;
    public String tenantOccupation;
    public String fewRoom;
    public String fewToilet;
    /**
     * startPrice and endPrice bound the price range, and nothing here checks that start is at most
     * end. Compare them with compareTo, because new BigDecimal("3000.0").equals(new
     * BigDecimal("3000")) is false while compareTo returns 0.
     */
    public BigDecimal startPrice;
    public BigDecimal endPrice;
    public String rentType;
    public String seeHouseExpectedTime;
    public String intentionLeaseTime;
    /**
     * businessCircleId and projectInfoId are Long ids, while the request carries no display names
     * for them.
     */
    public Long businessCircleId;
    public Long projectInfoId;
    public String checkInExpectedTime;
    public String remark;
    /**
     * lineInfo stays null until setLineInfo is called.
     */
    public List<LineInfoVO> lineInfo;
    /**
     * visitPlan starts as an empty ArrayList, so getVisitPlan returns null only if this public
     * field is overwritten. Callers append plans to the returned list directly.
     */
    public List<DataBean> visitPlan = new ArrayList<>();

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTenantPhone(String tenantPhone) {
        this.tenantPhone = tenantPhone;
    }

    public void setBackupPhone(String backupPhone) {
        this.backupPhone = backupPhone;
    }

    public void setTenantSex(String tenantSex) {
        this.tenantSex = tenantSex;
    }

    public void setTenantSourceType(String tenantSourceType) {
        this.tenantSourceType = tenantSourceType;
    }

    public void setTenantOccupation(String tenantOccupation) {
        this.tenantOccupation = tenantOccupation;
    }

    public void setFewRoom(String fewRoom) {
        this.fewRoom = fewRoom;
    }

    public void setFewToilet(String fewToilet) {
        this.fewToilet = fewToilet;
    }

    public void setStartPrice(BigDecimal startPrice) {
        this.startPrice = startPrice;
    }

    public void setEndPrice(BigDecimal endPrice) {
        this.endPrice = endPrice;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public void setSeeHouseExpectedTime(String seeHouseExpectedTime) {
        this.seeHouseExpectedTime = seeHouseExpectedTime;
    }

    public void setIntentionLeaseTime(String intentionLeaseTime) {
        this.intentionLeaseTime = intentionLeaseTime;
    }

    public void setBusinessCircleId(Long businessCircleId) {
        this.businessCircleId = businessCircleId;
    }

    public void setProjectInfoId(Long projectInfoId) {
        this.projectInfoId = projectInfoId;
    }

    public void setCheckInExpectedTime(String checkInExpectedTime) {
        this.checkInExpectedTime = checkInExpectedTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLineInfo(List<LineInfoVO> lineInfo) {
        this.lineInfo = lineInfo;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from it changes this request.
     */
    public List<DataBean> getVisitPlan() {
        return visitPlan;
    }

    /**
     * 约看计划：已有的带 id，新增的 id 为空。
     */
    public static class DataBean {
        /**
         * id has no setter, so it is fixed by the constructor or by writing the public field.
         * visitPlanTime and meetingPlace also have setters and can change later.
         */
        public String id;
        public String visitPlanTime;
        public String meetingPlace;

        /**
         * Stores all three values exactly as given, with no checks.
         */
        public DataBean(String id, String visitPlanTime, String meetingPlace) {
            this.id = id;
            this.visitPlanTime = visitPlanTime;
            this.meetingPlace = meetingPlace;
        }

        public String getId() {
            return id;
        }

        public String getVisitPlanTime() {
            return visitPlanTime;
        }

        public void setVisitPlanTime(String visitPlanTime) {
            this.visitPlanTime = visitPlanTime;
        }

        public String getMeetingPlace() {
            return meetingPlace;
        }

        public void setMeetingPlace(String meetingPlace) {
            this.meetingPlace = meetingPlace;
        }
    }
}
