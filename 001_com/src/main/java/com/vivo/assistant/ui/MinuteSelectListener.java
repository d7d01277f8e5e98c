package com.vivo.assistant.ui;

/**
 * Minute wheel of a CalendarDatePicker: the "00" to "59" item becomes the picker's minute.
 */
class MinuteSelectListener implements OnScrollSelectChangedListener {
    private final CalendarDatePicker picker;

    MinuteSelectListener(CalendarDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(String oldValue, String newValue) {
        try {
            picker.setCurrentMinute(Integer.parseInt(newValue.trim()));
        } catch (NumberFormatException e) {
            com.vivo.common.log.CommonLogger.e("CalendarDatePicker", "minute item " + newValue + ": " + e.getMessage());
        }
    }
}
