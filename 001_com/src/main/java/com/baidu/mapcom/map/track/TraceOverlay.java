/*
 * Holds a trace's shape and look and reports changes to its listener. setPoints, setColor and
 * setWidth store the value and then call update(), while the package-private setters used by
 * TraceOptions only store it. mListener is public and unset at creation, so update, remove and
 * clear do nothing until something assigns it. getLatLngBounds folds the current points through
 * LatLngBounds.Builder.
 */
package com.baidu.mapcom.map.track;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.model.LatLngBounds;
import com.baidu.mapcomplatform.comapi.map.trackinner.TraceOverlayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A trace line on the map: points, colour, width and animation time (ms, 0 for none). Changes
 * made through it reach the map through its manager's listener.
 */
public class TraceOverlay {

    public TraceOverlayListener mListener;

    private List<LatLng> points = new ArrayList<>();
    private int color = 0xAA0000FF;
    private int width = 14;
    private int animationTime;
    private boolean thined;
    private boolean smoothed;

    /**
     * Package-private, so outside code gets instances through TraceOptions.getOverlay.
     */
    TraceOverlay() {
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        // Copies the list, so later edits to the caller's list do not move the trace. getPoints
        // still hands out this internal copy itself.
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        update();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        update();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        update();
    }

    public int getAnimationTime() {
        return animationTime;
    }

    void setAnimationTime(int animationTime) {
        this.animationTime = animationTime;
    }

    public boolean getThined() {
        return thined;
    }

    void setThined(boolean thined) {
        this.thined = thined;
    }

    public boolean getSmoothed() {
        return smoothed;
    }

    void setSmoothed(boolean smoothed) {
        this.smoothed = smoothed;
    }

    /**
     * Null without points.
     */
    public LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The builder skips null entries, so a list holding only nulls also yields null.
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    public void update() {
        if (mListener != null) {
            mListener.onOverlayUpdate(this);
        }
    }

    public void remove() {
        if (mListener != null) {
            mListener.onOverlayRemove(this);
        }
    }

    public void clear() {
        if (mListener != null) {
            mListener.onOverlayClear(this);
        }
    }
}
