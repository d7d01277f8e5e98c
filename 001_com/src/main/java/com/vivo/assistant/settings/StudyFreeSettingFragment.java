/*
 * Sets up the study free settings page: a fixed subtitle, one service button, and a one-card rail
 * holding the smart desktop card.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

public class StudyFreeSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.study_free_legend);
    }

    @Override
    public void onPreferencesReady() {
        // This button uses type 3, whereas every other button in these pages uses type 1.
        addServiceCards(new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.alipay)).setSimpleTitle(getString(R.string.alipay_app)).setImgResId(R.drawable.ic_alipay).setPackageName("com.eg.android.AlipayGphone").setType(3).build());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        List<RailwayCard> arrayList = new ArrayList<>();
        // There is no "lv" check here, so the same drawable is used on every device.
        arrayList.add(new RailwayCard(getString(R.string.smart_desktop), R.drawable.ic_study_free_smart_desk, "_cp_smart_desktop_card"));
        setupInformationDisplay(arrayList);
    }
}
