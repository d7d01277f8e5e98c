/*
 * An ImageView that clips its drawing to a rectangle with rounded corners. onLayout caches the
 * view size, and onDraw builds a corner path from that size and the fixed radius, clips the
 * canvas, then lets ImageView draw inside the clip. Clipping only happens after a layout pass has
 * set a size larger than the radius.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.ui.util.DisplayUtils;

public class SportThumbnailRoundImageView extends ImageView{

    /**
     * Cached in onLayout; both are zero before the first layout, so onDraw skips clipping until
     * then.
     */
    float width, height;
    /**
     * Corner radius in pixels, converted from 6 dp with the application context when the view is
     * constructed.
     */
    private int mBorderRadius = DisplayUtils.dip2px(VivoAssistantApplication.sContext,6);

    public SportThumbnailRoundImageView(Context context) {
        this(context, null);
    }

    public SportThumbnailRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportThumbnailRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // clipPath needs software rendering before API 18
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Both sides must exceed the radius or the corners would overlap; for example, with an 18
        // px radius a 10 px tall view is drawn unclipped.
        if (width > mBorderRadius && height > mBorderRadius) {
            Path path = new Path();
            // The path runs clockwise from the end of the top-left corner; each quadTo uses the
            // actual corner point as its control point, so each corner becomes a curve spanning
            // one radius on both edges.
            path.moveTo(mBorderRadius, 0);
            path.lineTo(width - mBorderRadius, 0);
            path.quadTo(width, 0, width, mBorderRadius);
            path.lineTo(width, height - mBorderRadius);
            path.quadTo(width, height, width - mBorderRadius, height);
            path.lineTo(mBorderRadius, height);
            path.quadTo(0, height, 0, height - mBorderRadius);
            path.lineTo(0, mBorderRadius);
            path.quadTo(0, 0, mBorderRadius, 0);
            // The clip is set before super.onDraw, so the image drawn afterwards is limited to the
            // rounded shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
