/*
 * Course reminder settings page. It shows one suggestion information card and two or three service
 * cards. cardList is filled in onCreatePreferences and passed again to the bottom grid on each
 * resume. The third service card, type 1, appears only when version 54 is supported and the
 * syllabus app is either not installed or installed at a supported version.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.calendar2.ComponentUtils;
import app.pkg.PackageUtils2;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import app.railway.card.RailwayCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表
 */

public class CoursReminderSettingFragment extends BaseBizSettingFragment {
    /**
     * Shared between onCreatePreferences, which adds one card, and onResume, which hands the list
     * to bottomGridPreference.refreshData.
     */
    public List<RailwayCard> cardList = new ArrayList<>();

    @Override
    public String getSubtitleText() {
        return getString(2131231756);
    }

    @Override
    public void onPreferencesReady() {
        // The first two cards use type 6. The third uses type 1.
        BizServiceButtonProviderInfo bizServiceButtonProviderInfo2 = new BizServiceButtonProviderInfo.Builder()
                .setImgResId(2130838615)
                .setTitle(getString(2131234748))
                .setSimpleTitle(getString(2131233803))
                .setPackageName("com.evmerel.calendar")
                .setType(6)
                .build();
        BizServiceButtonProviderInfo bizServiceButtonWeekplaner = new BizServiceButtonProviderInfo.Builder()
                .setImgResId(2130838628)
                .setTitle(getString(2131234428))
                .setSimpleTitle(getString(2131234428))
                .setPackageName("com.suda.yzune.wakeupschedule")
                .setType(6)
                .build();
        BizServiceButtonProviderInfo bizServiceButtonProviderInfo4 = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(2131236838))
                .setSimpleTitle(getString(2131236838))
                .setImgResId(2130838609)
                .setPackageName("com.xtuone.android.syllabus")
                .setType(1)
                .build();


        // This is read here so that an installed app at an unsupported version can drop the third
        // card.
        boolean syllabusAppInstalled = PackageUtils2.isAppInstalled(context,"com.xtuone.android.syllabus");

        // For example, version 54 supported with the app installed but unsupported gives the
        // two-card list. The same case with the app absent gives three cards.
        if (VersionSupportUtils.isVersionSupported(context, 54)
                && (!syllabusAppInstalled || ComponentUtils.isSyllabusVersionSupported(context))) {
            addServiceCards(bizServiceButtonProviderInfo2, bizServiceButtonWeekplaner, bizServiceButtonProviderInfo4);
        } else {
            addServiceCards(bizServiceButtonProviderInfo2,bizServiceButtonWeekplaner);
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // Only the image resource depends on whether the product variant is "lv". The title and
        // tag are the same in both branches.
        if (VersionSupportUtils.isProductVariant(context,"lv")) {
            cardList.add(new RailwayCard(getString(2131235309), 2130839380,"_cp_component_suggestion"));
        } else {
            cardList.add(new RailwayCard(getString(2131235309), 2130839379,"_cp_component_suggestion"));
        }
        setupInformationDisplay(cardList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the bottom grid for this setting key with the cards built in
        // onCreatePreferences.
        bottomGridPreference.refreshData(getSettingKey(),cardList);
    }
}
