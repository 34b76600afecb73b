package com.valmedex.zhengzhou.bean;

import java.io.Serializable;

/**
 * Outer class for the nested HouseData, a row in a house list. It is Serializable, so a row can be
 * passed as an Intent extra.
 */
public class HousereSourceListResult {

    public static class HouseData implements Serializable {
        public String id;
        public String contractId;
        public String houseCode;
        public String projectName;
        public String adminAddress;
        public String space;
        public String fewRoom;
        public String fewHall;
        public String rentType;
        public String signingState;
        /**
         * Pairs with signingState: the state's code is in one field and its display text in this
         * one.
         */
        public String signingStateName;
        public String ownerName;
        public String rePriceCap;
        public String fmpica;
    }
}
