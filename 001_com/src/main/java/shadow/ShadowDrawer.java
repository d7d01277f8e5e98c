/*
 * Paints soft shadow pieces with gradients that fade one color through three alpha levels set by
 * setShadowColor. drawCorner shades a rounded corner with a radial gradient, and drawEdge shades a
 * straight strip with a vertical linear gradient. Both save the canvas, apply the optional matrix
 * and restore it afterwards. The static color and stop arrays are shared by all instances and
 * rewritten on every draw call, and both draw methods change the RectF they are given.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowDrawer {

    public static final int[] linearColors = new int[3];
    public static final float[] linearStops = new float[]{0, .5f, 1};

    public static final int[] radialColors = new int[4];
    public static final float[] radialStops = new float[]{0, 0, .5f, 1};

    public int startColor;
    public int midColor;
    public int endColor;

    public final Path path = new Path();
    public Paint pathPaint = new Paint();

    @NonNull
    public final Paint fillPaint = new Paint();
    @NonNull
    public final Paint cornerPaint;
    @NonNull
    public final Paint edgePaint;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int shadowColor) {
        setShadowColor(shadowColor);
        pathPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(@NonNull Canvas canvas,
                           @Nullable Matrix matrix,
                           @NonNull RectF bounds,
                           int cornerRadius,
                           float startAngle,
                           float sweepAngle) {
        // A negative sweep puts the shadow inside the arc: the colors run in reverse, and the
        // bounds are neither grown nor clipped.
        boolean drawInsidePath = sweepAngle < 0;
        if (drawInsidePath) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = endColor;
            radialColors[2] = midColor;
            radialColors[3] = startColor;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();

            // Grows the rectangle by cornerRadius on each side, so the shadow ring lies outside
            // the original arc.
            bounds.inset(-cornerRadius, -cornerRadius);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = startColor;
            radialColors[2] = midColor;
            radialColors[3] = endColor;
        }

        float radius = bounds.width() / 2f;
        if (radius <= 0f) {
            return;
        }
        // The ring starts at this fraction of the radius. For example, width 40 and cornerRadius
        // 10 give radius 20, corner 0.5 and stops 0, 0.5, 0.75, 1.
        float corner = 1f - ((float) cornerRadius / radius);
        radialStops[1] = corner;
        radialStops[2] = corner + ((1f - corner) / 2f);
        RadialGradient gradient = new RadialGradient(
                bounds.centerX(),
                bounds.centerY(),
                radius,
                radialColors,
                radialStops,
                Shader.TileMode.CLAMP);
        cornerPaint.setShader(gradient);

        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height/width stretches the circular gradient, which is sized from the
        // width, to the rectangle's height.
        canvas.scale(1f, bounds.height() / bounds.width());
        if (!drawInsidePath) {
            // Clipping out the wedge keeps the shadow outside the arc's own area.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, pathPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }

    public void drawEdge(@NonNull Canvas canvas,
                         @Nullable Matrix matrix,
                         @NonNull RectF edgeBounds,
                         int shadowSize) {
        // The net effect moves the top up by shadowSize and leaves the bottom unchanged: top 0,
        // bottom 10 and size 4 become top -4, bottom 10.
        edgeBounds.bottom += shadowSize;
        edgeBounds.offset(0, -shadowSize);
        linearColors[0] = endColor;
        linearColors[1] = midColor;
        linearColors[2] = startColor;
        Shader shader = new LinearGradient(
                edgeBounds.left,
                edgeBounds.top,
                edgeBounds.left,
                edgeBounds.bottom,
                linearColors,
                linearStops,
                Shader.TileMode.CLAMP);
        edgePaint.setShader(shader);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(edgeBounds, edgePaint);
        canvas.restore();
    }

    @NonNull
    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setShadowColor(int shadowColor) {
        // Alphas 68, 20 and 0 out of 255 set the dark, middle and clear shadow steps; the fill
        // paint uses the darkest.
        startColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        midColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        endColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.fillPaint.setColor(startColor);
    }
}
