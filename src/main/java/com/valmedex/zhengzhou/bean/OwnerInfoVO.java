/*
 * Holds an owner's profile in data. It covers identity and contact details, certificate, signatory
 * and agent fields, property and ownership details, and bank account. It also holds a list of
 * house certificates and any co-owners. Unlike most result wrappers here, it does not extend the
 * common result base.
 */
package com.valmedex.zhengzhou.bean;

import java.util.ArrayList;
import java.util.List;

public class OwnerInfoVO {
    public Data data;

    public static class Data {
        public String customerId;
        public String customerName;
        public String ownerSex;
        public String ownerPhoneNo;
        public String fewRoom;
        public String certificatesType;
        public String certificatesCode;
        public String openType;
        public String openIdentify;
        public String inProvince;
        public String inCity;
        public String ownerAddress;
        public String ownerType;
        public String signatory;
        public String agentPeople;
        public String agentCertificateType;
        public String agentCertificateNo;
        public String accountType;
        public String propertyAddress;
        public String ownershipType;
        public String otherOwnershipType;
        public String houseCertificateType;
        public String houseCertificateNO;
        public String otherCertificateName;
        public String countPeople;
        public String openPeople;
        public String bankName;
        public String branchName;
        public String bankAccount;
        /**
         * The certificates are a List while otherOwner is an ArrayList. The single certificate
         * fields above repeat the same data for one certificate.
         */
        public List<SFHouseCertificate> listSFHouseCertificateVO;
        public ArrayList<GongyourenInfo> otherOwner;
    }
}
