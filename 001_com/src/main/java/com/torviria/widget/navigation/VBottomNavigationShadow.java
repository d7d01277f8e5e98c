/*
 * Draws a soft shadow behind a frame by rendering a downscaled bitmap and installing it as the
 * view's background. Construction runs init, which sets the default radius and color, prepares the
 * shared fill paint and reserves top padding equal to the radius so children sit below the shadow.
 * On each size change, onSizeChanged either builds a new shadow bitmap or reapplies the stored
 * background. Because setBackground records every background it receives, the first generated
 * shadow is kept and reused on later resizes.
 */
package com.torviria.widget.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VBottomNavigationShadow extends FrameLayout {

    public int shadowColor;
    public float shadowRadius;
    public Paint shadowPaint;
    public Drawable shadowBackground;

    public VBottomNavigationShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Works at a quarter of the requested size to keep the bitmap small, and the BitmapDrawable
     * stretches it back over the view. For a 1080x200 view with radius 20, the bitmap is 270x50,
     * the scaled radius is 5, and the rect spans 5..265 by 5..45, which leaves room on every side
     * for the blur.
     */
    public final Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float shadowRadius,
                                      int shadowColor, int fillColor) {
        // start to create shadow bitmap
        // down sample by 4
        final int downSampleFactor = 4;
        final int bitmapWidth = shadowWidth / downSampleFactor;
        final int bitmapHeight = shadowHeight / downSampleFactor;
        final float scaledRadius = shadowRadius / downSampleFactor;
        Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        RectF rect = new RectF(
                scaledRadius,
                scaledRadius,
                bitmapWidth - scaledRadius,
                bitmapHeight - scaledRadius
        );

        shadowPaint.setColor(fillColor);
        // In the layout editor preview the shadow layer is skipped, so only the fill is drawn.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(scaledRadius, 0f, 0f, shadowColor);
        }
        canvas.drawRoundRect(rect, 0, 0, shadowPaint);
        // finish create shadow bitmap
        return output;
    }

    public final void initDefaults(AttributeSet attrs) {
        shadowRadius = 20f;
        shadowColor = getResources().getColor(R.color.torviria_bottomnavigationview_divider_shadow_color_rom13_5);
    }

    public final void init(Context context, AttributeSet attrs) {
        initDefaults(attrs);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        final int xPadding = 0;
        final int yPadding = (int) shadowRadius;
        setPadding(xPadding, yPadding, xPadding, 0);
    }

    public final void updateShadowBackground(int width, int height) {
        Bitmap bitmap = createShadowBitmap(
                width,
                height,
                shadowRadius,
                shadowColor,
                Color.TRANSPARENT
        );
        setBackground(new BitmapDrawable(bitmap));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new shadow is built only when the view has a real size, blur is off in
        // VBottomNavigationView and no background has been recorded yet. Otherwise any recorded
        // background is set again, which also stores it again.
        if (w > 0 && h > 0 && !VBottomNavigationView.blurEnabled && shadowBackground == null) {
            updateShadowBackground(w, h);
        } else if (shadowBackground != null) {
            setBackground(shadowBackground);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        this.shadowBackground = background;
    }

    public VBottomNavigationShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
