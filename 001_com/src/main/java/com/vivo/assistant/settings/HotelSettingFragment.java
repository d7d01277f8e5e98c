/*
 * Builds the hotel settings page: a subtitle chosen by feature 37 and memory, three service
 * buttons, and four RailwayCard options that low-memory devices skip. onPreferencesReady hands the
 * buttons to addServiceCards. onCreatePreferences runs the base setup, returns early on low-memory
 * devices, and otherwise passes the card list to setupInformationDisplay.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class HotelSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        // Feature 37 is checked first, so those devices get a subtitle even when mIsLowMemPhone is
        // true.
        if (VersionSupportUtils.isFeatureSupported(context, 37)) {
            return getString(R.string.content_description_hotel_mode_nav_W3);
        }
        return mIsLowMemPhone ? null : getString(R.string.content_description_hotel_mode);
    }

    @Override
    public void onPreferencesReady() {
        //同程旅游
        BizServiceButtonProviderInfo tclyInfo = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.tongcheng_travel))
                .setSimpleTitle(getString(R.string.tongcheng_desc))
                .setImgResId(R.drawable.button_tcly)
                .setPackageName("com.tongcheng.android")
                .setType(2)
                .build();

        //携程旅游
        BizServiceButtonProviderInfo xcly = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.trip_service_name))
                .setImgResId(R.drawable.button_xcly)
                .setSimpleTitle(getString(R.string.trip_service_book_hotel))
                .setPackageName("ctrip.android.view")
                .setType(2)
                .build();

        // The calendar entry sets no package name or type, so the builder's defaults apply, unlike
        // the two type-2 travel entries.
        BizServiceButtonProviderInfo calendar = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.calendar_trip_notify))
                .setSimpleTitle(getString(R.string.trip_source_service_desc))
                .setImgResId(R.drawable.button_hxly)
                .build();

        // The three buttons are passed as travel, trip service, then calendar.
        addServiceCards(tclyInfo, xcly, calendar);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);

        // Low-memory devices keep the base preferences but get no cards.
        if (mIsLowMemPhone) {
            return;
        }

        List<RailwayCard> cards = new ArrayList<>();
        // Both branches add suggestion, desktop, vehicle and watch cards with the same titles and
        // keys; only the image ids differ with feature "lv".
        if (VersionSupportUtils.isFeatureEnabled(context, "lv")) {
            cards.add(new RailwayCard(getString(R.string.jovi_style_suggest_tip), R.drawable.pic_style_setting_hotel_msg_large, "_cp_component_suggestion"));
            cards.add(new RailwayCard(getString(R.string.add_desktop_card), R.drawable.pic_style_setting_hotel_desktop_large, "_cp_smart_desktop_card"));
            cards.add(new RailwayCard(getString(2131236390), R.drawable.pic_style_setting_hotel_vehicle_large, "_cp_vehicle_mounted"));
            cards.add(new RailwayCard(getString(2131236616), R.drawable.pic_style_setting_hotel_wear_large, "_cp_watch"));
        } else {
            cards.add(new RailwayCard(getString(R.string.jovi_style_suggest_tip), R.drawable.pic_style_setting_hotel_msg_new, "_cp_component_suggestion"));
            cards.add(new RailwayCard(getString(R.string.add_desktop_card), R.drawable.pic_style_setting_hotel_desktop, "_cp_smart_desktop_card"));
            cards.add(new RailwayCard(getString(2131236390), R.drawable.pic_style_setting_hotel_vehicle, "_cp_vehicle_mounted"));
            cards.add(new RailwayCard(getString(2131236616), R.drawable.pic_style_setting_hotel_wear, "_cp_watch"));
        }

        setupInformationDisplay(cards);
    }
}
