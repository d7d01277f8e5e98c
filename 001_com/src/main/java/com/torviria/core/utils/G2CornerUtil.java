package com.torviria.core.utils;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded rectangles with G2 (curvature-continuous) corners: each corner curve starts a little
 * before the tangent point of a circular corner of the same radius and blends into the edge
 * without the visible kink of a circular arc.
 */
public class G2CornerUtil {

    /** How far before a circular corner's tangent point the smooth corner begins, as a share of the radius. */
    private static final float CORNER_EXTENT = 1.28f;
    /** Where the two control points of the corner curve sit, as a share of the radius from the corner. */
    private static final float CONTROL_OFFSET = 0.28f;

    private G2CornerUtil() {
    }

    /** Radii array (x, y per corner, clockwise from top-left) with the chosen corners rounded. */
    public static float[] getRoundRectRadiiCW(float radius, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        float lt = leftTop ? radius : 0f;
        float rt = rightTop ? radius : 0f;
        float rb = rightBottom ? radius : 0f;
        float lb = leftBottom ? radius : 0f;
        return new float[]{lt, lt, rt, rt, rb, rb, lb, lb};
    }

    public static Path getG2RoundConerPath(int width, int height, float radius) {
        return getG2RoundConerPath(0f, 0f, width, height, radius, true, true, true, true);
    }

    public static Path getG2RoundConerPath(float left, float top, float right, float bottom, float radius) {
        return getG2RoundConerPath(left, top, right, bottom, radius, true, true, true, true);
    }

    public static Path getG2RoundConerPath(float left, float top, float right, float bottom, float radius,
                                           boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        return getG2RoundRectPath(left, top, right, bottom, getRoundRectRadiiCW(radius, leftTop, rightTop, rightBottom, leftBottom));
    }

    /**
     * The G2 outline of the rectangle. radii holds x and y radius for each corner, clockwise from
     * the top-left, as Path.addRoundRect takes them.
     */
    public static Path getG2RoundRectPath(float left, float top, float right, float bottom, float[] radii) {
        Path path = new Path();
        float width = right - left;
        float height = bottom - top;
        if (width <= 0 || height <= 0) {
            return path;
        }
        float[] r = new float[8];
        for (int i = 0; i < 8; i++) {
            float value = radii != null && i < radii.length ? Math.max(0f, radii[i]) : 0f;
            // The corner curve takes CORNER_EXTENT times the radius along each edge: keep it within half a side.
            float limit = (i % 2 == 0 ? width : height) / 2f / CORNER_EXTENT;
            r[i] = Math.min(value, limit);
        }
        // top-left
        path.moveTo(left, top + r[1] * CORNER_EXTENT);
        cornerTo(path, left, top + r[1] * CORNER_EXTENT, left, top, left + r[0] * CORNER_EXTENT, top, r[0], r[1]);
        path.lineTo(right - r[2] * CORNER_EXTENT, top);
        // top-right
        cornerTo(path, right - r[2] * CORNER_EXTENT, top, right, top, right, top + r[3] * CORNER_EXTENT, r[2], r[3]);
        path.lineTo(right, bottom - r[5] * CORNER_EXTENT);
        // bottom-right
        cornerTo(path, right, bottom - r[5] * CORNER_EXTENT, right, bottom, right - r[4] * CORNER_EXTENT, bottom, r[4], r[5]);
        path.lineTo(left + r[6] * CORNER_EXTENT, bottom);
        // bottom-left
        cornerTo(path, left + r[6] * CORNER_EXTENT, bottom, left, bottom, left, bottom - r[7] * CORNER_EXTENT, r[6], r[7]);
        path.close();
        return path;
    }

    /** One corner from (x0, y0) to (x1, y1) around the corner point (cx, cy); a zero radius gives a square corner. */
    private static void cornerTo(Path path, float x0, float y0, float cx, float cy, float x1, float y1,
                                 float rx, float ry) {
        if (rx <= 0 || ry <= 0) {
            path.lineTo(cx, cy);
            path.lineTo(x1, y1);
            return;
        }
        float c1x = x0 + (cx - x0) * (1f - CONTROL_OFFSET / CORNER_EXTENT);
        float c1y = y0 + (cy - y0) * (1f - CONTROL_OFFSET / CORNER_EXTENT);
        float c2x = x1 + (cx - x1) * (1f - CONTROL_OFFSET / CORNER_EXTENT);
        float c2y = y1 + (cy - y1) * (1f - CONTROL_OFFSET / CORNER_EXTENT);
        path.cubicTo(c1x, c1y, c2x, c2y, x1, y1);
    }

    public static void canvasDrawG2RoundRect(Canvas canvas, float left, float top, float right, float bottom,
                                             float rx, float ry, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        canvas.drawPath(getG2RoundRectPath(left, top, right, bottom, new float[]{rx, ry, rx, ry, rx, ry, rx, ry}), paint);
    }

    public static void canvasDrawG2RoundRectRadii(Canvas canvas, float left, float top, float right, float bottom,
                                                  float[] radii, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        canvas.drawPath(getG2RoundRectPath(left, top, right, bottom, radii), paint);
    }

    /** Clips the canvas to the path, which callers build with rounded corners. */
    public static void canvasClipG2Path(Canvas canvas, Path path) {
        if (canvas == null || path == null) {
            return;
        }
        canvas.clipPath(path);
    }

    /**
     * Sets the outline to the G2 rounded rectangle. Outlines of any path clip only from Android 13;
     * before that a plain rounded rectangle is used.
     */
    public static void setOutLineG2RoundRect(Outline outline, int left, int top, int right, int bottom, float radius, View view) {
        if (outline == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33 && radius > 0) {
            outline.setPath(getG2RoundConerPath(left, top, right, bottom, radius));
        } else {
            outline.setRoundRect(left, top, right, bottom, radius);
        }
    }

    public static void setViewOutLineG2RoundRect(View view, float radius) {
        setViewG2Corner(view, radius);
    }

    public static void setViewG2Corner(View view, int radius) {
        setViewG2Corner(view, (float) radius);
    }

    public static void setViewG2Corner(View view, float radius) {
        setViewG2Corner(view, radius, true, true, true, true);
    }

    /** Clips the view to a rectangle whose chosen corners (clockwise from top-left) are G2 rounded. */
    public static void setViewG2Corner(View view, final float radius, final boolean leftTop, final boolean rightTop,
                                       final boolean rightBottom, final boolean leftBottom) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int width = v.getWidth();
                int height = v.getHeight();
                if (leftTop && rightTop && rightBottom && leftBottom) {
                    setOutLineG2RoundRect(outline, 0, 0, width, height, radius, v);
                } else if (Build.VERSION.SDK_INT >= 33 && radius > 0) {
                    outline.setPath(getG2RoundConerPath(0f, 0f, width, height, radius, leftTop, rightTop, rightBottom, leftBottom));
                } else {
                    // A plain rounded rectangle reaching past the square side hides its corners there.
                    int extra = Math.round(radius);
                    int top = leftTop || rightTop ? 0 : -extra;
                    int bottom = leftBottom || rightBottom ? height : height + extra;
                    outline.setRoundRect(0, top, width, bottom, radius);
                }
            }
        });
        view.setClipToOutline(radius > 0);
        view.invalidateOutline();
    }
}
