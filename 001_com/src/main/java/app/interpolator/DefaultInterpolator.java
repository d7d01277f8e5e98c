package app.interpolator;

import android.view.animation.PathInterpolator;

/**
 * The standard motion curve (cubic bezier 0.4, 0, 0.2, 1), precomputed into 201 evenly spaced
 * samples so each frame is a table lookup.
 */
public class DefaultInterpolator extends TableInterpolator {
    private static final int SAMPLE_COUNT = 201;

    public DefaultInterpolator() {
        super(sampleCurve());
    }

    private static float[] sampleCurve() {
        PathInterpolator curve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
        float[] values = new float[SAMPLE_COUNT];
        for (int i = 0; i < SAMPLE_COUNT; i++) {
            values[i] = curve.getInterpolation(i / (float) (SAMPLE_COUNT - 1));
        }
        return values;
    }
}
