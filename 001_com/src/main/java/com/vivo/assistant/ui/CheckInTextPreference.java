/*
 * Shows a single button row whose label and tap handler come from setButton, with the row's
 * corners rounded at bind time: fully when cornerVisible is true, otherwise with a partial corner
 * setting and the card background hidden. setButton and setCornerVisible store their value and
 * call refresh, so the next onBindVivoHolder applies it. The button forwards taps to
 * clickListener, which is read at tap time.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.VPreference;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.widget.button.VButton;
import com.vivo.assistant.R;

import app.util3.Logger;

public class CheckInTextPreference extends VPreference {
    /**
     * Static, so the label stored by any instance is shared by every instance of this class. While
     * it stays empty, the button keeps the text from the layout.
     */
    public static String buttonText = "";
    public View.OnClickListener clickListener;
    /**
     * Boxed Boolean, unboxed in onBindVivoHolder, so it must not be set to null.
     */
    public Boolean cornerVisible = false;

    public CheckInTextPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(R.layout.preference_checkin_button);
    }

    public CheckInTextPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(R.layout.preference_checkin_button);
    }

    public CheckInTextPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_checkin_button);
    }

    public CheckInTextPreference(@NonNull Context context) {
        super(context);
        setLayoutResource(R.layout.preference_checkin_button);
    }

    /**
     * An empty or null text leaves the previous label in place. The listener is replaced on every
     * call, null included, and a null listener makes taps do nothing.
     */
    public void setButton(String buttonText, View.OnClickListener clickListener) {
        if (!TextUtils.isEmpty(buttonText)) {
            this.buttonText = buttonText;
        }
        this.clickListener = clickListener;
        refresh();
    }

    public void setCornerVisible(Boolean cornerVisible) {
        this.cornerVisible = cornerVisible;
        refresh();
    }

    @Override
    public void onBindVivoHolder(View view) {
        super.onBindVivoHolder(view);
        View cornerBackground = view.findViewById(R.id.card_background);
        // 0 is View.VISIBLE and 8 is View.GONE for the card background view.
        if (this.cornerVisible.booleanValue()) {
            cornerBackground.setVisibility(0);
            G2CornerUtil.setViewG2Corner(view, this.mCardRadius);
        } else {
            cornerBackground.setVisibility(8);
            G2CornerUtil.setViewG2Corner(view, this.mCardRadius, true, true, false, false);
        }
        setCardType(3);
        // Set on every bind, after the corner setup, so the row always gets this colour whichever
        // branch ran.
        view.setBackgroundColor(getContext().getColor(R.color.color_ffffff_bg));
        VButton button = (VButton) view.findViewById(R.id.fix_button);
        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        }
        // Replaced right away by the listener set below
        button.setOnClickListener(v -> {
            if (this.clickListener != null) {
                Logger.debug("CustomTextPreference", "onClick has run");
                this.clickListener.onClick(button);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckInTextPreference.this.clickListener != null) {
                    CheckInTextPreference.this.clickListener.onClick(view);
                }
            }
        });
    }
}
