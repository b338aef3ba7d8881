// Stand-in for the location SDK's options (com.baidu.location.LocationClientOption): the scan span
// and whether the city is reported; GPS and the coordinate type have no effect here.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean isNeedAddress = true;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }
}
