/*
 * Sets up the performance settings page, with every step driven by hooks from the base fragment.
 * The page has a fixed subtitle and one or two ticket service buttons, depending on a version
 * check and on whether a second app is installed. A switch listener forwards the new boolean to
 * the performance module service. An information rail holds two cards whose icons switch on the
 * "lv" support flag.
 */
package com.vivo.assistant.settings;

import app.pkg.PackageUtils2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.performance.IPerformanceModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import app.calendar2.ComponentUtils;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

import app.railway.card.RailwayCard;

public class PerformanceFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.performance_enhance_in_show);
    }

    @Override
    public void onPreferencesReady() {
        // The first button is built before the branch so that both paths can share it, and it is
        // added in every case.
        BizServiceButtonProviderInfo ticketInfo = new BizServiceButtonProviderInfo.Builder().setSimpleTitle(getString(R.string.ticket_app)).setTitle(getString(R.string.ticket_app)).setImgResId(R.drawable.service_taobao).setPackageName("cn.damai").setType(1).build();
        boolean showStartInstalled = PackageUtils2.isAppInstalled(this.context, "com.showstartfans.activity");
        // The second button is added only when the version check at 71 passes and its package is
        // either not installed or reports a supported version. Installed but unsupported gives one
        // button; not installed gives two.
        if (VersionSupportUtils.isVersionAtLeast(this.context, 71) && (!showStartInstalled || ComponentUtils.isShowStartVersionSupported(this.context))) {
            addServiceCards(ticketInfo, new BizServiceButtonProviderInfo.Builder().setSimpleTitle(getString(R.string.ticket_app_2)).setTitle(getString(R.string.ticket_app_2)).setImgResId(R.drawable.ticket_app_2).setPackageName("com.showstartfans.activity").setType(1).build());
        } else {
            addServiceCards(ticketInfo);
        }
    }

    @Override
    public void onPreferenceValueChanged(Preference preference, Object obj) {
        super.onPreferenceValueChanged(preference, obj);
        // The value is cast to Boolean, so this assumes a switch preference; any other value type
        // throws ClassCastException before the service is reached.
        JoviLog.debug(this.simpleName, "onSwitchPreferenceStateChang:" + ((Boolean) obj));
        IPerformanceModuleService iPerformanceModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IPerformanceModuleService.class);
        // The service lookup can return null, and then the change is only logged.
        if (iPerformanceModuleService != null) {
            iPerformanceModuleService.onPerformanceSwitchChange(((Boolean) obj).booleanValue());
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        // Both branches add the same two keys in the same order; only the drawables differ.
        List<RailwayCard> arrayList = new ArrayList<>();
        if (VersionSupportUtils.isSupported(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_component_lv, "_cp_component_suggestion"));
            arrayList.add(new RailwayCard(getString(R.string.smart_desktop), R.drawable.ic_smart_desk_lv, "_cp_smart_desktop_card"));
        } else {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_component, "_cp_component_suggestion"));
            arrayList.add(new RailwayCard(getString(R.string.smart_desktop), R.drawable.ic_smart_desk, "_cp_smart_desktop_card"));
        }
        setupInformationDisplay(arrayList);
    }
}
