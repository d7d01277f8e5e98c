/*
 * GridView that normally measures itself at its full content height; setMeasureOnce(true) allows
 * exactly one measure pass with the parent's height spec, after which the expanded behaviour
 * returns.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {
    public boolean measureOnce = false;

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expands to the full content height unless one regular measure pass was requested
        if (!measureOnce) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry in its 30 size
            // bits; with AT_MOST the grid reports the height of all its rows.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measureOnce = false;
        }
    }

    public void setMeasureOnce(boolean measureOnce) {
        this.measureOnce = measureOnce;
    }
}
