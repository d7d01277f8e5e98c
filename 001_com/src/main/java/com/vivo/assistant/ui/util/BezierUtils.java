package com.vivo.assistant.ui.util;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * Paths for PathInterpolator curves.
 */
public class BezierUtils {

    /**
     * A cubic bezier from (0, 0) to (1, 1) with the two given control points, the same curve as a
     * cubic-bezier(x1, y1, x2, y2) easing.
     */
    public static Path createCubicPath(PointF control1, PointF control2) {
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.cubicTo(control1.x, control1.y, control2.x, control2.y, 1f, 1f);
        return path;
    }
}
