package com.vivo.assistant.ui.renlelix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class ExpandGridView extends GridView {
    // Move events are swallowed so the grid never scrolls on its own.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 2 is ACTION_MOVE. Returning true marks it handled, so child views never receive
        // move events either.
        if (motionEvent.getAction() == 2) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public ExpandGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExpandGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // With wrap_content height the grid is measured at its full content height.
    @Override
    public void onMeasure(int i, int i2) {
        if (getLayoutParams().height == -2) {
            // Integer.MIN_VALUE is the AT_MOST mode bit. The huge bound lets every row be
            // measured, so the parent gets the grid's full height.
            super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        } else {
            super.onMeasure(i, i2);
        }
    }
}
