package com.vivo.carmode.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vivo.carmode.R;
import com.vivo.carmode.compat.VivoInternalResCompat;

public class RadioButtonPreference extends CheckBoxPreference {
    private boolean tileDividerVisible = true;
    private OnRadioClickListener listener = null;

    /**
     * Construct a new CheckBoxPreference with the given style options.
     *
     * @param context      The Context that will style this preference
     * @param attrs        Style attributes that differ from the default
     * @param defStyleAttr Theme attribute defining the default style options
     */
    public RadioButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both layouts are fixed here. radio_btn_pref must contain R.id.tile_divider, or
        // onBindView throws.
        setLayoutResource(R.layout.radio_btn_pref);
        setWidgetLayoutResource(R.layout.preference_widget_radiobutton);
    }

    /**
     * Construct a new CheckBoxPreference with the given style options.
     *
     * @param context The Context that will style this preference
     * @param attrs   Style attributes that differ from the default
     */
    public RadioButtonPreference(Context context, AttributeSet attrs) {
        // The default style is looked up by internal attribute name, matching the parent's
        // checkbox style.
        this(context, attrs, VivoInternalResCompat.getInternalAttrResId("checkBoxPreferenceStyle"));
    }

    @Override
    public void onClick() {
        if (listener != null) {
            listener.onRadioClick(this);
        } else {
            super.onClick();
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView title = (TextView) view.findViewById(android.R.id.title);
        if (title != null) {
            // Lets long titles wrap instead of being cut off, up to three lines.
            title.setSingleLine(false);
            title.setMaxLines(3);
        }
        view.findViewById(R.id.tile_divider).setVisibility(tileDividerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Told when the radio button is clicked.
     */
    public interface OnRadioClickListener {
        void onRadioClick(RadioButtonPreference preference);
    }
}
