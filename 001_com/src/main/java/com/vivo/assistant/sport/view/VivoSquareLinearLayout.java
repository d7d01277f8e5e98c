/*
 * Measures children as a normal LinearLayout, then forces the measured size to a square whose side
 * is the larger of the measured width and height.
 */
package com.vivo.assistant.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VivoSquareLinearLayout extends LinearLayout {

    public VivoSquareLinearLayout(Context context) {
        super(context);
    }

    public VivoSquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VivoSquareLinearLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VivoSquareLinearLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured at the original size first; the square is set afterwards without
        // measuring them again, and may exceed what the parent offered, e.g. 300x120 becomes
        // 300x300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width >= height) {
            setMeasuredDimension(width, width);
        } else {
            setMeasuredDimension(height, height);
        }
    }
}
