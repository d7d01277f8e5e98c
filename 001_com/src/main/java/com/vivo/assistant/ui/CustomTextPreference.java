/*
 * Preference card with one button: setButtonAction stores the button text and click listener and
 * calls refresh, and onBindVivoHolder then styles the card, applies the stored text and forwards
 * button clicks to the listener.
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

public class CustomTextPreference extends VPreference {
    public View.OnClickListener clickListener;
    /**
     * Static, so text set through any instance is what every instance shows on its next bind; it
     * starts empty.
     */
    public static String buttonText = "";

    public CustomTextPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(2130903178);
    }

    public CustomTextPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(2130903178);
    }

    public CustomTextPreference(@NonNull Context context) {
        super(context);
        setLayoutResource(2130903178);
    }

    public void setButtonAction(String str, View.OnClickListener onClickListener) {
        // An empty or null text leaves the previous text in place, while the listener is replaced
        // even by null.
        if (!TextUtils.isEmpty(str)) {
            buttonText = str;
        }
        clickListener = onClickListener;
        refresh();
    }

    @Override
    public void onBindVivoHolder(View view) {
        super.onBindVivoHolder(view);
        G2CornerUtil.setViewG2Corner(view, mCardRadius, false, false, true, true);
        setCardType(3);
        view.setBackgroundColor(getContext().getColor(2131494608));
        VButton button = view.findViewById(R.id.add_button);
        // With no stored text the button keeps the text from its layout.
        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    Logger.debug("CustomTextPreference", "onClick has run");
                    clickListener.onClick(button);
                }
            }
        });
        // The listener is read when the click happens, so clicks do nothing while none is set.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }
}
