/*
 * Builds a radio-style row whose round button only shows state. The button cannot be clicked, so
 * taps go to onClick, which checks the button and notifies an OnSelectListener. The checked flag
 * and summary visibility live in fields, and their setters call notifyChanged so the row is bound
 * again with the new values. On OS5, getCardType() styles the row as part of a grouped card, and a
 * divider is shown except on single and bottom cards.
 */
package com.vivo.carmode.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.VPreference;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.widget.selection.VRadioButton;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.compat.VivoInternalResCompat;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public class FrontRadioButtonPreference extends VPreference {
    public static final String TAG = CarModeTags.prefixTag("FrontRadioButtonPreference");
    public VRadioButton radioButton;
    public View divider;
    public boolean summaryVisible = false;
    public boolean checked = false;
    public OnSelectListener listener = null;

    public FrontRadioButtonPreference(Context context) {
        this(context, null);
    }

    public FrontRadioButtonPreference(Context context, AttributeSet attrs) {
        // Uses the platform-internal checkBoxPreferenceStyle attribute id as the default style.
        this(context, attrs, VivoInternalResCompat.getInternalAttrResId("checkBoxPreferenceStyle"));
    }

    public FrontRadioButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutResource(R.layout.front_radio_pref);
        setWidgetLayoutResource(R.layout.preference_widget_screen);
    }

    public void setSummaryVisible(boolean visible) {
        this.summaryVisible = visible;
        notifyChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Titles can wrap to as many as three lines instead of being cut to one.
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        if (title != null) {
            title.setSingleLine(false);
            title.setMaxLines(3);
        }
        radioButton = (VRadioButton) holder.findViewById(R.id.vradio_button);
        // Because the button is not clickable, a tap on it falls through to the row, so onClick is
        // the path that changes selection.
        radioButton.setClickable(false);
        radioButton.setChecked(checked);

        // The summary block is optional in the layout, and a missing one is skipped.
        RelativeLayout rlSummary = (RelativeLayout) holder.findViewById(R.id.rl_summary);
        if (rlSummary != null) {
            rlSummary.setVisibility(summaryVisible ? View.VISIBLE : View.GONE);
        }
        // Stored for onBindVivoHolder, which shows or hides it by card position.
        divider = (View) holder.findViewById(R.id.tile_divider);
        super.onBindViewHolder(holder);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindVivoHolder(View view) {
        super.onBindVivoHolder(view);
        int mCarSupport = getCardType();
        boolean isOS5 = CarModeUtils.isOS5(mContext);
        JoviLog.debug(TAG, "cardType: " + mCarSupport + " isOS5: " + isOS5);
        // Uses the same position codes and styling as CarMapChoosePreference: top, middle, bottom
        // and single cards differ only in padding and in which corners are rounded.
        if (isOS5 && mCarSupport != -1) {
            // 1: single card, 2: top, 3: bottom, anything else: middle
            switch (mCarSupport) {
                case 2:
                    view.setPaddingRelative(0, VPreference.DEFAULT_CARD_PADDING, 0, 0);
                    G2CornerUtil.setViewG2Corner(view, mCardRadius, true, true, false, false);
                    break;
                default:
                    view.setPaddingRelative(0, 0, 0, 0);
                    G2CornerUtil.setViewG2Corner(view, mCardRadius, false, false, false, false);
                    break;
                case 3:
                    view.setPaddingRelative(0, 0, 0, VPreference.DEFAULT_CARD_PADDING);
                    G2CornerUtil.setViewG2Corner(view, mCardRadius, false, false, true, true);
                    break;
                case 1:
                    view.setPaddingRelative(0, VPreference.DEFAULT_CARD_PADDING, 0, VPreference.DEFAULT_CARD_PADDING);
                    G2CornerUtil.setViewG2Corner(view, mCardRadius, true, true, true, true);
                    break;
            }
            view.setBackgroundColor(mContext.getColor(R.color.preference_card_bg_os5));
        } else {
            ViewCompat.setBackground(view, null);
        }
        // On OS5 a top card (2) or a middle card shows the divider, and so does -1, while a single
        // card (1) or a bottom card (3) hides it. Off OS5 the divider is always hidden.
        if (isOS5 && mCarSupport != 1 && mCarSupport != 3) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick() {
        // Checks the bound button directly but leaves the checked field unchanged, so a later
        // rebind shows whatever setChecked last stored.
        if (radioButton != null) {
            radioButton.setChecked(true);
        }

        if (listener != null) {
            listener.onSelect(this);
        }
    }

    /**
     * notifyChanged triggers a rebind, where onBindViewHolder copies this value onto the button.
     */
    public void setChecked(boolean check) {
        this.checked = check;
        notifyChanged();
    }

    public interface OnSelectListener {
        void onSelect(FrontRadioButtonPreference preference);
    }
}
