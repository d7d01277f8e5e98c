/*
 * Builds a settings page with a single suggestion card whose image depends on feature "lv". The
 * base setup runs first, then setupInformationDisplay receives the one-card list.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class FastSwitchSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(2131232377);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        List<RailwayCard> cards = new ArrayList<>();

        // Only the image changes between the branches; the key "_cp_component_suggestion" is the
        // same.
        if (VersionSupportUtils.isFeatureEnabled(context, "lv")) {
            cards.add(new RailwayCard(R.drawable.pic_style_setting_shortcut_large, "_cp_component_suggestion"));
        } else {
            cards.add(new RailwayCard(R.drawable.pic_style_setting_shortcut, "_cp_component_suggestion"));
        }

        setupInformationDisplay(cards);
    }
}
