package com.vivo.assistant.ui;

/**
 * The picker's listener until a caller sets its own: the change is only logged.
 */
class DefaultTimeChangedListener implements OnTimeChangedListener {
    @Override
    public void onTimeChanged(CalendarDatePicker view, int year, int month, int dayOfMonth, int hour, int minute) {
        com.vivo.common.log.CommonLogger.d("CalendarDatePicker", "time changed: " + year + "-" + (month + 1) + "-" + dayOfMonth + " " + hour + ":" + minute);
    }
}
