/*
 * Builds the city-strategy settings page with two service buttons and two information cards: the
 * suggestion card and a smart-desktop card. After adding the cards, onCreatePreferences reconciles
 * the page's AI switch with the cached state for "jovi_advice_city_switch_select". If the cache
 * says off, the switch is turned off.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import app.railway.card.RailwayCard;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CityStrategySettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.strategy_subtitle);
    }

    @Override
    public void onPreferencesReady() {
        // Unlike the second button, this one has no subtitle, package name or type set.
        BizServiceButtonProviderInfo recommendationSearch = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.strategy_recommend)).setSimpleTitle(getString(R.string.strategy_dristribute)).setImgResId(R.drawable.taxi_service_suggest).build();
        BizServiceButtonProviderInfo recommendationSearch2 = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.strategy_condition)).setSimpleTitle(getString(R.string.citystrategy_dianping)).setImgResId(R.drawable.vivo_ai_property_ic_dianping).setPackageName("com.dianping.v1").setType(1).build();
        addServiceCards(recommendationSearch, recommendationSearch2);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        List<RailwayCard> mCardInfo = new ArrayList<>();
        // The "lv" check only selects the suggestion image; the smart-desktop card below is added
        // the same way in either case.
        if (VersionSupportUtils.isFeatureSupported(context, "lv")) {

            mCardInfo.add(new RailwayCard(getString(R.string.smart_recommendation), R.drawable.suggestion_addcard, "_cp_component_suggestion"));
        } else {
            mCardInfo.add(new RailwayCard(getString(R.string.smart_recommendation), R.drawable.suggestion_addcard_en, "_cp_component_suggestion"));
        }
        mCardInfo.add(new RailwayCard(getString(R.string.smart_desktop), R.drawable.home_addcard, "_cp_smart_desktop_card"));
        setupInformationDisplay(mCardInfo);
        // Reads from the default shared preferences and treats a missing value as on, because the
        // default passed is true.
        boolean isSwitchValue = SuggestionConfigCache.getInstance().getSwitchState(PreferenceManager.getDefaultSharedPreferences(context)
                , "jovi_advice_city_switch_select", true);
        // This can only turn the switch off. A checked switch with a cached value of false becomes
        // unchecked, while an unchecked switch is left as it is even when the cache says true.
        if (mAiSwitchPreference.isChecked() && !isSwitchValue) {
            LogUtil.d(this.simpleName, "isSwitchValue is false");
            mAiSwitchPreference.setChecked(false);
        }


    }
}
