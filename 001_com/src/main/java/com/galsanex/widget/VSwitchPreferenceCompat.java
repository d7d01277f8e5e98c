package com.galsanex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

/**
 * The switch preference of the widget library: an androidx SwitchPreferenceCompat that settings
 * screens subclass and name in their preference XML.
 */
public class VSwitchPreferenceCompat extends SwitchPreferenceCompat {

    public VSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VSwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VSwitchPreferenceCompat(Context context) {
        super(context);
    }
}
