/*
 * An image view that darkens its drawable with a translucent black SRC_ATOP filter and lowers the
 * image alpha on touch down, then clears both on up or cancel. Every event still goes to the
 * superclass, so normal click handling runs.
 */
package com.vivo.card.engine.sdk.dynamiccard.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ClickableImageView extends AppCompatImageView {

    /**
     * Public and mutable, so callers can replace the tint; it is reapplied on each ACTION_DOWN.
     */
    public ColorFilter pressedColorFilter = new PorterDuffColorFilter(0x6F000000, PorterDuff.Mode.SRC_ATOP);

    public ClickableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Drawable drawable = getDrawable();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (drawable != null) {
                    drawable.setColorFilter(pressedColorFilter);
                }
                // An image alpha of 150 out of 255 leaves the image about 59% opaque while
                // pressed.
                setImageAlpha(150);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawable != null) {
                    drawable.setColorFilter(null);
                }
                setImageAlpha(255);
                break;
        }
        return super.onTouchEvent(event);
    }
}
