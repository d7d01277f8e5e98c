/*
 * Draws a rounded rectangle that is filled and optionally stroked. Each draw fills the path built
 * from the bounds and the shared radii array. Then, if the stroke has a width and a visible color,
 * it strokes a second path inset by half the stroke width and clipped to the bounds. Both colors
 * are read from their state lists at the current state, and their alpha is scaled by an alpha-plus
 * factor and by the drawable alpha. Setters store the value and invalidate, and a state change
 * redraws only when a color list is stateful.
 */
package com.torviria.core.utils;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle with a solid fill and an optional stroke, both given as color state lists.
 * The alpha factors (solid and stroke "alpha plus") scale the colors' own alpha; the hide-stroke
 * flag leaves out the stroke on chosen sides (1 left, 2 right, 4 top, 8 bottom).
 */
public class VRoundedCornerDrawable extends Drawable {

    /**
     * Bits of the hide-stroke flag, which may be combined; for example, 5 (1 | 4) hides the left
     * and top sides.
     */
    public static final int HIDE_STROKE_LEFT = 1;
    public static final int HIDE_STROKE_RIGHT = 2;
    public static final int HIDE_STROKE_TOP = 4;
    public static final int HIDE_STROKE_BOTTOM = 8;

    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle reused by every draw: it is set to the bounds, then inset and stretched
     * for the stroke.
     */
    private final RectF rect = new RectF();
    /** x and y radius of each corner, clockwise from the top-left. */
    private final float[] radii = new float[8];
    private ColorStateList solidColor = ColorStateList.valueOf(Color.TRANSPARENT);
    private ColorStateList strokeColor = ColorStateList.valueOf(Color.TRANSPARENT);
    /**
     * Stroke width in px; setStroke keeps it at 0 or more, and 0 skips the stroke entirely.
     */
    private int strokeWidth;
    /**
     * The setters clamp these factors to 0..1, and colorFor multiplies them into the color's own
     * alpha.
     */
    private float solidAlphaPlus = 1f;
    private float strokeAlphaPlus = 1f;
    private int hideStrokeFlag;
    /**
     * When true, buildPath takes its path from G2CornerUtil instead of Path.addRoundRect.
     */
    private boolean drawG2RoundRectRadii;
    /**
     * Drawable alpha, applied to both fills through colorFor rather than through the paints, and
     * to the outline.
     */
    private int alpha = 255;

