package com.torviria.widget.timepicker;

import android.content.Context;

import com.torviria.widget.button.VButton;

/**
 * The date picker dialog with its own listener type (b_2).
 */
public class a_2 extends DatePickerDialog {

    /** Told the date the user set, when the positive button is clicked. */
    public interface b_2 {
        void a(VDatePicker view, int year, int month, int day);
    }

    public a_2(Context context, final b_2 listener, int style, int year, int month, int day) {
        super(context, listener == null ? null : listener::a, style, year, month, day);
    }

    /** Called when the picker's date changes; updates the title. */
    public void a(VDatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
    }

    @Override
    public void onDateChanged(VDatePicker view, int year, int month, int day) {
        a(view, year, month, day);
    }

    /** The button of the given slot (BUTTON_POSITIVE, BUTTON_NEGATIVE ...). */
    public VButton l(int whichButton) {
        return getButton(whichButton);
    }

    /** The picker of the dialog. */
    public VDatePicker E() {
        return getDatePicker();
    }
}
