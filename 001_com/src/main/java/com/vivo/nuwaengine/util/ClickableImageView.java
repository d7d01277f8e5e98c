/*
 * An ImageView that gives pressed feedback: on a touch down it puts a fixed color filter on its
 * current drawable and lowers the image alpha, and on up or cancel it clears the filter and
 * restores full opacity.
 */
package com.vivo.nuwaengine.util;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ClickableImageView extends ImageView {

    /**
     * One filter instance is shared by every drawable this view tints. SRC_ATOP colors only where
     * the drawable already has pixels.
     */
    private ColorFilter mColorFilter = new PorterDuffColorFilter(0x6f000000, PorterDuff.Mode.SRC_ATOP);

    public ClickableImageView(Context context) {
        this(context, null);
    }

    public ClickableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        Drawable drawable = getDrawable();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (drawable != null) {
                    drawable.setColorFilter(mColorFilter);
                }
                setImageAlpha(0xb4);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawable != null) {
                    drawable.setColorFilter(null);
                }
                setImageAlpha(0xff);
                break;
            default:
                break;
        }
        // Passing the event on keeps the base view's normal click handling; the feedback only
        // changes appearance.
        return super.onTouchEvent(event);
    }
}
