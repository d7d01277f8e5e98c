/*
 * Interpolates linearly within a table of samples evenly spaced over 0 to 1, clamping input to
 * exactly 0 and 1.
 */
package app.interpolator;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // E.g. values {0, 0.5, 1} and input 0.75 give position 1, weight 0.5 and result 0.75; the
        // min keeps position+1 inside the table.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
