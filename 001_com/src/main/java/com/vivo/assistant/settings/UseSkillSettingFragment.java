/*
 * Supplies a fixed subtitle, up to four service cards and a single suggestion card to
 * BaseBizSettingFragment, which calls these overrides.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class UseSkillSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(2131234528);
    }

    @Override
    public void onPreferencesReady() {
        // Four entries are passed in this order. The third is built only when
        // isVersionSupported(context, 39) passes and is null otherwise. Neither it nor the last
        // card sets a package name or type.
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131236355)).setSimpleTitle(getString(2131236356)).setPackageName("com.vivo.Tips").setImgResId(2130838625).setType(1).build(), new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131235772)).setSimpleTitle(getString(2131234299)).setPackageName("com.vivo.easyshare").setImgResId(2130838599).setType(1).build(), VersionSupportUtils.isVersionSupported(this.context, 39) ? new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131231199)).setSimpleTitle(getString(2131234293)).setImgResId(2130838608).build() : null, new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131235808)).setSimpleTitle(getString(2131234325)).setImgResId(2130838623).build());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        List<RailwayCard> arrayList = new ArrayList<>();
        // The "lv" feature only chooses the drawable; the title and key of the single card stay
        // the same.
        if (VersionSupportUtils.hasFeature(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(2131235309), 2130839444, "_cp_component_suggestion"));
        } else {
            arrayList.add(new RailwayCard(getString(2131235309), 2130839443, "_cp_component_suggestion"));
        }
        setupInformationDisplay(arrayList);
    }
}
