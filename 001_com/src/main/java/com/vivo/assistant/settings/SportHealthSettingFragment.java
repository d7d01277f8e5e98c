/*
 * Sets up the sport health settings page: a fixed subtitle, one service button of type 1 for the
 * health package, and a two-card information rail. Only the first card's icon depends on the "lv"
 * flag.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class SportHealthSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.health_legend);
    }

    @Override
    public void onPreferencesReady() {
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.vivo_sport_health)).setSimpleTitle(getString(R.string.vivo_health)).setPackageName("com.vivo.health").setImgResId(R.drawable.ic_sport_vivo_health).setType(1).build());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        // For example, with "lv" supported the rail holds the _lv component card followed by the
        // watch card.
        List<RailwayCard> arrayList = new ArrayList<>();
        if (VersionSupportUtils.isSupported(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_sports_health_component_lv, "_cp_component_suggestion"));
        } else {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_sports_health_component, "_cp_component_suggestion"));
        }
        // The watch card is added after the branch, so it is always second and uses the same
        // drawable in both cases.
        arrayList.add(new RailwayCard(getString(R.string.schedule_no_fly_zone), R.drawable.ic_countdown_watch, "_cp_watch"));
        setupInformationDisplay(arrayList);
    }
}
