package com.vivo.assistant.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Selector of the StripListView: the touched row is filled with the strip's light gray while it
 * is pressed or selected; otherwise nothing is drawn.
 */
class StripSelector extends Drawable {
    private final StripListView listView;
    private final Paint paint = new Paint();
    private boolean highlighted;

    StripSelector(StripListView listView) {
        this.listView = listView;
        paint.setColor(StripItem.color);
    }

    @Override
    public void draw(Canvas canvas) {
        if (highlighted) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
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
        return PixelFormat.TRANSLUCENT;
    }
}
