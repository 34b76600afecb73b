/*
 * Read-only view of one room. It holds the room's location parts (project, building, unit, floor
 * and room number), its layout counts and area, its addresses and price, the registrar and agency
 * contacts, the creator and owner details, and its appliance and furniture id lists. Every value
 * is a string, and each getter returns it exactly as stored, so counts, area and price must be
 * parsed by the caller before any arithmetic.
 */
package org.app.houseInfo.vo;

/**
 * 房源（房间）信息。
 */
public class HouseInfoVO {

    /**
     * id and houseCode are two separate values, and no getter derives one from the other.
     */
    public String id;
    public String houseCode;
    public String projectInfoId;
    public String buildingHouseId;
    public String floorNO;
    public String unit;
    public String floor;
    public String houseNO;
    public String totalFloor;
    public String elevatorInfo;
    public String heating;
    /**
     * houseOrientation holds the raw value and houseOrientationName holds its display text. They
     * are filled independently, so branch on the raw value and show the name.
     */
    public String houseOrientation;
    public String houseOrientationName;
    public String ownershipTypeName;
    /**
     * The four layout counts are strings. For example, "3" rooms plus "2" halls gives 5 only after
     * Integer.parseInt, while joining the strings gives "32".
     */
    public String fewRoom;
    public String fewHall;
    public String fewToilet;
    public String fewKitchen;
    public String area;
    public String propertyAddress;
    public String adminAddressSecrecy;
    public String commissionPrice;
    public String registrarType;//1 本人，2 代理人
    public String agencyName;
    public String agencyPhone;
    public String houseCreator;
    public String houseCreatorName;
    /**
     * ownerInfoId, ownerName and ownerPhone are filled independently, and nothing here checks that
     * the name and phone belong to that id.
     */
    public String ownerInfoId;
    public String ownerName;
    public String ownerPhone;
    public String ownerPhoneDefault;
    public String homePhone;
    public String indoors;//家电 id，逗号分隔
    public String indoorsJJ;//家具 id，逗号分隔

    public String getId() {
        return id;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public String getProjectInfoId() {
        return projectInfoId;
    }

    public String getBuildingHouseId() {
        return buildingHouseId;
    }

    public String getFloorNO() {
        return floorNO;
    }

    public String getUnit() {
        return unit;
    }

    public String getFloor() {
        return floor;
    }

    public String getHouseNO() {
        return houseNO;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public String getElevatorInfo() {
        return elevatorInfo;
    }

    public String getHeating() {
        return heating;
    }

    public String getHouseOrientation() {
        return houseOrientation;
    }

    public String getHouseOrientationName() {
        return houseOrientationName;
    }

    public String getOwnershipTypeName() {
        return ownershipTypeName;
    }

    public String getFewRoom() {
        return fewRoom;
    }

    public String getFewHall() {
        return fewHall;
    }

    public String getFewToilet() {
        return fewToilet;
    }

    public String getFewKitchen() {
        return fewKitchen;
    }

    public String getArea() {
        return area;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public String getRegistrarType() {
        return registrarType;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getAgencyPhone() {
        return agencyPhone;
    }

    public String getHouseCreator() {
        return houseCreator;
    }

    public String getHouseCreatorName() {
        return houseCreatorName;
    }

    public String getOwnerInfoId() {
        return ownerInfoId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    /**
     * Returns the whole comma-separated id list as one string. Splitting "3,7" on "," gives the
     * ids 3 and 7; check for null before splitting.
     */
    public String getIndoors() {
        return indoors;
    }

    public String getIndoorsJJ() {
        return indoorsJJ;
    }
}
