package com.vivo.assistant.ui;

/**
 * Told when the date or time selected on a CalendarDatePicker changes. Month is 0-based and hour
 * runs from 0 to 23.
 */
public interface OnTimeChangedListener {
    void onTimeChanged(CalendarDatePicker view, int year, int month, int dayOfMonth, int hour, int minute);
}
