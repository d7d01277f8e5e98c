/*
 * Holds a polyline's points and turns them lazily into the flat vertex array that the base class
 * formats. setPoints replaces the list and marks it dirty; getData rebuilds the vertex array only
 * while dirty, then returns toDataString for the shape type. Every read and write of the list
 * locks on the list itself, so a rebuild never sees a half-replaced list.
 */
package com.baidu.mapcomnaplatform.comapi.map;

import com.baidu.mapcomplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a polyline on map.
 */
public class PolylineGeometry extends Geometry {

    private List<GeoPoint> points = new ArrayList<>();

    public PolylineGeometry(GeometryStyle style) {
        super(style);
        this.shapeType = 0;
        this.precision = 2;
    }

    /**
     * Seeds both corners with the first point, then widens them point by point; points (lat 1, lon
     * 5) and (lat 3, lon 2) give min lat 1 lon 2 and max lat 3 lon 5. Fewer than two points
     * returns false and leaves the bounds as they were.
     */
    private boolean updateBounds() {
        synchronized (points) {
            if (points.size() < 2) {
                return false;
            }

            minBound.setLatitude(points.get(0).getLatitude());
            minBound.setLongitude(points.get(0).getLongitude());
            maxBound.setLatitude(points.get(0).getLatitude());
            maxBound.setLongitude(points.get(0).getLongitude());

            for (GeoPoint point : points) {
                if (minBound.getLatitude() >= point.getLatitude()) {
                    minBound.setLatitude(point.getLatitude());
                }
                if (minBound.getLongitude() >= point.getLongitude()) {
                    minBound.setLongitude(point.getLongitude());
                }
                if (maxBound.getLatitude() <= point.getLatitude()) {
                    maxBound.setLatitude(point.getLatitude());
                }
                if (maxBound.getLongitude() <= point.getLongitude()) {
                    maxBound.setLongitude(point.getLongitude());
                }
            }
            return true;
        }
    }

    public void setPoints(List<GeoPoint> geoPoints) {
        if (geoPoints == null) {
            throw new IllegalArgumentException("points list can not be null!");
        }
        // Both checks run before locking, so a rejected list leaves the current points and dirty
        // flag untouched.
        if (geoPoints.size() < 2) {
            throw new IllegalArgumentException("points count can not be less than two!");
        }

        synchronized (points) {
            points.clear();
            points.addAll(geoPoints);

            dirty = true;
        }
    }

    @Override
    public String getData() {
        synchronized (points) {
            if (dirty) {
                // A failed build leaves dirty set, so the next call retries.
                dirty = !buildVertexData();
            }

            return toDataString(shapeType);
        }
    }

    public void setStyle(GeometryStyle style) {
        this.style = style;
    }

    private boolean buildVertexData() {
        synchronized (points) {
            if (points.size() < 2) {
                return false;
            }

            int n = points.size();
            // Layout: four bound values, the constant 2.0 at index 4, then the first point as
            // absolute lon and lat and each later point as deltas; three points need 2*3+5 = 11
            // slots, the last written at index 10.
            vertexData = new double[points.size() * 2 + 5];
            if (updateBounds()) {
                vertexData[0] = minBound.getLongitude();
                vertexData[1] = minBound.getLatitude();
                vertexData[2] = maxBound.getLongitude();
                vertexData[3] = maxBound.getLatitude();
            }

            vertexData[4] = 2.0;
            vertexData[5] = points.get(0).getLongitude();
            vertexData[6] = points.get(0).getLatitude();
            // following points are stored as deltas to their predecessor
            for (int i = 1; i < n; i++) {
                // Longitudes 10, 12, 11 are stored as 10, 2, -1 at indices 5, 7, 9.
                vertexData[5 + i * 2] = points.get(i).getLongitude() - points.get(i - 1).getLongitude();
                vertexData[6 + i * 2] = points.get(i).getLatitude() - points.get(i - 1).getLatitude();
            }
            return true;
        }
    }

}
