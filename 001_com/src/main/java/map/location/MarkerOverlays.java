/*
 * Holds a map Marker and a Circle together; both fields start null.
 */
package map.location;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;

public class MarkerOverlays {
    public Marker marker;
    public Circle circle;

}
