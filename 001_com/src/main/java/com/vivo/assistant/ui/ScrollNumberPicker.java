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

    /** Whether the items are dates ("today" items included), chosen by setIsDate. */
    private boolean isDate;

    /**
     * Space before the items, gap between an item and its unit label, and space after the items,
     * in pixels.
     */
    public void setTextPadding(int start, int unitGap, int end) {
        setPaddingRelative(start, getPaddingTop(), end, getPaddingBottom());
        setUnitTextGap(unitGap);
        requestLayout();
        invalidate();
    }

    public void setIsDate(boolean isDate) {
        this.isDate = isDate;
    }

    /**
     * On a date wheel, selects the first item that starts with the given date text; with
     * fromEnd the last such item is taken.
     */
    public void setDateShowOffset(String date, boolean fromEnd) {
        if (!isDate || date == null || getData() == null) {
            return;
        }
        int found = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (String.valueOf(getData().get(i)).startsWith(date)) {
                found = i;
                if (!fromEnd) {
                    break;
                }
            }
        }
        if (found >= 0) {
            setScrollItemPositionByIndex(found);
        }
    }
}
