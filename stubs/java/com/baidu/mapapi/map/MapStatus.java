// Stand-in for the Baidu map SDK's MapStatus: a map's centre and zoom, and the area they show.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {
    public final LatLng target;
    /** 0 when a Builder left it unset. */
    public final float zoom;
    /** A 512-pixel square of 256-pixel tiles around target, null without a target. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        if (target == null) {
            bound = null;
        } else {
            double half = 360 / Math.pow(2, zoom);
            bound = new LatLngBounds(new LatLng(target.latitude + half, target.longitude + half),
                    new LatLng(target.latitude - half, target.longitude - half));
        }
    }

    public static class Builder {
        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
