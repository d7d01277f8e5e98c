/*
 * Plain androidx Preference whose list row gets a minimum height of 74 dp each time it is bound;
 * all four constructors only forward to the superclass.
 */
package com.vivo.os.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * 重新设置preference的高度
 *
 */
public class CustomPreference extends Preference{

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        try {
            // 74 dp is converted to pixels, for example 222 px at density 3.0, so rows can grow
            // with content but never shrink below this. Any exception is swallowed, leaving the
            // default height.
            int minHeigth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,74, getContext().getResources().getDisplayMetrics());
            holder.itemView.setMinimumHeight(minHeigth);
        }
        catch(Exception e){

        }
    }
}
