package com.vivo.assistant.widget;

/**
 * Told when a column of a picker dialog settles on a new value; offset is the column's unit
 * text.
 */
public interface DialogPickListener {
    void onPickerChange(int column, String offset, String value);
}
