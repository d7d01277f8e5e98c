/*
 * Sets up the smart translation settings page: a fixed subtitle, one service button of type 1 for
 * the translator package, and a one-card information rail whose icon depends on the "lv" flag. No
 * low-memory branch exists here, so the button and card are the same on every device.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class SmartTranslationSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.smart_translation_legend);
    }

    @Override
    public void onPreferencesReady() {
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.vivo_translation)).setPackageName("com.vivo.translator").setSimpleTitle(getString(R.string.vivo_translator)).setImgResId(R.drawable.ic_smart_translation).setType(1).build());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        // The rail holds exactly one card under key _cp_component_suggestion; only its drawable
        // changes between the branches.
        List<RailwayCard> arrayList = new ArrayList<>();
        if (VersionSupportUtils.isSupported(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_translator_component_lv, "_cp_component_suggestion"));
        } else {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_translator_component, "_cp_component_suggestion"));
        }
        setupInformationDisplay(arrayList);
    }
}
