package mapsdk;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** Turns the search service's points into map points. */
public final class PointConverter {
    private PointConverter() {
    }

    /** The points as map LatLng, in order; null points are skipped and a null list gives an empty one. */
    public static List<LatLng> convertPoints(List<LatLonPoint> points) {
        List<LatLng> result = new ArrayList<>();
        if (points == null) {
            return result;
        }
        for (LatLonPoint point : points) {
            LatLng latLng = LatLonConverter.toLatLng(point);
            if (latLng != null) {
                result.add(latLng);
            }
        }
        return result;
    }
}
