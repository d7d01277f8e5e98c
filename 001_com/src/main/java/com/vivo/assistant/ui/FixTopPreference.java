/*
 * A Preference row that uses R.layout.preference_fixtop in all three constructors and, on each
 * bind, clears the row background and hides the row from accessibility services.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.vivo.assistant.R;

public class FixTopPreference extends Preference {
    public FixTopPreference(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setLayoutResource(R.layout.preference_fixtop);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        // Runs on every bind because row views are recycled between preferences.
        preferenceViewHolder.itemView.setBackground(null);
        // A value of 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip this row.
        preferenceViewHolder.itemView.setImportantForAccessibility(2);
    }

    public FixTopPreference(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayoutResource(R.layout.preference_fixtop);
    }

    public FixTopPreference(@NonNull Context context) {
        super(context);
        setLayoutResource(R.layout.preference_fixtop);
    }
}
