package androidx.recyclerview.widget;

/**
 * A snap helper that scrolls with its own interpolator and can tell that interpolator's speed.
 */
public interface IVivoHelper {

    /** The current speed of the snap scroll, in pixels per second. */
    float getVPInterpolatorVel();
}
