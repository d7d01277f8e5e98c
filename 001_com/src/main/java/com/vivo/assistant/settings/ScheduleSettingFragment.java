/*
 * Sets up the schedule settings page, with a reduced form on phones flagged as low-memory: no
 * subtitle, no information rail and no music button. Switch changes go straight to ScheduleManager
 * as a boolean. The service buttons depend on two version checks and the low-memory flag. The rail
 * depends on the "lv" flag and on whether island support is reported.
 */
package com.vivo.assistant.settings;

import card.ScheduleManager;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;
import app.log3.ObriVikSwitchSupportUtils;

import app.railway.card.RailwayCard;

public class ScheduleSettingFragment extends BaseBizSettingFragment {
    /**
     * Logs the new value and then posts it to the ScheduleManager singleton; this is the page's
     * only path from the switch to that manager.
     */
    private void setScheduleSelected(boolean selected) {
        JoviLog.debug(this.simpleName, "SCHEDULE_KEY select : " + selected);
        ScheduleManager.getInstance().postSwitchChanged(selected);
    }

    @Override
    public String getSubtitleText() {
        // Low-memory phones get a null subtitle instead of the legend.
        if (this.mIsLowMemPhone) {
            return null;
        }
        return getString(R.string.schedule_legend);
    }

    @Override
    public void onPreferencesReady() {
        BizServiceButtonProviderInfo calendarInfo = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.calendar_app)).setSimpleTitle(getString(R.string.icalendar)).setImgResId(R.drawable.calendar_app_icon).build();
        BizServiceButtonProviderInfo musicInfo = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.music_app)).setImgResId(R.drawable.music_app_icon).setSimpleTitle(getString(R.string.imusic)).build();
        // This button's title, icon and short title are given as raw resource ids rather than R
        // constants.
        BizServiceButtonProviderInfo otherAppInfo = new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131235808)).setImgResId(2130838623).setSimpleTitle(getString(2131234325)).build();
        // The button for the extra package needs both an app version of at least 54 and a
        // suggestion-package metadata version of at least 35; otherwise the same lists are used
        // without it. For example, a low-memory phone passing both checks gets calendar, other app
        // and the extra package, while one failing them gets only calendar and other app.
        if (VersionSupportUtils.isVersionAtLeast(this.context, 54) && VersionSupportUtils.isMetaDataVersionAtLeast(this.context, "com.vivo.suggestion", "vivo.suggestion.support.lv.code", 35)) {
            BizServiceButtonProviderInfo tickTickInfo = new BizServiceButtonProviderInfo.Builder().setTitle(getString(2131235941)).setImgResId(2130839279).setPackageName("cn.ticktick.task").setSimpleTitle(getString(2131231926)).setType(1).build();
            if (this.mIsLowMemPhone) {
                addServiceCards(calendarInfo, otherAppInfo, tickTickInfo);
            } else {
                addServiceCards(calendarInfo, musicInfo, otherAppInfo, tickTickInfo);
            }
        } else if (this.mIsLowMemPhone) {
            addServiceCards(calendarInfo, otherAppInfo);
        } else {
            addServiceCards(calendarInfo, musicInfo, otherAppInfo);
        }
    }

    @Override
    public void onPreferenceValueChanged(Preference preference, Object obj) {
        // There is no super call here, so the new value reaches only setScheduleSelected.
        setScheduleSelected(((Boolean) obj).booleanValue());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        // The return comes after super, so the base setup still runs but no rail is built.
        if (this.mIsLowMemPhone) {
            return;
        }
        List<RailwayCard> arrayList = new ArrayList<>();
        if (VersionSupportUtils.isSupported(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_schedule_component_lv, "_cp_component_suggestion"));
            arrayList.add(new RailwayCard(getString(R.string.smart_desktop), R.drawable.ic_schedule_smart_desk_lv, "_cp_smart_desktop_card"));
            // The island card is added only when ObriVik reports island support, in both branches.
            if (ObriVikSwitchSupportUtils.getInstance().isIslandSupported()) {
                arrayList.add(new RailwayCard(getString(R.string.schedule_atomic_island), R.drawable.ic_schedule_island_serve_lv, "_cp_atomic_island"));
            }
            // This card uses the constructor that takes only a drawable and a key, so it has no
            // title string.
            arrayList.add(new RailwayCard(R.drawable.ic_schedule_car_support_lv, "_cp_vehicle_mounted"));
            arrayList.add(new RailwayCard(getString(R.string.schedule_no_fly_zone), R.drawable.ic_schedule_watch_lv, "_cp_watch"));
        } else {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_schedule_component, "_cp_component_suggestion"));
            arrayList.add(new RailwayCard(getString(R.string.smart_desktop), R.drawable.ic_schedule_smart_desk, "_cp_smart_desktop_card"));
            if (ObriVikSwitchSupportUtils.getInstance().isIslandSupported()) {
                arrayList.add(new RailwayCard(getString(R.string.schedule_atomic_island), R.drawable.ic_schedule_island_serve_lv, "_cp_atomic_island"));
            }
            // The order matches the "lv" branch: component, desktop, optional island, vehicle,
            // watch. With island unsupported the rail holds four cards instead of five.
            arrayList.add(new RailwayCard(R.drawable.ic_schedule_car_support, "_cp_vehicle_mounted"));
            arrayList.add(new RailwayCard(getString(R.string.schedule_no_fly_zone), R.drawable.ic_schedule_watch, "_cp_watch"));
        }
        setupInformationDisplay(arrayList);
    }
}
