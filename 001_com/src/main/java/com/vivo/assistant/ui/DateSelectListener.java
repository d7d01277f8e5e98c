package com.vivo.assistant.ui;

/**
 * Date wheel of a CalendarDatePicker: the newly selected item text is parsed into the picker's
 * date.
 */
class DateSelectListener implements OnScrollSelectChangedListener {
    private final CalendarDatePicker picker;

    DateSelectListener(CalendarDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(String oldValue, String newValue) {
        try {
            picker.parseDateText(newValue);
        } catch (RuntimeException e) {
            com.vivo.common.log.CommonLogger.e("CalendarDatePicker", "parse date item " + newValue + ": " + e.getMessage());
        }
    }
}
