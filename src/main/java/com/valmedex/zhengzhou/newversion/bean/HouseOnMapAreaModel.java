/*
 * Map marker for a project or business circle, with coordinates, a count and names; equality and
 * hashing use only the x and y strings, so two markers at the same point count as one in sets and
 * maps.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.io.Serializable;

/**
 * PackageName : com.valmedex.zhengzhou.newversion.bean
 */

public class HouseOnMapAreaModel implements Serializable {
    public String projectInfoId; //项目id
    public String businesscircleId;//商圈ID
    public String x;
    public String y;
    public int countNum;//可能是房源个数 或者能租户个数
    public String areaName; //如果是项目就是项目名称 如果是商圈就是商圈名称
    public String projectName; //项目名称
    public String buscirName; //商圈名称

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        if(obj instanceof  HouseOnMapAreaModel){
            HouseOnMapAreaModel other = (HouseOnMapAreaModel) obj;
            // Both objects need non-null x and y, or the comparison throws NullPointerException.
            if(other.x.equals(this.x)&&other.y.equals(this.y)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sum of the two string hashes, which keeps it consistent with equals; swapped coordinates
        // such as x "1", y "2" and x "2", y "1" give the same hash.
        return this.x.hashCode() + this.y.hashCode();
    }
}
