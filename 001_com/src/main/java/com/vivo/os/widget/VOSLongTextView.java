/*
 * The same text view with a larger 1.5 line height multiplier. The parent constructors call this
 * override, so 20 px text gets 30 px lines from the start.
 */
package com.vivo.os.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VOSLongTextView extends VOSListTextView {
    public VOSLongTextView(Context context) {
        super(context);
    }

    public VOSLongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VOSLongTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getLineHeightMultiplier() {
        return 1.5f;
    }
}
