/*
 * Supplies a subtitle, three service cards and one suggestion card to BaseBizSettingFragment,
 * which calls these overrides. A switch value handed to onPreferenceValueChanged is only logged.
 * Low-memory phones get a null subtitle.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.card.sdk.utils.LogUtils;

import app.railway.card.RailwayCard;

public class VideoSettingFragment extends BaseBizSettingFragment {
    /**
     * Only writes a debug log; no dispatcher or service is told of the new state from here.
     */
    public final void onVideoSwitchChanged(boolean z) {
        LogUtils.debug(this.simpleName, "VIDEO_KEY select : " + z);
    }

    @Override
    public String getSubtitleText() {
        return this.mIsLowMemPhone ? null : getString(2131236395);
    }

    @Override
    public void onPreferencesReady() {
        // The three cards are passed in this order, and each sets a package name and type 1.
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131232012)).setImgResId(2130838596).setPackageName("com.ss.android.ugc.aweme").setSimpleTitle(getString(2131233950)).setType(1).build(), new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131232910)).setImgResId(2130838598).setPackageName("com.ss.android.ugc.aweme.lite").setSimpleTitle(getString(2131233952)).setType(1).build(), new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131232909)).setImgResId(2130838597).setPackageName("com.ss.android.ugc.live").setSimpleTitle(getString(2131233951)).setType(1).build());
    }

    @Override
    public void onPreferenceValueChanged(Preference preference, Object obj) {
        // The value is cast and unboxed, so a null or non-Boolean value throws before the log line
        // is written.
        onVideoSwitchChanged((Boolean) obj);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        List<RailwayCard> arrayList = new ArrayList<>();
        // The "lv" feature only picks between two drawables; the card's title and key do not
        // change.
        if (VersionSupportUtils.hasFeature(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(2131235309), 2130839446, "_cp_component_suggestion"));
        } else {
            arrayList.add(new RailwayCard(getString(2131235309), 2130839445, "_cp_component_suggestion"));
        }
        setupInformationDisplay(arrayList);
    }
}
