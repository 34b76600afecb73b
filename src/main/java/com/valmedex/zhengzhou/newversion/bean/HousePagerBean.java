/*
 * Holds paper details for a house: detail type, paper name and type, and room, contract and house
 * ids, all as text.
 */
package com.valmedex.zhengzhou.newversion.bean;

public class HousePagerBean {
    /**
     * detailType : 1
     * paperName :
     * paperType :
     * roomId :
     * sfContractId :
     */

    public String detailType;
    public String paperName;
    public String paperType;
    public String roomId;
    public String sfContractId;
    public String houseId;

}
