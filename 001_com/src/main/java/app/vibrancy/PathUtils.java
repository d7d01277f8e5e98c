package app.vibrancy;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Path helpers for the highlight border mesh.
 */
public final class PathUtils {
    // Distance between two samples along the path, in pixels.
    private static final float SAMPLE_STEP = 2.0f;

    private PathUtils() {
    }

    /**
     * Points along every contour of the path, SAMPLE_STEP apart, each contour ending with its end
     * point. An empty path gives an empty list.
     */
    public static ArrayList<PointF> samplePoints(Path path) {
        ArrayList<PointF> points = new ArrayList<>();
        if (path == null) {
            return points;
        }
        PathMeasure measure = new PathMeasure(path, false);
        float[] pos = new float[2];
        do {
            float length = measure.getLength();
            if (length <= 0f) {
                continue;
            }
            for (float distance = 0f; distance < length; distance += SAMPLE_STEP) {
                if (measure.getPosTan(distance, pos, null)) {
                    points.add(new PointF(pos[0], pos[1]));
                }
            }
            if (measure.getPosTan(length, pos, null)) {
                points.add(new PointF(pos[0], pos[1]));
            }
        } while (measure.nextContour());
        return points;
    }
}
