// Stand-in for the map vendor's SDK class (com.amap.api, not served): a marker on the map (kept as state; the plain map view draws none).
package com.amap.api.maps.model;

public class Marker {

    private LatLng position;
    private String title;
    private Object object;
    private boolean visible = true;
    private boolean removed;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private boolean infoWindowShown;

    public void showInfoWindow() {
        infoWindowShown = isVisible();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown && isVisible();
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Frees what the marker holds; it is also taken off the map. */
    public void destroy() {
        removed = true;
        object = null;
    }
}
