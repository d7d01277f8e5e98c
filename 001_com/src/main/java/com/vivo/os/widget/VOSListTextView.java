/*
 * A text view whose line height follows its text size. Every constructor and both setTextSize
 * overloads recompute the height as text size times a multiplier, so subclasses change the spacing
 * by overriding getLineHeightMultiplier.
 */
package com.vivo.os.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VOSListTextView extends AppCompatTextView {
    public VOSListTextView(Context context) {
        super(context);
        updateLineHeight();
    }

    public VOSListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateLineHeight();
    }

    public VOSListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateLineHeight();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        updateLineHeight();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        updateLineHeight();
    }

    private void updateLineHeight() {
        // Example: 20 px text with the 1.3 multiplier gives 26 + 0.5, truncated to 26 px. Adding
        // 0.5 rounds to the nearest pixel.
        setLineHeight((int) (getTextSize() * getLineHeightMultiplier() + 0.5f));
    }

    protected float getLineHeightMultiplier() {
        return 1.3f;
    }
}
