// Stand-in for the Baidu map SDK's LatLngBounds: a rectangle given by its north-east and
// south-west corners.
package com.baidu.mapapi.model;

public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    public LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public boolean contains(LatLng point) {
        return point.latitude <= northeast.latitude && point.latitude >= southwest.latitude
                && point.longitude <= northeast.longitude && point.longitude >= southwest.longitude;
    }
}
