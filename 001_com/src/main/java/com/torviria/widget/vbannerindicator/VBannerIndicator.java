/*
 * Draws a row of page dots: one per page, the current one wider and in the theme's main color, the
 * rest translucent black. setCount clamps the count, pulls an out-of-range current page back to 0
 * and asks for a new layout. setLevel moves the current page only to a valid, different position.
 * onMeasure sizes the row from the count, and onDraw lays the dots out left to right.
 */
package com.torviria.widget.vbannerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * The page dots under a banner: one dot per page, the current one drawn wider in the theme color.
 */
public class VBannerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private final int activeWidth;
    private final int spacing;
    private int count;
    private int current;

    public VBannerIndicator(Context context) {
        this(context, null);
    }

    public VBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = VPixelUtils.dp2Px(context, 6);
        activeWidth = VPixelUtils.dp2Px(context, 12);
        spacing = VPixelUtils.dp2Px(context, 4);
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        // Keeps current inside the new range, e.g. current 4 with a new count of 3 resets to 0.
        if (current >= this.count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    /** Marks the page as the current one. */
    public void setLevel(int position) {
        if (position >= 0 && position < count && position != current) {
            current = position;
            invalidate();
        }
    }

    public int getLevel() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Worked example with 3 pages: two small dots each followed by a gap (2 × (6 + 4) dp) plus
        // one wide dot (12 dp) gives 32 dp.
        int width = count == 0 ? 0 : (count - 1) * (dotSize + spacing) + activeWidth;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int main = VThemeIconUtils.getThemeMainColor(getContext());
        // A main color of -1 falls back to a fixed color.
        int active = main == -1 ? 0xFF579CF8 : main;
        float x = getPaddingLeft();
        float top = (getHeight() - dotSize) / 2f;
        float radius = dotSize / 2f;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < count; i++) {
            // In RTL, x still grows to the right but indexes run backwards, so page 0 is the
            // rightmost dot.
            int index = rtl ? count - 1 - i : i;
            boolean isCurrent = index == current;
            int width = isCurrent ? activeWidth : dotSize;
            paint.setColor(isCurrent ? active : 0x33000000);
            canvas.drawRoundRect(x, top, x + width, top + dotSize, radius, radius, paint);
            x += width + spacing;
        }
    }
}
