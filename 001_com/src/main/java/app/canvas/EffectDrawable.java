/*
 * Drawable adapter that forwards drawing and bounds changes to a CanvasEffect, ignores alpha and
 * color filters, and always reports itself as opaque.
 */
package app.canvas;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EffectDrawable extends Drawable {
    public int lastWidth;
    public int lastHeight;
    public CanvasEffect effect;

    public void setEffect(CanvasEffect effect) {
        this.effect = effect;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (effect != null) {
            // The condition reduces to skipping only one case: an effect that supports hardware
            // drawing meets a software canvas. For example, supportsHardwareDraw true on a
            // non-accelerated canvas draws nothing.
            if (effect.supportsHardwareDraw() && canvas.isHardwareAccelerated() || !effect.supportsHardwareDraw()) {
                effect.onDraw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        if (effect != null) {
            // lastWidth and lastHeight start at 0, so the first bounds change reports an old size
            // of 0x0. They only advance while an effect is set.
            effect.onSizeChanged(bounds.width(), bounds.height(), lastWidth, lastHeight);
            lastWidth = bounds.width();
            lastHeight = bounds.height();
        }
    }
}
