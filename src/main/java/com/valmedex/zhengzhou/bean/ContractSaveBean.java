/*
 * Request body for saving a contract. It holds device and token fields; contract and house ids;
 * rent, tax, payment and period terms; house layout and furnishing choices; and lists of rent-free
 * days, cycle prices, public rooms and rooms.
 */
package com.valmedex.zhengzhou.bean;

import java.util.List;

public class ContractSaveBean {
    public String deviceType;
    public String deviceID;
    public String token;
    public String version;
    public String contractId;
    public String houseId;
    public String rentPrice;
    public String entrustRent;
    public String isHanshui;
    public String shuilv;
    public String payType;
    public String cycle_years;
    public String cycle_months;
    public String startTime;
    public String endTime;
    public String rentType;
    public String rentUse;
    public String signType;
    public String jiadianpeizhi;
    public String geju;
    public String ranqiZao;
    public String ranqiRsq;
    public String jiaju;
    public String zhuangshi;
    public String youhua;
    public String zengzhiService;
    public String configure;
    public String configureVersion;
    public String fewRoom;
    public String fewHall;
    public String fewKitchen;
    public String fewToilet;
    public String area;
    public String homeTypeXY;
    public String isMortgage;
    public String isIncrease;
    /**
     * rentFreeDays holds plain strings. The three lists below hold SFPriceAddBean,
     * HouseInfoPublicRooms and HouseInfoRooms rows, which are sent whole.
     */
    public List<String> rentFreeDays;
    public List<SFPriceAddBean> listCyclePrice;
    public List<HouseInfoPublicRooms> listHouseInfoPublicRooms;
    public List<HouseInfoRooms> listHouseInfoRooms;
}
