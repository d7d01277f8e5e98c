package com.torviria.widget.timepicker;

import android.content.Context;

/**
 * The time picker dialog with its own listener type (a_2).
 */
public class d_2 extends TimePickerDialog {

    /** Told the time the user set, when the positive button is clicked. */
    public interface a_2 {
        void a(VTimePicker view, int hourOfDay, int minute);
    }

    public d_2(Context context, final a_2 listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener == null ? null : listener::a, hourOfDay, minute, is24HourView);
    }

    /** The picker of the dialog. */
    public VTimePicker D() {
        return getTimePicker();
    }
}
