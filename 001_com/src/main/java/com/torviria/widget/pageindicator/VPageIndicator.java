/*
 * Draws a horizontal row of equal dots, one per page, centred in the view, and paints the dot at
 * the selected index in the selected color. Each setter clamps its value and asks for a redraw;
 * those that change the row's size also ask for a new layout. onMeasure and onDraw work out the
 * row width with the same formula, so the measured size and the drawn row agree.
 */
package com.torviria.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VPixelUtils;

/**
 * Page dots: one round dot per page, the selected one in the selected color.
 */
public class VPageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private int selectedColor = 0xFF579CF8;
    private int unselectedColor = 0x33000000;
    private int radius;
    private int spacing;

    public VPageIndicator(Context context) {
        this(context, null);
    }

    public VPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = VPixelUtils.dp2Px(context, 3);
        spacing = VPixelUtils.dp2Px(context, 6);
    }

    public void setCount(int count) {
        // Negative counts become zero. A selection that no longer fits falls back to 0: going from
        // 5 pages to 2 with page 4 selected selects page 0.
        this.count = Math.max(0, count);
        if (selection >= this.count) {
            selection = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        // Positions out of range, or equal to the current selection, are ignored and cause no
        // redraw.
        if (position >= 0 && position < count && position != selection) {
            selection = position;
            invalidate();
        }
    }

    public int getSelection() {
        return selection;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    /** Dot radius in pixels. */
    public void setRadius(int radius) {
        this.radius = Math.max(0, radius);
        requestLayout();
        invalidate();
    }

    /** Space between dots in pixels. */
    public void setIndicatorSpacing(int spacing) {
        this.spacing = Math.max(0, spacing);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots and the gaps between them: 3 dots of radius 3 px with 6 px spacing give 3*6 + 2*6 =
        // 30 px, plus the horizontal padding.
        int width = count == 0 ? 0 : count * 2 * radius + (count - 1) * spacing;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * radius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = count == 0 ? 0 : count * 2 * radius + (count - 1) * spacing;
        // This is the centre of the first dot, with the row centred across the whole view width.
        float x = (getWidth() - total) / 2f + radius;
        float cy = getHeight() / 2f;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < count; i++) {
            // In right-to-left layouts the leftmost dot stands for the last page, so the selected
            // page is mirrored.
            int index = rtl ? count - 1 - i : i;
            paint.setColor(index == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, cy, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
