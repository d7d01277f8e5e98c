/*
 * Shows a tab as one centered line of 15sp text with 12dp side padding, switching color and weight
 * with its checked state.
 */
package com.vivo.assistant.services.scene.game.Custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of a HorizontalNavigationBar: its title, bold and dark when checked.
 */
public class HorizontalNavigationItemView extends TextView {
    private static final int COLOR_CHECKED = 0xFF000000;
    /**
     * The same black as COLOR_CHECKED at alpha 0x80, about half of the full 0xFF.
     */
    private static final int COLOR_NORMAL = 0x80000000;
    private boolean mChecked;

    public HorizontalNavigationItemView(Context context) {
        this(context, null);
    }

    public HorizontalNavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Turns 12dp into pixels for this screen's density, for example 24px at density 2.0, then
        // truncates it with the cast.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        // A new tab starts in the unchecked look rather than in TextView's default color.
        setChecked(false);
    }

    public void setChannelTitle(CharSequence title) {
        setText(title);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public boolean isChecked() {
        return mChecked;
    }
}
