/*
 * Builds the flight settings page: an extra "add flight mode" entry in the top group, a set of
 * service buttons that depends on memory and features 12 and 37, and a card list that low-memory
 * devices skip. Switch changes reach onPreferenceValueChanged and are passed by notifyFlightSwitch
 * to the switch-control dispatcher, the flight module service and onTravelWeatherSelected, in that
 * order. getHostActivity gives the anonymous click listener access to the fragment's activity.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;
import com.vivo.assistant.ui.BaseBlurPreferenceActivity;
import com.vivo.assistant.ui.CustomTextPreference;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

import app.railway.card.RailwayCard;

import app.pageclick.PageClickHelper;

import app.resource.ResourceUtils;

public class FlightSettingFragment extends BaseBizSettingFragment {

    @Override
    public void prepareExtraCards() {
        // The base extra cards are prepared first, then the text entry is added to
        // mTopGroupCategory.
        super.prepareExtraCards();

        //添加飞行模式添加入口
        CustomTextPreference textPreference = new CustomTextPreference(context);
        textPreference.setButtonAction(getString(R.string.add_flight_mode), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //建立埋点
                PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(getSettingKey())),
                        ResourceUtils.getString(R.string.add_schedule),
                        null);

                Intent intent = new Intent();
                // Setting the package limits the intent to activities inside the app's own
                // package, and "isAnimations" false goes along as an extra.
                intent.setPackage("com.vivo.assistant");
                intent.setAction("com.vivo.motionrecognition.aiscence.eventadd.addplane");
                intent.putExtra("isAnimations", false);
                getHostActivity(FlightSettingFragment.this).startActivity(intent);
            }
        });
        mTopGroupCategory.addPreference(textPreference);
    }

    @Override
    public String getSubtitleText() {
        // Feature 37 is checked first, so those devices get a subtitle even when mIsLowMemPhone is
        // true.
        if (VersionSupportUtils.isFeatureSupported(context, 37)) {
            return getString(R.string.content_description_flight_mode_nav_W3);
        }
        return mIsLowMemPhone ? null : getString(R.string.content_description_flight_mode);
    }

    @Override
    public void onPreferencesReady() {
        //飞机订票
        BizServiceButtonProviderInfo hb = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.service_name_flight))
                .setPackageName("com.norsabex.android.msky.app")
                .setSimpleTitle(getString(R.string.flight_service_list_desc))
                .setImgResId(R.drawable.button_jp)
                .setType(2)
                .build();

        // This entry sets no package name or type, so the builder's defaults apply.
        BizServiceButtonProviderInfo tripSource = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.calendar_trip_notify))
                .setSimpleTitle(getString(R.string.trip_source_service_desc))
                .setImgResId(R.drawable.button_hxly)
                .build();

        // Low-memory devices, or devices without feature 12, get two buttons: booking and trip
        // source. Otherwise the map button is added, and feature 37 also adds the travel button.
        // For example, a device with features 12 and 37 that is not low-memory gets four buttons,
        // with trip source last.
        if (mIsLowMemPhone || !VersionSupportUtils.isFeatureSupported(context, 12)) {
            addServiceCards(hb, tripSource);
        } else {
            BizServiceButtonProviderInfo gd = new BizServiceButtonProviderInfo.Builder()
                    .setTitle(getString(R.string.gaode_map))
                    .setSimpleTitle(getString(R.string.gaode_map_desc))
                    .setImgResId(R.drawable.button_gdmap)
                    .build();

            if (VersionSupportUtils.isFeatureSupported(context, 37)) {
                // 同程旅行
                BizServiceButtonProviderInfo tc = new BizServiceButtonProviderInfo.Builder()
                        .setTitle(getString(R.string.tongcheng_travel))
                        .setSimpleTitle(getString(R.string.tongcheng_desc))
                        .setImgResId(R.drawable.button_tcly)
                        .setPackageName("com.tongcheng.android")
                        .setType(0)
                        .build();

                addServiceCards(hb, gd, tc, tripSource);
            } else {
                addServiceCards(hb, gd, tripSource);
            }
        }
    }

    @Override
    public void onPreferenceValueChanged(Preference preference, Object newValue) {
        // newValue must be a Boolean for this cast to succeed.
        boolean b = (boolean) newValue;
        notifyFlightSwitch(b);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);

        //低内存不展示
        if (mIsLowMemPhone) {
            return;
        }

        List<RailwayCard> cards = new ArrayList<>();

        // Both branches add the same four keys in the same order; only the images differ. The
        // earphone card follows in either case.
        if (VersionSupportUtils.isFeatureEnabled(context, "lv")) {
            cards.add(new RailwayCard(R.drawable.pic_style_setting_flight_msg_large, "_cp_component_suggestion"));
            cards.add(new RailwayCard(R.drawable.pic_style_setting_flight_desktop_large, "_cp_smart_desktop_card"));
            cards.add(new RailwayCard(R.drawable.pic_style_setting_flight_vehicle_large, "_cp_vehicle_mounted"));
            cards.add(new RailwayCard(getString(2131236616), R.drawable.pic_style_setting_flight_wear_large, "_cp_watch"));
        } else {
            cards.add(new RailwayCard(R.drawable.pic_style_setting_flight_msg_new, "_cp_component_suggestion"));
            cards.add(new RailwayCard(R.drawable.pic_style_setting_flight_desktop, "_cp_smart_desktop_card"));
            cards.add(new RailwayCard(R.drawable.pic_style_setting_flight_vehicle, "_cp_vehicle_mounted"));
            cards.add(new RailwayCard(getString(2131236616), R.drawable.pic_style_setting_flight_wear, "_cp_watch"));
        }
        cards.add(new RailwayCard(2130839935, "_cp_earphone", getSupportedPackages()));

        setupInformationDisplay(cards);
    }

    private void notifyFlightSwitch(boolean selected) {
        JoviLog.debug(simpleName, "Flight select : " + selected);

        // The IObriVikSwitchControl is notified first under "obrivik_flight_notification", then
        // the flight module service, then the travel weather handler, all with the same value.
        IObriVikSwitchControl switchControl = SdkServiceRegistry.getService(IObriVikSwitchControl.class);
        switchControl.dispatch("obrivik_flight_notification", selected);

        IFlightModuleService iFlightModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class);
        iFlightModuleService.onFlightSwitchChange(selected);

        onTravelWeatherSelected(selected);
    }

    /**
     * Lets the anonymous click listener reach the activity field through the fragment instance.
     */
    public static BaseBlurPreferenceActivity getHostActivity(FlightSettingFragment fragment) {
        return fragment.activity;
    }
}
