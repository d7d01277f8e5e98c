/*
 * Draws a circular progress ring as a Drawable, handing geometry to a RingPainter built from a
 * RingConfig. Progress is a fraction where 1.0 is a full turn. It is set directly or through the
 * Drawable level, where 10000 maps to 1.0, and each change invalidates the drawable. draw sets up
 * the canvas through the painter, then paints the full track and an arc from 0 to the current
 * progress, both with one shared Paint.
 */
package progressring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ProgressDrawable extends Drawable
{
    public final RingConfig config;
    public final Paint paint = new Paint();

    public RingPainter painter;
    public float progress;
    private int alpha = 255;

    public ProgressDrawable(Context context, RingConfig config,  RingPainter painter) {
        this.config = config;
        this.painter = painter;
    }

    public static ProgressDrawable create(Context context, RingConfig config) {
        RingPainter painter = new RingPainter(config);
        return new ProgressDrawable(context, config, painter);
    }

    public final float getProgress() {
        return this.progress;
    }

    public float getBaseScale() {
        return 1.0F;
    }

    public final void setProgress(float f) {
        this.progress = f;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        android.graphics.Rect rect = new android.graphics.Rect();
        // Nothing is drawn for empty bounds, an invisible drawable or an empty clip.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            // Below full alpha the ring is drawn into an offscreen layer so track and arc fade
            // together; either branch pushes one save that the restore below pops.
            if (alpha < 255) {
                Rect b = getBounds();
                canvas.saveLayerAlpha(b.left, b.top, b.right, b.bottom, alpha);
            } else {
                canvas.save();
            }
            painter.applyCanvas(canvas, getBaseScale());

            // 绘制轨道
            painter.drawTrack(canvas, paint);

            // 绘制进度弧
            painter.drawProgressArc(canvas,
                    paint,
                    0f,                    getProgress(),                    config.indicatorColor
            );

            canvas.restore();
        }
    }

    public void setLevelFraction(float f) {
        // Example: 0.25 becomes level 2500; setLevel then calls onLevelChange, which sets progress
        // back to 0.25.
        setLevel((int)(f * 10000.0F));
    }

    @Override
    public int getIntrinsicHeight() {
        return painter.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return painter.getWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void jumpToCurrentState() {
        setProgress((float)getLevel() / 10000.0F);
    }

    @Override
    public boolean onLevelChange(int i) {
        setProgress(i / 10000.0F);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

}
