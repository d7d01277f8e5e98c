/*
 * Sets up the space clear settings page: a fixed subtitle, one service button for the security
 * package, and a one-card information rail whose icon depends on the "lv" flag.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.log3.AppInfoUtil;

import app.railway.card.RailwayCard;

public class SpaceClearSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.space_clear_legends);
    }

    @Override
    public void onPreferencesReady() {
        // The button's full title comes from AppInfoUtil at run time rather than from a string
        // resource, while its short title is still a resource. This line reads getContext(),
        // whereas the rail code uses the context field.
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(AppInfoUtil.getSecurityAppName(getContext())).setPackageName("com.iqoo.secure").setSimpleTitle(getString(R.string.os_security)).setImgResId(R.drawable.ic_space_clear_os_security).setType(1).build());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        // The rail always holds one card; the branch picks only the drawable.
        List<RailwayCard> arrayList = new ArrayList<>();
        if (VersionSupportUtils.isSupported(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_space_clear_component_lv, "_cp_component_suggestion"));
        } else {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_space_clear_component, "_cp_component_suggestion"));
        }
        setupInformationDisplay(arrayList);
    }
}
