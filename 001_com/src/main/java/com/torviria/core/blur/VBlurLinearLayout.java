package com.torviria.core.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VPixelUtils;

/**
 * A bar (title or bottom bar) over scrolling content: its background blurs the content behind it
 * where the system supports blur, and a divider line at its top or bottom edge fades in as content
 * scrolls under it.
 */
public class VBlurLinearLayout extends LinearLayout {

    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerHeight;
    private boolean showDivider;
    private boolean dividerBottom = true;
    private float dividerAlpha;
    private float blurAlpha = 1f;

    public VBlurLinearLayout(Context context) {
        this(context, null);
    }

    public VBlurLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBlurLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        dividerHeight = Math.max(1, VPixelUtils.dp2Px(context, 0.33f));
        dividerPaint.setColor(0x1F000000);
    }

    /** Whether the background really blurs (the system supports blur for this app). */
    public boolean n() {
        return VBlurUtils.isTorviRiaSupportBlur(getContext()) && VBlurUtils.getGlobalViewBlurEnabled();
    }

    /** Opacity (0..1) of the blurred background. */
    public void setBlurAlpha(float alpha) {
        blurAlpha = Math.max(0f, Math.min(1f, alpha));
        VBlurUtils.setMaterialAlpha(this, blurAlpha);
    }

    public float getBlurAlpha() {
        return blurAlpha;
    }

    /** Opacity of the blurred background and of the divider together. */
    public void setBlurAlphaAndMaterialAlpha(float alpha) {
        setBlurAlpha(alpha);
        setDividerAlpha(alpha);
    }

    public void setDividerAlpha(float alpha) {
        dividerAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    /** Shows or hides the divider. */
    public void u(boolean show) {
        showDivider = show;
        invalidate();
    }

    /** Draws the divider at the bottom edge (a title bar) or at the top edge (a bottom bar). */
    public void setDividerBottom(boolean bottom) {
        dividerBottom = bottom;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showDivider || dividerAlpha <= 0f) {
            return;
        }
        dividerPaint.setAlpha(Math.round(0x1F * dividerAlpha));
        float top = dividerBottom ? getHeight() - dividerHeight : 0;
        canvas.drawRect(0, top, getWidth(), top + dividerHeight, dividerPaint);
    }
}
