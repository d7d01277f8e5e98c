/*
 * A frame whose shadow follows rounded corners: an outline provider builds a rounded rectangle
 * from cornerRadius, and the elevation set through VViewShadowUtils (4 dp at first) gives the
 * shadow its depth, so setCornerRadius changes the shape and setShadowElevation the depth.
 */
package com.torviria.widget.button;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VViewShadowUtils;

/**
 * A frame that casts a soft shadow around its rounded content, as a raised button does.
 */
public class VShadowLayout extends FrameLayout {

    /**
     * Read by the outline provider each time the outline is built.
     */
    private float cornerRadius;

    public VShadowLayout(Context context) {
        this(context, null);
    }

    public VShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = VPixelUtils.dp2Px(context, 12);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline covers the whole view, so it tracks the current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        VViewShadowUtils.setViewElevation(this, VPixelUtils.dp2Px(context, 4));
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // Without this the provider is not asked again and the old corners stay.
        invalidateOutline();
    }

    public void setShadowElevation(float elevation) {
        VViewShadowUtils.setViewElevation(this, elevation);
    }
}
