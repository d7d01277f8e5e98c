package com.vivo.assistant.services.scene.scenicspot;

import com.vivo.assistant.location.utils.CoordTransform;

/**
 * GPS (WGS-84) positions for the scenic spot and sport pages: whether a point lies outside China
 * and its GCJ-02 form for the Chinese maps. The math is CoordTransform's.
 */
public class GpsUtil {

    private GpsUtil() {
    }

    public static boolean outOfChina(double lat, double lng) {
        return CoordTransform.outOfChina(lat, lng);
    }

    /**
     * The GCJ-02 position {lat, lng} of a WGS-84 one; unchanged when convert is false (the
     * position needs no conversion) or the point lies outside China.
     */
    public static double[] gps84_To_Gcj02(boolean convert, double lat, double lng) {
        if (!convert) {
            return new double[]{lat, lng};
        }
        return CoordTransform.wgs84ToGcj02(lat, lng);
    }
}
