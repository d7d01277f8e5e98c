/*
 * Sets up a settings page with one service button for a calculator package and a single suggestion
 * card. onPreferencesReady hands the button to addServiceCards. onCreatePreferences runs the base
 * setup, then passes the one-card list to setupInformationDisplay.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class EasyCalculationSettingFragment extends BaseBizSettingFragment {

    @Override
    public String getSubtitleText() {
        return getString(2131232043);
    }

    @Override
    public void onPreferencesReady() {
        BizServiceButtonProviderInfo info = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.easy_calculation))
                .setPackageName("com.android.bbkcalculator")
                .setSimpleTitle(getString(R.string.easy_calculation_start))
                .setImgResId(R.drawable.button_jsq)
                .setType(1)
                .build();
        addServiceCards(info);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        List<RailwayCard> cards = new ArrayList<>();

        // The two branches differ only in the image id, chosen by whether feature "lv" is enabled;
        // the title and the key "_cp_component_suggestion" are the same.
        if (VersionSupportUtils.isFeatureEnabled(context, "lv")) {
            cards.add(new RailwayCard(getString(R.string.jovi_style_suggest_tip), 2130839390, "_cp_component_suggestion"));
        } else {
            cards.add(new RailwayCard(getString(R.string.jovi_style_suggest_tip), 2130839389, "_cp_component_suggestion"));
        }
        setupInformationDisplay(cards);
    }
}
