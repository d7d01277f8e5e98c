/*
 * Sets up a roaming data service settings page with one service button and a single suggestion
 * card whose image depends on feature "lv". onPreferencesReady hands the button to
 * addServiceCards. onCreatePreferences runs the base setup and then passes the card list to
 * setupInformationDisplay.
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

public class FlowServiceSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(2131232568);
    }

    @Override
    public void onPreferencesReady() {
        BizServiceButtonProviderInfo info = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.service_name_flow))
                .setPackageName("com.mobile.iroaming")
                .setSimpleTitle(getString(R.string.content_description_flow_service))
                .setImgResId(R.drawable.button_gjsllyb)
                .setType(1)
                .build();
        addServiceCards(info);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        List<RailwayCard> cards = new ArrayList<>();

        // Only the image changes between the branches; the title and the key
        // "_cp_component_suggestion" stay the same.
        if (VersionSupportUtils.isFeatureEnabled(context, "lv")) {
            cards.add(new RailwayCard(getString(R.string.jovi_style_suggest_tip), R.drawable.pic_style_setting_roaming_msg_large, "_cp_component_suggestion"));
        } else {
            cards.add(new RailwayCard(getString(R.string.jovi_style_suggest_tip), R.drawable.roaming_msg_demo, "_cp_component_suggestion"));
        }
        setupInformationDisplay(cards);
    }
}
