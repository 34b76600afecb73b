/*
 * Request body for an owner signing. It carries device, token and version, a signStatus, and the
 * owner and house record in data. Account, ownership, certificate and bank fields sit flat at the
 * top level, with lists of house certificates and co-owners. Many names match OwnerInfoVO.Data,
 * but this class uses houseCertificateNo and listSFHouseCertificate where that one has
 * houseCertificateNO and listSFHouseCertificateVO. Copying fields by name therefore misses those
 * two.
 */
package com.valmedex.zhengzhou.bean;

import java.util.List;

public class SfSignNoAppBean {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
    public String signStatus;
    public OwnerInfoData data;
    public String openType;
    public String openIdentify;
    public String accountType;
    public String inProvince;
    public String inCity;
    public String ownershipType;
    public String otherOwnershipType;
    public String otherCertificateName;
    public String propertyAddress;
    public String houseCertificateType;
    public String houseCertificateNo;
    public String countPeople;
    public String openPeople;
    public String bankName;
    public String branchName;
    public String bankAccount;
    public List<SFHouseCertificate> listSFHouseCertificate;
    public List<GongyourenInfo> otherOwner;

    /**
     * Inner, non-static class, so an instance needs an enclosing bean, as in bean.new
     * OwnerInfoData().
     */
    public class OwnerInfoData {
        public String id;
        public String ownerId;
        public String ownerName;
        public String contact;
        public String houseId;
        public String projectId;
        public String projectName;
        public String districtName;
        public String documentType;
        public String documentNo;
        public String documentPicUnder;
        public String documentPicBelow;
        public String documentPic3;
        public String documentPic4;
        public String documentPic5;
        public String documentPic6;
        public String ownerAddress;
        public String ownerType;
        public String signatory;
        public String agentPeople;
        public String agentCertificateType;
        public String agentCertificateNo;
    }
}
