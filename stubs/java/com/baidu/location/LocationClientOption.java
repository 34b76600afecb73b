// Stand-in for the Baidu location SDK's LocationClientOption: the settings handed to a
// LocationClient. The stand-in device gives one fix per request whatever they say, so the setters
// keep nothing.
package com.baidu.location;

public class LocationClientOption {

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
