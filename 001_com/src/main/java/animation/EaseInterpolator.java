package animation;

import android.view.animation.PathInterpolator;

/**
 * Eases a value from one number to another along the cubic Bézier curve (x1, y1), (x2, 1):
 * getInterpolation(fraction) gives the value at that fraction (0..1) of the way.
 */
public class EaseInterpolator {
    public final float from;
    public final float to;
    private final PathInterpolator curve;

    public EaseInterpolator(float from, float to, float x1, float y1, float x2) {
        this.from = from;
        this.to = to;
        this.curve = new PathInterpolator(clamp(x1), y1, clamp(x2), 1f);
    }

    private static float clamp(float x) {
        return Math.max(0f, Math.min(1f, x));
    }

    /** Share (0..1 along the curve) of the way from "from" to "to" at the fraction. */
    public float getProgress(float fraction) {
        return curve.getInterpolation(clamp(fraction));
    }

    public float getInterpolation(float fraction) {
        return from + (to - from) * getProgress(fraction);
    }
}
