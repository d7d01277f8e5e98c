package com.torviria.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The plain button of the widget library: a Button that is its own title view. Its button helper
 * sets the text colors through the "inner" setters, which leave the colors the app set alone.
 */
public class VBaseButton extends Button {

    private int appTextColor;
    private ColorStateList appTextColors;

    public VBaseButton(Context context) {
        this(context, null);
    }

    public VBaseButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public VBaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appTextColors = getTextColors();
        appTextColor = getCurrentTextColor();
    }

    @Override
    public void setTextColor(int color) {
        appTextColor = color;
        appTextColors = null;
        super.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        appTextColors = colors;
        super.setTextColor(colors);
    }

    /** Shows the color; with remember it also becomes the app's color. */
    public void setTextColorInner(int color, boolean remember) {
        if (remember) {
            setTextColor(color);
        } else {
            super.setTextColor(color);
        }
    }

    /** Shows the color list; with remember it also becomes the app's colors. */
    public void setTextColorListInner(ColorStateList colors, boolean remember) {
        if (remember) {
            setTextColor(colors);
        } else if (colors != null) {
            super.setTextColor(colors);
        }
    }

    /** Shows the colors the app set again. */
    public void restoreTextColor() {
        if (appTextColors != null) {
            super.setTextColor(appTextColors);
        } else {
            super.setTextColor(appTextColor);
        }
    }
}
