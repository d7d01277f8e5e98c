package gradient;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Shader;

import util.ColorBlender;

/**
 * A bright band sweeping down (or, reversed, up) over text of the given colour: the text colour,
 * a band lightened towards white by alpha, then the text colour again. The band is size[1] px
 * long across a size[0] px wide area; setProgress (0..1) moves it from start to end (in band
 * lengths) and setOffset shifts the whole sweep.
 */
public class AnimatedGradientShader extends BitmapShader {
    private static final int STEPS = 256;
    private final Matrix matrix = new Matrix();
    private final float length;
    private final float start;
    private final float end;
    private final boolean reverse;
    private float progress;
    private float offset;

    public AnimatedGradientShader(float[] size, float start, float end, int textColor, float alpha, boolean reverse) {
        super(createBand(textColor, alpha), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.length = size != null && size.length > 1 && size[1] > 0 ? size[1] : STEPS;
        this.start = start;
        this.end = end;
        this.reverse = reverse;
        update();
    }

    /** A one pixel wide column: text colour at both ends, lightened in the middle. */
    private static Bitmap createBand(int textColor, float alpha) {
        int light = ColorBlender.blend(textColor, 0xFFFFFFFF, Math.max(0f, Math.min(1f, alpha)) * 0.6f);
        int[] pixels = new int[STEPS];
        for (int i = 0; i < STEPS; i++) {
            float t = (float) i / (STEPS - 1);
            float weight = 1f - Math.abs(t - 0.5f) * 2f;
            pixels[i] = ColorBlender.blend(textColor, light, weight);
        }
        Bitmap bitmap = Bitmap.createBitmap(1, STEPS, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 1, 0, 0, 1, STEPS);
        return bitmap;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        update();
    }

    public void setOffset(float offset) {
        this.offset = offset;
        update();
    }

    private void update() {
        float p = reverse ? 1f - progress : progress;
        float position = (start + (end - start) * p) * length + offset;
        matrix.setScale(1f, length / STEPS);
        matrix.postTranslate(0f, position);
        setLocalMatrix(matrix);
    }
}
