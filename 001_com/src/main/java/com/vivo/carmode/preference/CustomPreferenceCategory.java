/*
 * A framework preference category whose bind step also sets the visibility of a category divider
 * view. The divider id is resolved by name through VivoInternalResCompat, and any exception during
 * the lookup is swallowed, so the category still binds.
 */
package com.vivo.carmode.preference;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.vivo.carmode.compat.VivoInternalResCompat;

public class CustomPreferenceCategory extends PreferenceCategory {
    /**
     * Nothing in this class changes this flag, so a divider that is found is always set to GONE.
     */
    private boolean dividerVisible = false;

    public CustomPreferenceCategory(Context context) {
        super(context);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs,
            int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        final ImageView dividerView;
        try {
            dividerView = (ImageView) view.findViewById(VivoInternalResCompat.getVivoInternalIdResId("category_divider"));
            if (dividerView != null) {
                dividerView.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
