/*
 * A builder in which each setter stores one value and returns this, so calls can be chained.
 * getOverlay copies every stored value into a new TraceOverlay. If points was never called, the
 * overlay gets an empty list, because TraceOverlay.setPoints turns null into one.
 */
package com.baidu.mapcom.map.track;

import com.baidu.mapcom.model.LatLng;

import java.util.List;

/**
 * Options a trace overlay is built from.
 */
public class TraceOptions {

    private List<LatLng> points;
    private int color = 0xAA0000FF;
    private int width = 14;
    private int animationTime;
    private boolean thined;
    private boolean smoothed;

    public TraceOptions points(List<LatLng> points) {
        // Rejects null and one-point lists at the builder, so two points is the smallest accepted
        // trace.
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("trace needs at least two points");
        }
        this.points = points;
        return this;
    }

    public TraceOptions color(int color) {
        this.color = color;
        return this;
    }

    public TraceOptions width(int width) {
        this.width = width;
        return this;
    }

    public TraceOptions animationTime(int ms) {
        // Negative times are clamped, so -500 becomes 0.
        this.animationTime = Math.max(0, ms);
        return this;
    }

    public TraceOptions setTrackThined(boolean thined) {
        this.thined = thined;
        return this;
    }

    public TraceOptions setTrackSmoothed(boolean smoothed) {
        this.smoothed = smoothed;
        return this;
    }

    public TraceOverlay getOverlay() {
        // The new overlay has no listener yet, so the update() calls made by the setters below
        // reach nothing.
        TraceOverlay overlay = new TraceOverlay();
        overlay.setPoints(points);
        overlay.setColor(color);
        overlay.setWidth(width);
        overlay.setAnimationTime(animationTime);
        overlay.setThined(thined);
        overlay.setSmoothed(smoothed);
        return overlay;
    }
}
