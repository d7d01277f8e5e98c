/*
 * Sets up the speedy pay settings page: a fixed subtitle, two payment service buttons, and a
 * one-card information rail whose icon depends on the "lv" flag.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class SpeedyPaySettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.speedy_pay_legend);
    }

    @Override
    public void onPreferencesReady() {
        // Both buttons are passed in one addServiceCards call, in this argument order. Both are
        // type 1 and differ only in their strings, icon and package, so another button would be
        // one more builder argument here.
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.alipay)).setImgResId(R.drawable.ic_alipay).setSimpleTitle(getString(R.string.alipay_app)).setPackageName("com.eg.android.AlipayGphone").setType(1).build(), new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.wechat_pay)).setSimpleTitle(getString(R.string.wechat_pay_app)).setImgResId(R.drawable.ic_wechat_pay).setPackageName("com.tencent.mm").setType(1).build());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        // A single card under key _cp_component_suggestion; only the drawable differs between the
        // branches.
        List<RailwayCard> arrayList = new ArrayList<>();
        if (VersionSupportUtils.isSupported(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_speedy_pay_component_lv, "_cp_component_suggestion"));
        } else {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_speedy_pay_component, "_cp_component_suggestion"));
        }
        setupInformationDisplay(arrayList);
    }
}
