package com.baidu.mapcom.utils;

import com.baidu.mapcom.model.LatLng;
import com.vivo.assistant.location.utils.CoordTransform;

/**
 * Converts a point of another coordinate system into BD-09: set the source with from(), the
 * point with coord(), then convert(). Without a point convert() returns null.
 */
public class CoordinateConverter {

    public enum CoordType {
        /** WGS-84, as a GPS fix gives it. */
        GPS,
        /** GCJ-02, the grid most other maps of China use. */
        COMMON
    }

    private CoordType from = CoordType.COMMON;
    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        if (type != null) {
            this.from = type;
        }
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.source = point;
        return this;
    }

    public LatLng convert() {
        if (source == null) {
            return null;
        }
        double[] out = from == CoordType.GPS
                ? CoordTransform.wgs84ToBd09(source.latitude, source.longitude)
                : CoordTransform.gcj02ToBd09(source.latitude, source.longitude);
        return new LatLng(out[0], out[1]);
    }
}
