package lighteffect;

import android.animation.ValueAnimator;
import android.os.Looper;

/**
 * On a non-square outline the lit arc must open wider where the outline is nearer the center to
 * cover the same length of it. For a light angle (degrees, clockwise on screen) this finds the
 * arc, in degrees on each side of it, that covers a quarter of the rectangle's perimeter, and
 * moves the listener's arc there over a short animation.
 */
public class RotateAnimator {
    private static final long DURATION = 300;
    private static final float STEP = 0.5f;

    public interface Listener {
        void onRotate(float rotateL, float rotateR);
    }

    public final float halfWidth;
    public final float halfHeight;
    public final Listener listener;
    public float currentL = -1f;
    public float currentR = -1f;
    public ValueAnimator animator;

    public RotateAnimator(int width, int height, float angle, Listener listener) {
        this.halfWidth = Math.max(1, width) / 2f;
        this.halfHeight = Math.max(1, height) / 2f;
        this.listener = listener;
        setAngle(angle);
    }

    public void setAngle(float angle) {
        float targetL = arcFor(angle, -1);
        float targetR = arcFor(angle, 1);
        if (animator != null) {
            animator.cancel();
        }
        if (currentL < 0 || Looper.myLooper() == null) {
            apply(targetL, targetR);
            return;
        }
        float fromL = currentL;
        float fromR = currentR;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            apply(fromL + (targetL - fromL) * t, fromR + (targetR - fromR) * t);
        });
        animator.start();
    }

    public final void apply(float rotateL, float rotateR) {
        currentL = rotateL;
        currentR = rotateR;
        listener.onRotate(rotateL, rotateR);
    }

    /**
     * Degrees walked from the angle (direction -1 or 1) until the outline length passed reaches a
     * quarter of the perimeter.
     */
    public final float arcFor(float angle, int direction) {
        float quarter = (halfWidth + halfHeight);
        float walked = 0f;
        float[] last = hit(angle);
        float degrees = 0f;
        while (walked < quarter && degrees < 180f) {
            degrees += STEP;
            float[] point = hit(angle + direction * degrees);
            walked += (float) Math.hypot(point[0] - last[0], point[1] - last[1]);
            last = point;
        }
        return degrees;
    }

    // Where the ray from the center at this angle leaves the rectangle
    public final float[] hit(float angle) {
        double r = Math.toRadians(angle);
        float cos = (float) Math.cos(r);
        float sin = (float) Math.sin(r);
        float t = Math.min(Math.abs(cos) > 1e-6f ? halfWidth / Math.abs(cos) : Float.MAX_VALUE,
                Math.abs(sin) > 1e-6f ? halfHeight / Math.abs(sin) : Float.MAX_VALUE);
        return new float[]{cos * t, sin * t};
    }
}
