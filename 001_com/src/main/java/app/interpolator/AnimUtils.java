/*
 * Holds a shared default interpolator and an int lerp; e.g. lerp(10, 20, 0.25f) is 10 + round(2.5)
 * = 13.
 */
package app.interpolator;

import android.animation.TimeInterpolator;

public class AnimUtils {

    public static final TimeInterpolator defaultInterpolator = new DefaultInterpolator();

    //Linear interpolation between two int values
    public static int lerp(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }

}
