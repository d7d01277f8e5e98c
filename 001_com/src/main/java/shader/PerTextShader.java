package shader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A linear gradient for animated text effects whose colors, ends and offset can change while
 * spans hold it. The gradient is drawn into a one pixel strip that the shader stretches and turns
 * onto the axis from (x0, y0) to (x1, y1); past the ends the end colors continue. An offset moves
 * the gradient along its axis. With rtl the colors run from the end back to the start.
 */
public class PerTextShader extends BitmapShader {
    /** Pixels of the gradient strip. */
    private static final int STRIP_WIDTH = 256;

    private final Bitmap strip;
    private final Canvas stripCanvas;
    private final Paint stripPaint = new Paint();
    private final Matrix matrix = new Matrix();
    private final boolean rtl;
    private int[] colors;
    private float[] positions;
    private float x0;
    private float y0;
    private float x1;
    private float y1;
    private float offset;

    public PerTextShader(float x0, float y0, float x1, float y1, int[] colors, float[] positions) {
        this(x0, y0, x1, y1, colors, positions, false);
    }

    public PerTextShader(float x0, float y0, float x1, float y1, int[] colors, float[] positions, boolean rtl) {
        this(Bitmap.createBitmap(STRIP_WIDTH, 1, Bitmap.Config.ARGB_8888), x0, y0, x1, y1, colors, positions, rtl);
    }

    private PerTextShader(Bitmap strip, float x0, float y0, float x1, float y1, int[] colors, float[] positions,
                          boolean rtl) {
        super(strip, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.strip = strip;
        this.stripCanvas = new Canvas(strip);
        this.rtl = rtl;
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        this.positions = positions;
        this.colors = colors;
        drawStrip();
        updateMatrix();
    }

    /** New colors for the same stops (the stops are dropped when the count no longer matches). */
    public void setColors(int[] colors) {
        this.colors = colors;
        if (positions != null && colors != null && positions.length != colors.length) {
            positions = null;
        }
        drawStrip();
        refresh();
    }

    public int[] getColors() {
        return colors;
    }

    /** Start of the gradient on its horizontal axis. */
    public void setStart(float start) {
        this.x0 = start;
        updateMatrix();
    }

    /** End of the gradient on its horizontal axis. */
    public void setEnd(float end) {
        this.x1 = end;
        updateMatrix();
    }

    /** Moves the gradient along its axis by offset pixels. */
    public void setOffset(float offset) {
        if (this.offset != offset) {
            this.offset = offset;
            updateMatrix();
        }
    }

    public void applyOffset(float offset) {
        setOffset(offset);
    }

    /** Moves a vertical gradient, for example by the text's baseline shift. */
    public void setShaderOffset(float offset) {
        setOffset(offset);
    }

    public float getOffset() {
        return offset;
    }

    private void drawStrip() {
        strip.eraseColor(0);
        int[] drawn = colors;
        if (drawn == null || drawn.length == 0) {
            return;
        }
        if (drawn.length == 1) {
            strip.eraseColor(drawn[0]);
            return;
        }
        float[] stops = positions;
        if (rtl) {
            drawn = reversed(drawn);
            if (stops != null) {
                float[] flipped = new float[stops.length];
                for (int i = 0; i < stops.length; i++) {
                    flipped[i] = 1f - stops[stops.length - 1 - i];
                }
                stops = flipped;
            }
        }
        stripPaint.setShader(new LinearGradient(0f, 0f, STRIP_WIDTH, 0f, drawn, stops, Shader.TileMode.CLAMP));
        stripCanvas.drawRect(0f, 0f, STRIP_WIDTH, 1f, stripPaint);
        stripPaint.setShader(null);
    }

    private static int[] reversed(int[] values) {
        int[] out = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[values.length - 1 - i];
        }
        return out;
    }

    /** Maps the strip onto the axis: stretched to its length, turned to its angle, moved by offset. */
    private void updateMatrix() {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float length = (float) Math.hypot(dx, dy);
        if (length == 0f) {
            length = 1f;
            dx = 1f;
            dy = 0f;
        }
        float cos = dx / length;
        float sin = dy / length;
        matrix.setScale(length / STRIP_WIDTH, 1f);
        matrix.postRotate((float) Math.toDegrees(Math.atan2(dy, dx)));
        matrix.postTranslate(x0 + offset * cos, y0 + offset * sin);
        setLocalMatrix(matrix);
    }

    /** Makes the shader take the redrawn strip: a new local matrix rebuilds it on the next draw. */
    private void refresh() {
        setLocalMatrix(null);
        setLocalMatrix(matrix);
    }
}
