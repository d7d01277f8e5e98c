/*
 * Preference row that inflates R.layout.biz_center_bottom_layout in every constructor and restyles
 * its item view on each bind. Binding gives the view a white background, applies the night-mode
 * setting, turns item click off and rounds the view with the card radius inherited from
 * VPreference.
 */
package com.vivo.assistant.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.VPreference;
import androidx.preference.PreferenceViewHolder;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;

public class  BizCenterImagePreference extends VPreference {

    public BizCenterImagePreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.biz_center_bottom_layout);
    }

    public BizCenterImagePreference(@NonNull Context context) {
        super(context);
        setLayoutResource(R.layout.biz_center_bottom_layout);
    }

    public BizCenterImagePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(R.layout.biz_center_bottom_layout);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        // Styling runs after super, so it overrides whatever the base bind applied. Only the last
        // two corner flags passed to G2CornerUtil are true.
        super.onBindViewHolder(holder);
        holder.itemView.setBackgroundColor(getContext().getColor(R.color.white));
        NightModeSettings.setNightMode(holder.itemView, 0);
        setItemClick(false);
        G2CornerUtil.setViewG2Corner(holder.itemView, mCardRadius, false, false, true, true);
    }
}
