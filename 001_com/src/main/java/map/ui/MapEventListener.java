/*
 * Callback contract for a map screen, covering view creation, location updates, camera moves,
 * marker info windows, tool items, map loading and the search callbacks. Implementers must handle
 * the abstract events, while click, geocode, tip and POI callbacks default to no-ops and the view
 * getters default to null.
 */
package map.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.torviria.vmapview.gaode.infowindow.VInfoWindowInfo;
import com.torviria.vmapview.gaode.poisearchlistview.a_2;
import com.torviria.vmapview.gaode.tools.VMapToolItem;

import map.location.VLocationInfo;

import java.util.List;

public interface MapEventListener {

    /**
     * Returns null unless overridden, so callers must handle the case where no POI search list
     * view is supplied.
     */
    default a_2 getPoiSearchListView() {
        return null;
    }

    default View getInfoView() {
        return null;
    }

    void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState);

    void onLocationChanged(AMapLocation location);

    void onToolItemClick(VMapToolItem item);

    void onCameraChange(CameraPosition cameraPosition);

    void onMapEvent(VLocationInfo info);

    void onMarkerInfoWindow(Marker marker, VInfoWindowInfo vInfoWindowInfo);

    /** Same as onMarkerInfoWindow. */
    default void i(Marker marker, VInfoWindowInfo vInfoWindowInfo) {
        onMarkerInfoWindow(marker, vInfoWindowInfo);
    }

    void onMapLoaded();

    /**
     * Left empty by default so implementers only override the search and click events they need.
     */
    default void onMapClick(LatLng latLng) {}

    default void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {}

    default void onGetInputtips(List<Tip> list, int pageSize) {}

    default void onPOIClick(Poi poi) {}
}
