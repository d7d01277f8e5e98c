/*
 * Builds the app recommendation settings page on BaseBizSettingFragment. It adds an introduction
 * card whose image depends on the system strategy id, the device type and the version check. It
 * adds an entry that opens the app suggestion list, and, on supported versions, a sub switch and
 * an image in the bottom group. The main switch state sets the visibility of the entry and the
 * bottom group at creation, and onPreferenceValueChanged applies a new Boolean value to them.
 * Before onCreatePreferences runs, preferenceScreen is null and isVersionSupported is false, so
 * such a change updates nothing.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import app.railway.card.RailwayCard;
import app.pageclick.PageClickHelper;
import app.resource.ResourceUtils;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.appsuggest.AppSuggestSettingsListActivity;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;
import com.vivo.assistant.settings.preferences.BizCenterImagePreference;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendSettingFragment extends BaseBizSettingFragment {
    /**
     * Set in onCreatePreferences from the version check with 40; it gates the bottom-group
     * preferences and their visibility updates.
     */
    public boolean isVersionSupported;
    public PreferenceScreen preferenceScreen;
    public SwitchPreference subSwitchPreference;
    /**
     * Compared with the Settings.Secure strategy value; a match changes the introduction image
     * only on unsupported versions.
     */
    public static String targetStrategyId = "86075";

    @Override
    public String getSubtitleText() {
        return getString(R.string.app_recommend_setting_subtitle_new);
    }

    @Override
    public void onPreferencesReady() {
        // Adds one service card, built from the bottom tip title, its short form and a fixed
        // image.
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.app_recommend_setting_bottom_tips)).setSimpleTitle(getString(R.string.app_recommend_setting_bottom_card_simple_tips)).setImgResId(R.drawable.app_recommend_service_card_image).build());
    }

    @Override
    public void onPreferenceValueChanged(Preference preference, Object newValue) {
        if (this.preferenceScreen != null) {
            this.preferenceScreen.setVisible(((Boolean) newValue).booleanValue());
        }
        if (this.mBottomGroupCategory != null && this.isVersionSupported) {
            this.mBottomGroupCategory.setVisible(((Boolean) newValue).booleanValue());
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // The base setup runs first; this method then reads the inherited mAiSwitchPreference,
        // group categories, context and sharedPreferences.
        super.onCreatePreferences(savedInstanceState, rootKey);
        this.isVersionSupported = VersionSupportUtils.isSupportVersion(this.context, 40);
        String card = Settings.Secure.getString(this.activity.getContentResolver(), "vivo_v_suggest_app_service_strategy");
        JoviLog.debug(this.simpleName, "strategyId = " + card);
        // shimeicardimage is the default, replaced by yimeicardimage on an "lv" device.
        int yimeicardimage = R.drawable.shimeicardimage;
        if (VersionSupportUtils.isDeviceType(this.context, "lv")) {
            yimeicardimage = R.drawable.yimeicardimage;
        }
        // A missing or different strategy id always uses the device image chosen above. For
        // example, "86075" on an unsupported version gives nyimeicardimage, while any other id on
        // an "lv" device gives yimeicardimage.
        if (card == null || !TextUtils.equals(card, targetStrategyId)) {
            List<RailwayCard> cardList = new ArrayList<>();
            RailwayCard railwayCard = new RailwayCard(getString(R.string.app_recommendation_introduction), yimeicardimage, "_cp_component_suggestion");
            cardList.add(railwayCard);
            setupInformationDisplay(cardList);
        } else {
            List<RailwayCard> cardList2 = new ArrayList<>();
            // On a supported version a match still uses the device image; only an unsupported
            // version switches to nyimeicardimage.
            RailwayCard nyimeicardimage = new RailwayCard(getString(R.string.app_recommendation_introduction), this.isVersionSupported ? yimeicardimage : R.drawable.nyimeicardimage, "_cp_component_suggestion");
            cardList2.add(nyimeicardimage);
            setupInformationDisplay(cardList2);
        }
        // A new entry is made on each call and starts visible only when the main switch is
        // checked.
        this.preferenceScreen = getPreferenceManager().createPreferenceScreen(this.activity);
        this.preferenceScreen.setTitle(getString(R.string.app_recommend_setting_title));
        this.preferenceScreen.setVisible(this.mAiSwitchPreference.isChecked());
        this.preferenceScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(@NonNull Preference preference) {
                PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(AppRecommendSettingFragment.this.getSettingKey())), ResourceUtils.getString(R.string.app_suggest_settings_list), null);
                Intent intent = new Intent(AppRecommendSettingFragment.this.activity, AppSuggestSettingsListActivity.class);
                intent.putExtra("enter_from", "scene_serve");
                AppRecommendSettingFragment.this.startActivity(intent);
                ActivityTransitions.overrideOpenAnimation(AppRecommendSettingFragment.this.activity);
                return true;
            }
        });
        this.mTopGroupCategory.addPreference(this.preferenceScreen);
        if (this.isVersionSupported) {
            this.subSwitchPreference = new SwitchPreference(this.activity);
            this.subSwitchPreference.setKey("app_recommend_select_sub_switch_last_page_status");
            // The default comes from sharedPreferences under the same key and is true when the key
            // is absent, so the switch shows the last stored state.
            this.subSwitchPreference.setDefaultValue(Boolean.valueOf(this.sharedPreferences.getBoolean("app_recommend_select_sub_switch_last_page_status", true)));
            this.subSwitchPreference.setTitle(this.context.getString(R.string.app_recommend_select_sub_switch_setting_title));
            this.mBottomGroupCategory.addPreference(this.subSwitchPreference);
            this.mBottomGroupCategory.setDividerVisibility(true);
            BizCenterImagePreference bizImageButtonPreference = new BizCenterImagePreference(this.context);
            this.mBottomGroupCategory.addPreference(bizImageButtonPreference);
            // Hidden with the main switch off, matching how onPreferenceValueChanged toggles it
            // later.
            this.mBottomGroupCategory.setVisible(this.mAiSwitchPreference.isChecked());
            this.subSwitchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
                    boolean state = ((Boolean) newValue).booleanValue();
                    JoviLog.debug(AppRecommendSettingFragment.this.simpleName, "new state is state:" + state);
                    PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(AppRecommendSettingFragment.this.getSettingKey())), ResourceUtils.getString(R.string.app_recommendation), state ? "1" : "0");
                    return true;
                }
            });
        }
    }
}
