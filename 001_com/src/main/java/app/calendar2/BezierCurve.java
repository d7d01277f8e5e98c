/*
 * Builds an android Path that approximates a Bezier curve running from (0,0) to (1,1), with the
 * caller's points as inner control points. makePath wraps the points with those two endpoints,
 * sampleCurve evaluates the curve at t steps of 0.001 through the recursive interpolateX and
 * interpolateY, and the samples are joined with straight line segments.
 */
package app.calendar2;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

public class BezierCurve {
    public static ArrayList<PointF> sampleCurve(ArrayList<PointF> controlPoints) {
        // n is the curve degree. makePath always adds two endpoints, so n is at least 1, which is
        // the base case of the recursion.
        int n = controlPoints.size() - 1;
        ArrayList<PointF> samples = new ArrayList<>();
        // The float sum of 0.001 steps gives about a thousand samples, and rounding can leave the
        // last t just short of 1; makePath ends with an explicit lineTo(1, 1).
        for (float t = 0.0f; t <= 1.0f; t += 0.001f) {
            samples.add(new PointF(interpolateX(n, 0, t, controlPoints), interpolateY(n, 0, t, controlPoints)));
        }
        return samples;
    }

    public static Path makePath(PointF... points) {
        ArrayList<PointF> controlPoints = new ArrayList<>();
        Path path = new Path();
        controlPoints.add(new PointF(0.0f, 0.0f));
        for (PointF point : points) {
            controlPoints.add(point);
        }
        controlPoints.add(new PointF(1.0f, 1.0f));
        ArrayList<PointF> samples = sampleCurve(controlPoints);
        path.reset();
        path.moveTo(0.0f, 0.0f);
        Iterator it = samples.iterator();
        while (it.hasNext()) {
            PointF tmp = (PointF) it.next();
            path.lineTo(tmp.x, tmp.y);
        }
        path.lineTo(1.0f, 1.0f);
        return path;
    }

    // Recursive de Casteljau evaluation of the y coordinate
    public static float interpolateY(int i, int j, float t, ArrayList<PointF> controlPoints) {
        // i is the remaining degree and j the first control point used. Each level blends two
        // lower-degree results, so one sample costs about 2^n calls. With i = 1, y values 0 and 1
        // and t = 0.5, the result is 0.5.
        return i == 1 ? (((PointF) controlPoints.get(j)).y * (1.0f - t)) + (((PointF) controlPoints.get(j + 1)).y * t) : (interpolateY(i - 1, j, t, controlPoints) * (1.0f - t)) + (interpolateY(i - 1, j + 1, t, controlPoints) * t);
    }

    // Recursive de Casteljau evaluation of the x coordinate
    public static float interpolateX(int i, int j, float t, ArrayList<PointF> controlPoints) {
        return i == 1 ? (((PointF) controlPoints.get(j)).x * (1.0f - t)) + (((PointF) controlPoints.get(j + 1)).x * t) : (interpolateX(i - 1, j, t, controlPoints) * (1.0f - t)) + (interpolateX(i - 1, j + 1, t, controlPoints) * t);
    }
}
