/*
 * Extends the a_2 dialog so that each change reported through a(...) is also forwarded to an
 * optional WheelChangeListener. The superclass handles the change first, and the three values then
 * go on to whichever listener was last set.
 */
package com.vivo.assistant.vbs.views.calendarpick;

import android.content.Context;

import com.torviria.widget.timepicker.VDatePicker;
import com.torviria.widget.timepicker.a_2;

public class DatePickerChangeDialog extends a_2 {
    public WheelChangeListener wheelChangeListener;

    public interface WheelChangeListener {
        void onWheelChange(int i, int i2, int i3);
    }

    public DatePickerChangeDialog(Context context, a_2.b_2 onDateSetListener, int i, int i2, int i3, int i4) {
        super(context, onDateSetListener, i, i2, i3, i4);
    }

    public void setWheelChangeListener(WheelChangeListener wheelChangeListener) {
        this.wheelChangeListener = wheelChangeListener;
    }

    // Called when the picker's date changes; also reports the change to the wheel listener.
    @Override
    public void a(VDatePicker vDatePicker, int i, int i2, int i3) {
        // The superclass runs first, so the listener sees the dialog after its own handling.
        super.a(vDatePicker, i, i2, i3);
        // The listener is optional. With none set, only the superclass handling runs.
        if (this.wheelChangeListener != null) {
            this.wheelChangeListener.onWheelChange(i, i2, i3);
        }
    }
}
