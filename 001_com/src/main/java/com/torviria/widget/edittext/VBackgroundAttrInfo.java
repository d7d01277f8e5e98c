/*
 * Immutable snapshot of the values the input field's background is drawn with, built by the
 * delegate's getBackgroundAttrInfo from its current fields; later setter calls on the delegate do
 * not change a snapshot already taken.
 */
package com.torviria.widget.edittext;

import android.content.res.ColorStateList;

/** What the input field's background is drawn with: corner radius, stroke and fill. */
public class VBackgroundAttrInfo {
    /**
     * The stored radius, not the system fillet the delegate draws with while it follows the
     * system.
     */
    private final float radius;
    private final int strokeWidth;
    /**
     * The default of 7 (1|2|4) hides the left, top and right strokes, so only the bottom line
     * shows.
     */
    private final int strokeBoundHideFlag;
    private final ColorStateList solidColors;
    private final ColorStateList strokeColors;

    public VBackgroundAttrInfo(float radius, int strokeWidth, int strokeBoundHideFlag,
            ColorStateList solidColors, ColorStateList strokeColors) {
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeBoundHideFlag = strokeBoundHideFlag;
        this.solidColors = solidColors;
        this.strokeColors = strokeColors;
    }

    public float getRadius() {
        return radius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /** Sides whose stroke is hidden: 1 left, 2 top, 4 right, 8 bottom. */
    public int getStrokeBoundHideFlag() {
        return strokeBoundHideFlag;
    }

    public ColorStateList getSolidColors() {
        return solidColors;
    }

    public ColorStateList getStrokeColors() {
        return strokeColors;
    }
}
