package com.vivo.carmode.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.vivo.carmode.compat.VivoInternalResCompat;

/**
 * 自定义布局Preference，使用此preference必须自定义layout
 * <p>
 * xml使用示例（其中android:key属性可自定义，用户实现preference的复用）： <br>
 * <com.vivo.carmode.preference.VivoLayoutPreference android:key="custom" android:layout="@layout/custom_preference" />
 */
public class VivoLayoutPreference extends Preference {
    private View layoutView;

    public VivoLayoutPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        int resourceId = 0;
        // Reads the android:layout attribute through internal styleable ids resolved by name.
        TypedArray a = context.obtainStyledAttributes(attrs, VivoInternalResCompat.getInternalStyleableResIdArray("Preference"),
                0, 0);

        resourceId = a.getResourceId(VivoInternalResCompat.getInternalStyleableResId("Preference_layout"), 0);
        a.recycle();
        // A missing layout fails at construction rather than at first bind.
        if (resourceId == 0) {
            throw new IllegalArgumentException("VivoLayoutPreference requires a layout to be defined");
        }
        // Inflated once with no parent. onBindViewHolder moves this same instance into the bound
        // row, and a view can have only one parent, so it cannot be attached twice at once.
        layoutView = LayoutInflater.from(getContext()).inflate(resourceId, null, false);
        // Disabling the preference leaves the custom view's own enabled state alone.
        setShouldDisableView(false);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The list inflates its own copy of the layout; the row shows layoutView in its place.
        ViewGroup row = (ViewGroup) holder.itemView;
        if (layoutView.getParent() != row) {
            if (layoutView.getParent() != null) {
                ((ViewGroup) layoutView.getParent()).removeView(layoutView);
            }
            row.removeAllViews();
            row.addView(layoutView);
        }
    }

    public View getLayoutView() {
        return layoutView;
    }

    /**
     * Searches only the custom layout, not a rebound or recreated view.
     */
    public View findViewById(int id) {
        return layoutView.findViewById(id);
    }
}
