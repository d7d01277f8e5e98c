/*
 * Supplies a subtitle, two service cards and three information cards to BaseBizSettingFragment.
 * The subtitle and the suggestion card's drawable depend on the same check, which combines a
 * platform version with a metadata version of another package.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class WeatherRemindSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        // Both parts must pass: isVersionSupported(context, 53) and a metadata value of at least
        // 30 under the given key. onCreatePreferences repeats the same test to choose the
        // suggestion drawable.
        if (VersionSupportUtils.isVersionSupported(getContext(), 53) && VersionSupportUtils.isMetaVersionAtLeast("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 30)) {
            return getString(2131236683);
        }
        return getString(2131236682);
    }

    @Override
    public void onPreferencesReady() {
        // The second card sets no package name or type.
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131236667)).setSimpleTitle(getString(2131236665)).setPackageName("com.vivo.weather").setImgResId(2130838626).setType(3).build(), new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131235808)).setSimpleTitle(getString(2131234325)).setImgResId(2130838623).build());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        List<RailwayCard> arrayList = new ArrayList<>();
        // Three drawables are possible. When the combined check passes, the "lv" feature picks
        // between two of them; otherwise a third is used and the feature is not consulted.
        if (VersionSupportUtils.isVersionSupported(getContext(), 53) && VersionSupportUtils.isMetaVersionAtLeast("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 30)) {
            if (VersionSupportUtils.hasFeature(this.context, "lv")) {
                arrayList.add(new RailwayCard(getString(2131235309), 2130839449, "_cp_component_suggestion"));
            } else {
                arrayList.add(new RailwayCard(getString(2131235309), 2130839448, "_cp_component_suggestion"));
            }
        } else {
            arrayList.add(new RailwayCard(getString(2131235309), 2130839447, "_cp_component_suggestion"));
        }
        // The notice and watch cards are appended after the suggestion card in every case, so the
        // list always holds three cards in this order.
        arrayList.add(new RailwayCard(getString(2131233651), 2130839450, "_cp_general_notice"));
        arrayList.add(new RailwayCard(getString(2131236616), 2130840349, "_cp_watch"));
        setupInformationDisplay(arrayList);
    }
}
