/*
 * Draws a solid rectangle over its bounds in the given color while the host view is pressed or
 * selected, and nothing otherwise. onStateChange tracks the highlight, and draw paints only when
 * both the highlight and the press effect are on.
 */
package background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

/**
 * Background of a list item: filled with the selector color while the item is pressed (or
 * selected), clear otherwise. The press fill can be turned off.
 */
public class ItemBackgroundDrawable extends android.graphics.drawable.Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean pressEffectEnabled = true;
    private boolean highlighted;

    public ItemBackgroundDrawable(Context context, int selectorColor) {
        paint.setColor(selectorColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPressEffectEnabled(Context context, boolean enabled) {
        pressEffectEnabled = enabled;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Either state counts. Returning true only on a change, after invalidating, tells the view
        // that a redraw is needed.
        boolean pressed = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_selected) {
                pressed = true;
                break;
            }
        }
        if (pressed != highlighted) {
            highlighted = pressed;
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        // The highlight is tracked even while the effect is off, so enabling the effect during a
        // press fills the background at once.
        if (pressEffectEnabled && highlighted) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the drawable is often fully clear.
        return PixelFormat.TRANSLUCENT;
    }
}
