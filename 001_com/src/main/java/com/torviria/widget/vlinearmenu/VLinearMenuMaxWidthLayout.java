/*
 * Caps the width of a FrameLayout at a value the menu sets, so its children never get more room
 * than that. The cap only changes the width spec passed to FrameLayout's own measuring; the height
 * spec is left as given.
 */
package com.torviria.widget.vlinearmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the menu's list and its edge dim layers. It is never measured wider than the
 * maximum width the menu sets (0 means no limit).
 */
public class VLinearMenuMaxWidthLayout extends FrameLayout {
    private int maximumWidth;

    public VLinearMenuMaxWidthLayout(Context context) {
        super(context);
    }

    public VLinearMenuMaxWidthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VLinearMenuMaxWidthLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaximumWidth(int maximumWidth) {
        // A negative value is stored as 0, which turns the cap off. A new value only takes effect
        // on the next measure pass.
        this.maximumWidth = Math.max(0, maximumWidth);
    }

    public int getMaximumWidth() {
        return maximumWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maximumWidth > 0) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int size = MeasureSpec.getSize(widthMeasureSpec);
            // The spec is rewritten only when it could exceed the cap. For example, with a cap of
            // 300: EXACTLY 500 becomes EXACTLY 300, UNSPECIFIED becomes AT_MOST 300, and AT_MOST
            // 200 is left as is.
            if (mode == MeasureSpec.UNSPECIFIED || size > maximumWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maximumWidth,
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
