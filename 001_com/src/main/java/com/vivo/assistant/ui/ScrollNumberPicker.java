package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.timepicker.VScrollNumberPicker;

/**
 * The number wheel of the app's own pickers: the library wheel with a string range whose
 * wrapping is chosen per call, (listeners: OnScrollSelectChangedListener).
 */
public class ScrollNumberPicker extends VScrollNumberPicker {

    public ScrollNumberPicker(Context context) {
        super(context);
    }

    public ScrollNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The given items with the number of rows shown; cyclic makes the wheel wrap from the last
     * item to the first.
     */
    public void setRange(String[] items, int visibleCount, boolean cyclic) {
        setRangeData(items, visibleCount);
        setCyclic(cyclic);
    }
}
