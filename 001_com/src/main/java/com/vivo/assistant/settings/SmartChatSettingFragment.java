/*
 * Sets up the smart chat settings page with a fixed subtitle, one service button of type 1 for a
 * single package, and an information rail. The rail's first card picks its icon from the "lv"
 * flag. An island card is appended only when island support is reported, so the rail holds one or
 * two cards.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.log3.ObriVikSwitchSupportUtils;

import app.railway.card.RailwayCard;

public class SmartChatSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.smart_chat_legend);
    }

    @Override
    public void onPreferencesReady() {
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.vivo_app_hint)).setPackageName("com.vivo.ai.copilot").setSimpleTitle(getString(R.string.vivo_app)).setImgResId(R.drawable.ic_smart_chat_vapp).setType(1).build());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        List<RailwayCard> arrayList = new ArrayList<>();
        if (VersionSupportUtils.isSupported(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_smart_chat_component_lv, "_cp_component_suggestion"));
        } else {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_smart_chat_component, "_cp_component_suggestion"));
        }
        // The island check sits outside the "lv" branch, so it applies on both kinds of device and
        // uses one drawable.
        if (ObriVikSwitchSupportUtils.getInstance().isIslandSupported()) {
            // The island card has no title; it uses the constructor that takes only a drawable and
            // a key.
            arrayList.add(new RailwayCard(R.drawable.ic_smart_chat_island_serve, "_cp_atomic_island"));
        }
        setupInformationDisplay(arrayList);
    }
}
