/*
 * Holds details of one contract and its house: contract and house codes and ids, owner name,
 * address and phone fields, payment and rent type, a picture list and a list of rooms.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class EntrustContractDetailsBean {
    public String paymentType;
    public String houseSpace;
    public String reminderId;
    public String sfContractCode;
    public String sfContractId;
    public String houseCode;
    public String houseId;
    public String rentType;
    public String loginRole;
    public String adminAddressSecrecy;
    public String propertyAddressSecrecy;
    public String ownerMobileSecrecy;
    public String ownerName;
    public String applyForPassword;
    public String structureType;

    /**
     * Primitive boolean, so it reads false when never set.
     */
    public boolean trackCanUploadPicture;

    /**
     * House pictures are kept as strings, one per list entry.
     */
    public List<String> housePic;
    public List<RoomInfoBean> roomInfo;

    /**
     * One room entry; name, area, id, orientation and order are all held as text.
     */
    public static class RoomInfoBean {
        public String roomName;
        public String roomArea;
        public String roomId;
        public String roomOrientation;
        public String roomOrder;

    }

}
