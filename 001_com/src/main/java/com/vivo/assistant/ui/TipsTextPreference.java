/*
 * Preference that uses the tips layout and, when bound, writes the static tipsText into its tips
 * button. Every constructor sets the same layout, so the tips id can be found at bind time.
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

import com.torviria.widget.button.VButton;
import com.vivo.assistant.R;

public class TipsTextPreference extends VPreference {
    /**
     * Static, so one value is shared by every instance. An empty value leaves the button with the
     * layout's own text.
     */
    public static String tipsText = "";
    public TipsTextPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Each constructor sets this layout so that onBindVivoHolder can find the tips button.
        setLayoutResource(R.layout.support_tips_text_preference);
    }

    @Override
    public void onBindVivoHolder(View view) {
        super.onBindVivoHolder(view);
        VButton tips = view.findViewById(R.id.tips);
        // The text is written only when tipsText is non-empty, so an empty value keeps the
        // layout's default.
        if (!TextUtils.isEmpty(tipsText)) {
            tips.setText(tipsText);
        }
    }

    public TipsTextPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(R.layout.support_tips_text_preference);
    }

    public TipsTextPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.support_tips_text_preference);
    }

    public TipsTextPreference(@NonNull Context context) {
        super(context);
        setLayoutResource(R.layout.support_tips_text_preference);
    }
}
