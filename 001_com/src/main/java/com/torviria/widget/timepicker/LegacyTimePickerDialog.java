/*
 * Wraps the base time picker dialog through its six-argument constructor, which builds only the
 * base dialog and no time picker.
 */
package com.torviria.widget.timepicker;

import android.content.Context;

public class LegacyTimePickerDialog extends TimePickerDialog {
    public LegacyTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView, 0);
    }
}
