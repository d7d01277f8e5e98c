/*
 * Builds, shows and dismisses one DatePickerChangeDialog, held in the dialog field. showDialog
 * keeps a weak reference to the activity and loads the given milliseconds into ExpressData.
 * setupDialog then seeds year, month and day from it before building the dialog. When the dialog's
 * set callback fires, deliverTimeSet passes the three picked values and the ExpressData hour and
 * minute to the OnTimeSetListener. Wheel changes reach wheelListener through dispatchWheelChange.
 */
package com.vivo.assistant.vbs.views.calendarpick;

import android.app.Activity;
import android.content.Context;

import app.util3.Logger;
import app.timepicker.DetachableOnTimeSetListener;
import timepicker.ExpressData;

import com.torviria.widget.button.VButton;
import com.torviria.widget.timepicker.VDatePicker;
import com.vivo.assistant.vbs.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class DatePickerDialogFactory {
    public WeakReference<Activity> activityRef;
    public DatePickerChangeDialog dialog = null;
    /**
     * Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the defaults
     * are today's date.
     */
    public int year = Calendar.getInstance().get(1);
    public int month = Calendar.getInstance().get(2);
    public int day = Calendar.getInstance().get(5);
    public String pickerString;
    public DatePickerChangeDialog.WheelChangeListener wheelListener;

    public void setupDialog(Context context, ExpressData expressData, String str, OnTimeSetListener onTimeSetListener) {
        // Overwrites the defaults, so the dialog opens on the date of the given time.
        setDate(expressData.getYear(), expressData.getMonth(), expressData.getDay());
        // The set callback captures expressData, so the hour and minute delivered later are those
        // from setup, not picked values.
        this.dialog = new DatePickerChangeDialog(context, (vDatePicker, i, i2, i3) -> deliverTimeSet(onTimeSetListener, expressData, vDatePicker, i, i2, i3), com.torviria.widget.timepicker.R.style.VDatePicker_WHOLE_SCROLL, this.year, this.month, this.day);
        // E() returns the dialog's date picker
        this.dialog.E().setSelectedItemTextColor(context.getColor(R.color.black));
        // Goes through dispatchWheelChange, so a wheelListener set after setup is still reached
        // when the wheel moves.
        this.dialog.setWheelChangeListener((i, i2, i3) -> dispatchWheelChange(i, i2, i3));
        this.dialog.setTitle(str);
    }

    public void showDialog(Activity activity, long j, String str, DetachableOnTimeSetListener detachableOnTimeSetListener) {
        // The reference is replaced even when the method returns early below.
        this.activityRef = new WeakReference<>(activity);
        // A dialog that is already showing is left as is rather than rebuilt.
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        Activity activity2 = this.activityRef.get();
        if (activity2 == null) {
            return;
        }
        this.pickerString = getPickerString(activity2.getApplicationContext());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        ExpressData expressData = new ExpressData();
        expressData.setTimeInMillis(j);
        setupDialog(activity2, expressData, str, detachableOnTimeSetListener);
        // The dialog is built but not shown for a finishing activity.
        if (!activity2.isFinishing()) {
            this.dialog.setCanceledOnTouchOutside(true);
            this.dialog.show();
        }
    }

    public static void deliverTimeSet(OnTimeSetListener onTimeSetListener, ExpressData expressData, VDatePicker vDatePicker, int i, int i2, int i3) {
        onTimeSetListener.onTimeSet(i, i2, i3, expressData.getHour(), expressData.getMinute());
    }

    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            Logger.d("DatePickerDialogFactory", "dismissDialog");
            this.dialog.dismiss();
        }
        // Cleared even if the dialog was not showing, so later setConfirmEnabled calls only log
        // and return.
        this.dialog = null;
    }

    public final String getPickerString(Context context) {
        return context.getString(R.string.picker_string);
    }

    public final void dispatchWheelChange(int i, int i2, int i3) {
        if (this.wheelListener != null) {
            this.wheelListener.onWheelChange(i, i2, i3);
        }
    }

    public void setConfirmEnabled(boolean z) {
        if (this.dialog == null) {
            Logger.v("DatePickerDialogFactory", "setConfirmEnabled mDatePickerDialog == null ");
            return;
        }
        // l(-1) returns the dialog's positive button
        VButton button = this.dialog.l(-1);
        // The button is only changed when its state differs from the requested one.
        if (button != null && button.isEnabled() != z) {
            button.setEnabled(z);
        }
    }

    public void setDate(int i, int i2, int i3) {
        this.year = i;
        this.month = i2;
        this.day = i3;
    }

    public void setWheelListener(DatePickerChangeDialog.WheelChangeListener wheelChangeListener) {
        this.wheelListener = wheelChangeListener;
    }
}
