/*
 * Reply holding a saved contract's values under data, with field names and lists matching
 * ContractSaveBean, so a form can be refilled from it.
 */
package com.valmedex.zhengzhou.bean;

import java.util.List;

public class ContractSaveVO {
    public Data data;

    /**
     * All values are strings, including counts such as fewRoom and sizes such as area.
     */
    public static class Data {
        public String rentPrice;
        public String entrustRent;
        public String isHanshui;
        public String shuilv;
        public String configure;
        /**
         * configureName, configureVersionName, homeTypeXYName and isMortgageName carry display
         * text beside their code fields; ContractSaveBean has no such name fields.
         */
        public String configureName;
        public String configureVersion;
        public String configureVersionName;
        public String jiadianpeizhi;
        public String rentUse;
        public String payType;
        public String homeTypeXY;
        public String homeTypeXYName;
        public String isMortgage;
        public String isMortgageName;
        public String cycle_years;
        public String cycle_months;
        public String startTime;
        public String endTime;
        public String rentType;
        public String youhua;
        public String geju;
        public String ranqiZao;
        public String ranqiRsq;
        public String jiaju;
        public String zhuangshi;
        public String zengzhiService;
        public String fewRoom;
        public String fewHall;
        public String fewToilet;
        public String fewKitchen;
        public String area;
        public String isIncrease;
        public List<String> rentFreeDays;
        public List<SFPriceAddBean> listCyclePrice;
        public List<HouseInfoPublicRooms> listHouseInfoPublicRooms;
        public List<HouseInfoRooms> listHouseInfoRooms;
    }
}
