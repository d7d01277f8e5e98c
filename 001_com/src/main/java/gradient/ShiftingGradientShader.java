package gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * A linear gradient that can be moved along its own axis: withProgress(p) gives the gradient
 * moved by p times its length (p = 1 moves it one whole length on).
 */
public class ShiftingGradientShader extends LinearGradient {
    private final float x0;
    private final float y0;
    private final float x1;
    private final float y1;
    private final int[] colors;
    private final float[] positions;
    private final Shader.TileMode tileMode;
    private float lastProgress = 0f;
    private Shader lastShader = this;

    public ShiftingGradientShader(float x0, float y0, float x1, float y1, int[] colors, float[] positions,
            Shader.TileMode tileMode) {
        super(x0, y0, x1, y1, colors, positions, tileMode);
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        this.colors = colors.clone();
        this.positions = positions == null ? null : positions.clone();
        this.tileMode = tileMode;
    }

    /** The gradient moved by progress lengths along its axis; the same object again for the same progress. */
    public Shader withProgress(float progress) {
        if (progress == 0f) {
            return this;
        }
        if (progress != lastProgress) {
            float dx = (x1 - x0) * progress;
            float dy = (y1 - y0) * progress;
            lastShader = new LinearGradient(x0 + dx, y0 + dy, x1 + dx, y1 + dy, colors, positions, tileMode);
            lastProgress = progress;
        }
        return lastShader;
    }
}
