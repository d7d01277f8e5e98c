package com.vivo.assistant.ui;

import com.torviria.widget.timepicker.VScrollNumberPicker;

/**
 * Told when a ScrollNumberPicker's selection moves from one item to another; the wheel's own
 * callback is passed on as onChanged(old, new).
 */
public interface OnScrollSelectChangedListener extends VScrollNumberPicker.OnSelectChangedListener {
    void onChanged(String oldValue, String newValue);

    @Override
    default void onItemChanged(String oldValue, String newValue) {
        onChanged(oldValue, newValue);
    }
}
