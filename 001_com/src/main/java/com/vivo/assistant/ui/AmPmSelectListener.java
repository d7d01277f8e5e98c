package com.vivo.assistant.ui;

import java.text.DateFormatSymbols;

/**
 * AM/PM wheel of a CalendarDatePicker: switching half moves the hour by 12 and keeps the shown
 * 1 to 12 hour.
 */
class AmPmSelectListener implements OnScrollSelectChangedListener {
    private final CalendarDatePicker picker;

    AmPmSelectListener(CalendarDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(String oldValue, String newValue) {
        boolean am = new DateFormatSymbols().getAmPmStrings()[0].equals(newValue);
        if (am == picker.isAm) {
            return;
        }
        picker.isAm = am;
        picker.setCurrentHour(picker.currentHour % 12 + (am ? 0 : 12));
    }
}
