// Stand-in for the Baidu map SDK's Marker: a point on a map. Nothing draws its icon here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
    }
}
