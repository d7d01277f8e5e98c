/*
 * Sets up a settings page with two service buttons and a list of RailwayCard display options.
 * onPreferencesReady builds two BizServiceButtonProviderInfo entries with the builder and hands
 * both to addServiceCards. onCreatePreferences runs the base setup first, then fills the card list
 * that setupInformationDisplay receives at the end.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.log3.ObriVikSwitchSupportUtils;

import app.railway.card.RailwayCard;

public class DriveSettingFragment extends BaseBizSettingFragment {

    @Override
    public String getSubtitleText() {
        return getString(2131232035);
    }

    @Override
    public void onPreferencesReady() {
        //百度导航
        BizServiceButtonProviderInfo nav = new BizServiceButtonProviderInfo.Builder()
                .setSimpleTitle(getString(R.string.navi_App))
                .setTitle(getString(R.string.baidu_navi))
                .setImgResId(R.drawable.button_bd_drive)
                .setPackageName("com.baidu.BaiduMap")
                .setType(1)
                .build();

        //高德导航
        BizServiceButtonProviderInfo gdNav = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.gaode_navi))
                .setSimpleTitle(getString(R.string.music_service_gdmusic))
                .setImgResId(R.drawable.button_mn_drive)
                .setPackageName("com.autonavi.minimap")
                .setType(1)
                .build();

        // Both entries are type 1 and differ only in title, short title, image and package name.
        addServiceCards(nav, gdNav);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // The base setup runs before any card is built, and setupInformationDisplay then takes the
        // finished list in one call.
        super.onCreatePreferences(savedInstanceState, rootKey);
        List<RailwayCard> cards = new ArrayList<>();

        // Exactly one suggestion card is added here. Whether feature "lv" is enabled picks between
        // two image ids, while the title and the key "_cp_component_suggestion" stay the same.
        if (VersionSupportUtils.isFeatureEnabled(context, "lv")) {
            cards.add(new RailwayCard(getString(R.string.jovi_style_suggest_tip), 2130839386, "_cp_component_suggestion"));
        } else {
            cards.add(new RailwayCard(getString(R.string.jovi_style_suggest_tip), 2130839385, "_cp_component_suggestion"));
        }

        // The island card is added only when ObriVikSwitchSupportUtils reports island support, so
        // the list ends with either two or three cards.
        if (ObriVikSwitchSupportUtils.getInstance().isIslandSupported()) {
            cards.add(new RailwayCard(getString(R.string.drive_island_notify), R.drawable.pic_style_setting_vehicle_island, "_cp_atomic_island"));
        }
        // The vehicle card is added on every path and always comes last.
        cards.add(new RailwayCard(getString(2131236390), R.drawable.pic_style_setting_vehicle_status, "_cp_vehicle_mounted"));
        setupInformationDisplay(cards);
    }
}
