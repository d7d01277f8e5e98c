/*
 * Draws one solid rectangle over the view's padded content area, at least 1 px tall. The paint
 * colour is set by updateColor, which runs in the constructor and again on each setFollowColor
 * call. It is the neutral palette tone with its alpha replaced when following is on and system
 * colour mode is enabled, and a fixed day or night colour otherwise.
 */
package com.torviria.widget.components.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;

/**
 * A hairline divider. Its color follows the theme's neutral palette unless the app turns that off,
 * when it keeps the plain divider gray.
 */
public class VDivider extends View {

    /**
     * Fallback colour used in day mode when following is off or system colour mode is disabled.
     */
    private static final int DEFAULT_COLOR = 0x1F000000;
    private static final int DEFAULT_COLOR_NIGHT = 0x1FFFFFFF;

    private final Paint paint = new Paint();
    private boolean followColor = true;

    public VDivider(Context context) {
        this(context, null);
    }

    public VDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colour is set here so the paint is ready before the first draw; night mode is read
        // only now and on setFollowColor, never on a later configuration change.
        updateColor();
    }

    /** Whether the divider takes its color from the theme's neutral palette. */
    public void setFollowColor(boolean follow) {
        followColor = follow;
        updateColor();
    }

    private void updateColor() {
        boolean night = VThemeIconUtils.isNightMode(getContext());
        int color = night ? DEFAULT_COLOR_NIGHT : DEFAULT_COLOR;
        // Both conditions must hold: the neutral tone at index 90 at night or 10 by day, with its
        // alpha replaced by 0.12.
        if (followColor && VThemeIconUtils.isSystemColorModeEnable()) {
            int neutral = VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL,
                    night ? VThemeIconUtils.MY_INDEX_90 : VThemeIconUtils.MY_INDEX_10);
            color = VViewUtils.colorReplaceAlpha(neutral, 0.12f);
        }
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Math.max keeps the line visible when dp2Px gives 0 at low density; padding is added
        // around it, so a taller view keeps the line height only if its spec allows.
        int height = Math.max(1, VPixelUtils.dp2Px(getContext(), 0.33f));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills everything inside the padding, so a view taller than the line draws a thicker bar,
        // not a centred hairline.
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom(), paint);
    }
}
