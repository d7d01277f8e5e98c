/*
 * Provides the picker that VTimePicker nests in wrapper mode; it uses the non-initialising super
 * constructor, and convertState returns null.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

public class VTimePickerEx extends VTimePicker{
    public VTimePickerEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes, 0);
    }
    
    public Parcelable convertState(Parcelable parcelable) {
        return null;
    }
}
