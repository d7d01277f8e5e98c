package com.vivo.assistant.ui;

/**
 * Hour wheel of a CalendarDatePicker. In 24-hour mode the item is the hour itself; otherwise the
 * 1 to 12 item is read with the AM/PM wheel: 12 AM is hour 0 and 1 PM is hour 13.
 */
class HourSelectListener implements OnScrollSelectChangedListener {
    private final CalendarDatePicker picker;

    HourSelectListener(CalendarDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(String oldValue, String newValue) {
        int hour;
        try {
            hour = Integer.parseInt(newValue.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (!picker.is24Hour) {
            hour = hour % 12 + (picker.isAm ? 0 : 12);
        }
        picker.setCurrentHour(hour);
    }
}
