package com.vivo.os.widget;

import android.content.Context;
import android.widget.TimePicker;

/**
 * The system time picker dialog with a title text and a listener that hears only the chosen hour
 * and minute.
 */
public class TimePickerDialog extends android.app.TimePickerDialog {

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }

    public TimePickerDialog(Context context, final OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, new android.app.TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int min) {
                if (listener != null) {
                    listener.onTimeSet(hour, min);
                }
            }
        }, hourOfDay, minute, is24HourView);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }
}
