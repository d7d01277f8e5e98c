/*
 * Switch preference built on VSwitchPreferenceCompat that, after the superclass binds its row,
 * sets the row's minimum height to 74 dp; the constructors only forward.
 */
package com.vivo.os.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.preference.PreferenceViewHolder;

import com.galsanex.widget.VSwitchPreferenceCompat;

/**
 * 重新设置switchPreference高度
 *
 */
public class CustomSwitchPreference extends VSwitchPreferenceCompat {

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        try {
            // At density 2.75, 74 dp gives 203.5, which the int cast truncates to 203 px. A
            // failure here is ignored, so the switch row still binds with its default height.
            int minHeigth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,74, getContext().getResources().getDisplayMetrics());
            holder.itemView.setMinimumHeight(minHeigth);
        }
        catch(Exception e){

        }
    }
}
