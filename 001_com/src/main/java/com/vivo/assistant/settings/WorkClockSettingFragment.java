/*
 * Builds a settings page on BaseBizSettingFragment whose service cards open
 * DingTalkCheckInReminderActivity with a service_type extra. Two version checks decide whether
 * one, two or three cards are shown. onCreatePreferences loads the default SharedPreferences into
 * clockPrefs and fills clockItems, adding an island card when the "manucal_clock_in_setting" flag
 * is set. onResume re-reads that flag, appends the island card if it was turned on later, and
 * refreshes the bottom grid. clockPrefs must be set by onCreatePreferences before onResume reads
 * it.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class WorkClockSettingFragment extends BaseBizSettingFragment {
    /**
     * Assigned in onCreatePreferences and read again on every onResume.
     */
    public SharedPreferences clockPrefs;
    /**
     * Holds the suggestion card and, once the flag is seen true, the island card. onResume uses
     * its size to tell whether the island card is still missing.
     */
    public List<RailwayCard> clockItems = new ArrayList<>();

    @Override
    public String getSubtitleText() {
        return getString(2131236776);
    }

    @Override
    public void onPreferencesReady() {
        // When the version-27 check fails, only one card is shown, with no button name or intent.
        if (VersionSupportUtils.isVersionSupported(this.context, 27)) {
            Intent intent = new Intent(this.context, DingTalkCheckInReminderActivity.class);
            // Each card gets its own Intent, so one card's service_type extra cannot overwrite
            // another's. putExtra returns the same Intent, which lets it be passed inline.
            BizServiceButtonProviderInfo build = new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131236378)).setSimpleTitle(getString(2131234413)).setImgResId(2130838616).setPackageName("com.sie.mp").setType(0).setButtonName(getContext().getString(2131230761)).setIntent(intent.putExtra("service_type", "v_msg_service")).build();
            Intent intent1 = new Intent(this.context, DingTalkCheckInReminderActivity.class);
            BizServiceButtonProviderInfo build2 = new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131231994)).setSimpleTitle(getString(2131231994)).setImgResId(2130838595).setPackageName("com.alibaba.android.rimet").setType(1).setButtonName(getContext().getString(2131230761)).setIntent(intent1.putExtra("service_type", "dingding_service")).build();
            // When version 37 is supported, a third card leads the array. Both branches pass cards
            // in the order they should appear.
            if (VersionSupportUtils.isVersionSupported(this.context, 37)) {
                BizServiceButtonProviderInfo[] infos = new BizServiceButtonProviderInfo[3];
                Intent intent2 = new Intent(this.context, DingTalkCheckInReminderActivity.class);
                infos[0] = new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131236741)).setSimpleTitle(getString(2131236741)).setImgResId(2130838630).setPackageName("com.tencent.wework").setType(1).setButtonName(getContext().getString(2131230761)).setIntent(intent2.putExtra("service_type", "wework_service")).build();
                infos[1] = build2;
                infos[2] = build;
                addServiceCards(infos);
            } else {
                addServiceCards(build2, build);
            }
        } else {
            addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131236378)).setSimpleTitle(getString(2131234413)).setImgResId(2130838616).setPackageName("com.sie.mp").setType(0).build());
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        this.clockPrefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        if (VersionSupportUtils.isVersionSupported(this.context, 27)) {
            if (VersionSupportUtils.hasFeature(this.context, "lv")) {
                this.clockItems.add(new RailwayCard(getString(2131235309), 2130839453, "_cp_component_suggestion"));
            } else {
                this.clockItems.add(new RailwayCard(getString(2131235309), 2130839451, "_cp_component_suggestion"));
            }
            // The flag reads false when it was never written, so the island card only appears
            // after something stores true. Adding the card here also enables suggestions.
            if (this.clockPrefs.getBoolean("manucal_clock_in_setting", false)) {
                this.clockItems.add(new RailwayCard(getString(2131231014), 2130838591, "_cp_atomic_island"));
                setSuggestionEnabled(true);
            }
        } else {
            // Below version 27 the island card is never added at creation, whatever the flag
            // holds.
            this.clockItems.add(new RailwayCard(getString(2131235309), 2130839452, "_cp_component_suggestion"));
        }
        setupInformationDisplay(this.clockItems);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A size of 1 means only the suggestion card is present. Example: the flag is off at
        // creation, so the list is [suggestion]; the flag is then set elsewhere, and on return the
        // list becomes [suggestion, island]. Size is now 2, so this block runs at most once per
        // instance.
        if (this.clockPrefs.getBoolean("manucal_clock_in_setting", false) && this.clockItems.size() == 1) {
            setSuggestionEnabled(true);
            this.clockItems.add(new RailwayCard(getString(2131231014), 2130838591, "_cp_atomic_island"));
            setupInformationDisplay(this.clockItems);
            // After the display is rebuilt with the new card, updateInfoList receives the base
            // class's mInformationList.
            updateInfoList(this.mInformationList);
        }
        // Runs on every resume, even when no card was added, so the bottom grid always reflects
        // the current list.
        this.bottomGridPreference.refreshData(getSettingKey(), this.mInformationList);
    }
}