    public VRoundedCornerDrawable() {
        solidPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public VRoundedCornerDrawable(float radius, int color) {
        this();
        setRadius(radius);
        setColor(color);
    }

    public VRoundedCornerDrawable(float radius, int solidColor, int strokeColor, int strokeWidth) {
        this(radius, solidColor);
        setStroke(strokeWidth, ColorStateList.valueOf(strokeColor));
    }

    public void setRadius(float radius) {
        setCornerRadii(radius, radius, radius, radius);
    }

    /** Radii of the four corners, clockwise from the top-left. */
    public void setCornerRadii(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // Each corner gets the same x and y radius, so every corner is a circular arc.
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidateSelf();
    }

    public float getRadius() {
        // Reports the top-left radius only; draw and getOutline use it as the single radius even
        // when the corners differ.
        return radii[0];
    }

    public float[] getCornerRadii() {
        // Returns a copy, so a caller can change the drawn radii only through setCornerRadii.
        return radii.clone();
    }

    public void setColor(int color) {
        setColor(ColorStateList.valueOf(color));
    }

    public void setColor(ColorStateList color) {
        // Null falls back to transparent, so colorFor and isStateful never see a null list.
        solidColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        invalidateSelf();
    }

    public ColorStateList getSolidColor() {
        return solidColor;
    }

    public void setStroke(int width, int color) {
        setStroke(width, ColorStateList.valueOf(color));
    }

    public void setStroke(int width, ColorStateList color) {
        // Negative widths become 0, which turns the stroke off.
        strokeWidth = Math.max(0, width);
        strokeColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        invalidateSelf();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    public void setSolidAlphaPlus(float alphaPlus) {
        // Clamped to 0..1; for example, 1.5 becomes 1 and -0.2 becomes 0.
        solidAlphaPlus = Math.max(0f, Math.min(1f, alphaPlus));
        invalidateSelf();
    }

    public float getSolidAlphaPlus() {
        return solidAlphaPlus;
    }

    public void setStrokeAlphaPlus(float alphaPlus) {
        strokeAlphaPlus = Math.max(0f, Math.min(1f, alphaPlus));
        invalidateSelf();
    }

    public float getStrokeAlphaPlus() {
        return strokeAlphaPlus;
    }

    public void setHideStrokeFlag(int flag) {
        // Stored as given; draw reads only the bits 1, 2, 4 and 8.
        hideStrokeFlag = flag;
        invalidateSelf();
    }

    public int getHideStrokeFlag() {
        return hideStrokeFlag;
    }

    public void setDrawG2RoundRectRadii(boolean drawG2) {
        drawG2RoundRectRadii = drawG2;
        invalidateSelf();
    }

    public boolean isDrawG2RoundRectRadii() {
        return drawG2RoundRectRadii;
    }

    private int colorFor(ColorStateList list, float alphaPlus) {
        // Uses the list's default color when no entry matches the current state.
        int color = list.getColorForState(getState(), list.getDefaultColor());
        // Example: color alpha 200, factor 0.5 and drawable alpha 255 give round(200 * 0.5 * 1) =
        // 100; with drawable alpha 128 the result is round(200 * 0.5 * 128 / 255) = 50.
        int a = Math.round(Color.alpha(color) * alphaPlus * alpha / 255f);
        // Keeps the RGB bits and replaces the top byte with the alpha clamped to 0..255.
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, a)) << 24);
    }

    private Path buildPath(RectF bounds) {
        if (drawG2RoundRectRadii) {
            return G2CornerUtil.getG2RoundRectPath(bounds.left, bounds.top, bounds.right, bounds.bottom, radii);
        }
        Path path = new Path();
        path.addRoundRect(bounds, radii, Path.Direction.CW);
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds draw nothing, not even the fill.
        if (bounds.isEmpty()) {
            return;
        }
        rect.set(bounds);
        // The fill is drawn even when its color works out fully transparent.
        solidPaint.setColor(colorFor(solidColor, solidAlphaPlus));
        canvas.drawPath(buildPath(rect), solidPaint);
        if (strokeWidth <= 0) {
            return;
        }
        int color = colorFor(strokeColor, strokeAlphaPlus);
        // A stroke whose alpha works out to 0 is skipped, so no second path is built.
        if (Color.alpha(color) == 0) {
            return;
        }
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(strokeWidth);
        // A stroke is centered on its path, so insetting by half the width keeps it inside the
        // bounds; for example, width 4 on 0..100 strokes a path at 2..98 that covers 0..100.
        float half = strokeWidth / 2f;
        rect.inset(half, half);
        // Hidden sides are pushed out of the bounds, then cut away by the clip.
        float out = strokeWidth + getRadius();
        // Moving a side by the width plus the radius puts that side and its corner arcs past the
        // clip; for example, width 2 and radius 10 move it 12 px.
        if ((hideStrokeFlag & HIDE_STROKE_LEFT) != 0) {
            rect.left -= out;
        }
        if ((hideStrokeFlag & HIDE_STROKE_RIGHT) != 0) {
            rect.right += out;
        }
        if ((hideStrokeFlag & HIDE_STROKE_TOP) != 0) {
            rect.top -= out;
        }
        if ((hideStrokeFlag & HIDE_STROKE_BOTTOM) != 0) {
            rect.bottom += out;
        }
        // The clip is saved and restored so that it does not limit later drawing on the canvas.
        int save = canvas.save();
        canvas.clipRect(bounds);
        canvas.drawPath(buildPath(rect), strokePaint);
        canvas.restoreToCount(save);
    }

    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        // The outline uses the top-left radius for all corners and ignores the G2 flag.
        outline.setRoundRect(bounds, getRadius());
        outline.setAlpha(alpha / 255f);
    }

    @Override
    public boolean isStateful() {
        // True when either color list has state entries; the framework then calls onStateChange.
        return solidColor.isStateful() || strokeColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Colors are read from getState at draw time, so invalidating is all a state change needs;
        // returning true reports that the look changed.
        if (isStateful()) {
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        // Not clamped here; colorFor clamps the alpha that results.
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        solidPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
