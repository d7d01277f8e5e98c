/*
 * An ImageView that dims whatever it shows by painting a translucent black layer over the normally
 * drawn image.
 */
package com.vivo.assistant.services.scene.game.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaskImageView extends ImageView {
    private static final int maskColor = 0x40000000; //背景涂层颜色

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the tint lies on top of the image; the 0x40 alpha gives
        // roughly a quarter opacity.
        canvas.drawColor(maskColor);
    }
}
