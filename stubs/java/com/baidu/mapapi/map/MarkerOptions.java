// Stand-in for the Baidu map SDK's MarkerOptions: where a Marker stands. The stand-in map draws
// nothing, so icon and perspective are not kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        return this;
    }

    @Override
    Overlay getOverlay() {
        return new Marker(position);
    }
}
