package animation;

/**
 * An EaseInterpolator that runs over BASE_DURATION ms and ends early once the eased value is
 * within the tolerance of its end value; getDuration gives that length in ms.
 */
public class EaseAnimator extends EaseInterpolator {
    public static final float BASE_DURATION = 750f;
    private static final int STEPS = 1000;
    private float tolerance = 0.001f;

    public EaseAnimator(float from, float to, float x1, float y1, float x2) {
        super(from, to, x1, y1, x2);
    }

    public void setTolerance(float tolerance) {
        this.tolerance = Math.max(0f, tolerance);
    }

    public float getTolerance() {
        return tolerance;
    }

    /** Time in ms until the value stays within the tolerance (relative to the range) of its end. */
    public float getDuration() {
        int settled = STEPS;
        for (int i = STEPS; i >= 0; i--) {
            float remaining = Math.abs(1f - getProgress((float) i / STEPS));
            if (remaining > tolerance) {
                break;
            }
            settled = i;
        }
        return BASE_DURATION * settled / STEPS;
    }
}
