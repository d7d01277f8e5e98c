package com.vivo.carmode.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 预置按键布局类
 *
 */
public class PreferenceButtonLinearLayout extends LinearLayout {
    /**
     * Default Constructor
     *
     * @param context
     */
    public PreferenceButtonLinearLayout(Context context) {
        super(context);
    }

    /**
     * Default Constructor
     *
     * @param context
     * @param attrs
     */
    public PreferenceButtonLinearLayout(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so no theme style is applied.
        this(context, attrs, 0);
    }

    /**
     * Common Constructor
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PreferenceButtonLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Overriding the setter that XML backgrounds and setBackgroundResource pass through means no
     * background is ever applied to this layout.
     */
    @Override
    public void setBackground(Drawable background) {
        // Background changes are ignored.
    }

}
