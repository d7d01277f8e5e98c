package com.vivo.assistant.services.scene.sport.view;

import android.graphics.Path;
import android.graphics.PointF;

public final class BezierUtil {

    private BezierUtil() {
    }

    /**
     * Builds an easing curve for PathInterpolator, from (0, 0) to (1, 1). The points are taken
     * three at a time as cubic segments (two control points and an end point); the last segment
     * ends at (1, 1), so two points give one cubic curve, e.g. (0.2, 0) and (0.1, 1), and five
     * give two.
     */
    public static Path buildPath(PointF... points) {
        Path path = new Path();
        path.moveTo(0f, 0f);
        int count = points == null ? 0 : points.length;
        int i = 0;
        while (count - i >= 3) {
            path.cubicTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y,
                    points[i + 2].x, points[i + 2].y);
            i += 3;
        }
        if (count - i == 2) {
            path.cubicTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, 1f, 1f);
        } else if (count - i == 1) {
            path.quadTo(points[i].x, points[i].y, 1f, 1f);
        } else if (count == 0 || points[count - 1].x != 1f || points[count - 1].y != 1f) {
            path.lineTo(1f, 1f);
        }
        return path;
    }
}
