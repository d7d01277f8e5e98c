package com.torviria.vmapview.gaode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.torviria.core.utils.VLogUtils;
import com.torviria.vmapview.gaode.poisearchlistview.VMapLocationAdapter;
import com.torviria.vmapview.gaode.poisearchlistview.VMapPoiItemDelegate;
import com.torviria.vmapview.gaode.poisearchlistview.a_2;
import com.torviria.widget.blank.VBlankView;
import com.torviria.widget.recyclerview.VRecyclerView;

import java.util.List;

import map.location.MarkerInfo;
import map.ui.MapControlHelper;
import responsive.grid.ResponsiveConfig;

/**
 * The map fragment's presenter: keeps the POI search list (its recycler view, blank view and
 * adapter) in the POI sheet, moves the map for clicks on the map, POIs and markers, tracks the
 * map centre and the soft keyboard, and releases all of it with the fragment's view.
 */
public class MapPresenter {
    private static final String TAG = "MapPresenter";
    private final VAMapFragment fragment;
    private a_2 poiSearchView;
    private VRecyclerView recyclerView;
    private VBlankView blankView;
    private VMapLocationAdapter adapter;
    private LatLng center;
    private int inputMethodState;
    private ResponsiveConfig responsiveConfig;
    private String defaultCity = "";

    public MapPresenter(VAMapFragment fragment) {
        this.fragment = fragment;
    }

    /** The app's rows for the POI list; null keeps the list's own rows. */
    public void setPoiSearchView(a_2 poiSearchView) {
        this.poiSearchView = poiSearchView;
        if (adapter != null && poiSearchView instanceof VMapPoiItemDelegate) {
            adapter.setItemRenderer((VMapPoiItemDelegate) poiSearchView);
        }
    }

    /** Puts the POI list and its blank view into the POI sheet of the fragment's view. */
    public void bindPoiSearchView(View root) {
        if (root == null) {
            return;
        }
        View container = root.findViewById(R.id.sheet_poi_search_container_rl);
        if (!(container instanceof ViewGroup)) {
            VLogUtils.e(TAG, "bindPoiSearchView: no POI sheet container");
            return;
        }
        Context context = root.getContext();
        ViewGroup group = (ViewGroup) container;
        recyclerView = new VRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        blankView = new VBlankView(context);
        blankView.setVisibility(View.GONE);
        group.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        group.addView(blankView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new VMapLocationAdapter(blankView, recyclerView, fragment);
        if (poiSearchView instanceof VMapPoiItemDelegate) {
            adapter.setItemRenderer((VMapPoiItemDelegate) poiSearchView);
        }
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public VMapLocationAdapter getAdapter() {
        return adapter;
    }

    /** City searched in while there is no location fix; empty searches the whole country. */
    public String getDefaultCity() {
        return defaultCity;
    }

    public void setDefaultCity(String defaultCity) {
        this.defaultCity = defaultCity == null ? "" : defaultCity;
    }

    /** A tap on the map first closes the soft keyboard when it is open. */
    public void handleMapClick(LatLng latLng) {
        if (inputMethodState != 0) {
            hideSoftInput();
        }
    }

    public void handlePoiClick(Poi poi) {
        if (poi != null && MapControlHelper.isValidLatLng(poi.getCoordinate())) {
            fragment.animateToLocation(poi.getCoordinate());
        }
    }

    public void handleMapLongClick(LatLng latLng) {
        if (MapControlHelper.isValidLatLng(latLng)) {
            fragment.animateToLocation(latLng);
        }
    }

    /** Moves to the marker, shows its info window and selects its row in the POI list. */
    public void handleMarkerClick(Marker marker) {
        if (marker == null) {
            return;
        }
        marker.showInfoWindow();
        if (MapControlHelper.isValidLatLng(marker.getPosition())) {
            fragment.animateToLocation(marker.getPosition());
        }
        Object tag = marker.getObject();
        if (adapter != null && tag instanceof MarkerInfo) {
            adapter.selectExclusively((MarkerInfo) tag);
            adapter.notifyDataSetChanged();
        }
    }

    public void updateCenter(LatLng latLng) {
        center = latLng;
    }

    public LatLng getCenter() {
        return center;
    }

    /** Moves the search overlays to the new map centre. */
    public void refreshPoiOverlays() {
        MapControlHelper.updateMarkerPositions(fragment.secondaryMarkers, center);
    }

    /** The camera came to rest: the list shows its results again if a search was running. */
    public void onCameraSettled() {
        if (adapter != null && !adapter.isBackupEmpty() && adapter.isKeywordEmpty()) {
            adapter.restoreItems();
        }
    }

    /** The soft keyboard's state (0 hidden); the POI list is scrolled to its top while it shows. */
    public void notifyInputMethodState(int state) {
        inputMethodState = state;
        if (state != 0 && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void updateResponsive(ResponsiveConfig config) {
        responsiveConfig = config;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ResponsiveConfig getResponsiveConfig() {
        return responsiveConfig;
    }

    public List<MarkerInfo> getItems() {
        return adapter == null ? null : adapter.getItems();
    }

    public void release() {
        if (adapter != null) {
            adapter.clearAll();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        adapter = null;
        recyclerView = null;
        blankView = null;
        poiSearchView = null;
    }

    private void hideSoftInput() {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
