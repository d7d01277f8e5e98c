/*
 * Lets the user pick a weekly reminder time in two dialogs: a list of weekday names, then a time
 * picker. The chosen weekday, hour and minute are written into a calendar that starts from the
 * given time, and the listener receives the result in milliseconds. Both dialogs are kept in
 * fields so that release can close whichever one is showing, and show calls release first so that
 * earlier dialogs are closed.
 */
package com.vivo.assistant.ui.skin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;

import com.vivo.assistant.ui.TimePicker;
import com.vivo.assistant.ui.TimeSelectListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * The weekly skin detect reminder: first the weekday, then the time of day.
 */
class SkinDetectAlarmPicker implements TimePicker {
    private AlertDialog dayDialog;
    private TimePickerDialog timeDialog;

    @Override
    public void show(Activity activity, long timeMillis, TimeSelectListener listener) {
        release();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        // DateFormatSymbols gives the names at Calendar.SUNDAY (1) to SATURDAY (7).
        String[] names = new String[7];
        // Skips the unused index 0, so Sunday at index 1 becomes names[0] and Saturday at 7
        // becomes names[6].
        System.arraycopy(weekdays, Calendar.SUNDAY, names, 0, 7);
        dayDialog = new AlertDialog.Builder(activity, 51314792)
                .setSingleChoiceItems(names, calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, (d, which) -> {
                    // The weekday list is closed before the time picker opens, so only one dialog
                    // is on screen.
                    d.dismiss();
                    // Maps the list position back to the weekday, for example position 0 to SUNDAY
                    // (1).
                    calendar.set(Calendar.DAY_OF_WEEK, which + Calendar.SUNDAY);
                    timeDialog = new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds are zeroed so the reminder time falls exactly
                        // on the chosen minute.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        listener.onTimeSelected(calendar.getTimeInMillis());
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity));
                    timeDialog.show();
                })
                .setCancelable(true)
                .create();
        dayDialog.show();
    }

    @Override
    public void release() {
        if (dayDialog != null && dayDialog.isShowing()) {
            dayDialog.dismiss();
        }
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so no finished dialog stays referenced.
        dayDialog = null;
        timeDialog = null;
    }
}
