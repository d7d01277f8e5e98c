/*
 * Builds the bus and subway settings page. onPreferencesReady creates five service buttons, each
 * tied to an app package, and passes them to the inherited addServiceCards. onCreatePreferences
 * adds a single information card for the suggestion component through setupInformationDisplay.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.railway.card.RailwayCard;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

public class BusSubwaySettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.subway_subtitle);
    }

    @Override
    public void onPreferencesReady() {
        // All five buttons set type 1 and a package name. The first two share one subtitle string,
        // and the last three share another.
        BizServiceButtonProviderInfo busLine = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.bus_subway_title)).setSubTitle(getString(R.string.bus_subway_sub)).setImgResId(R.drawable.bus_subway_baidu).setSimpleTitle(getString(R.string.baidumap_title)).setPackageName("com.baidu.BaiduMap").setType(1).build();
        BizServiceButtonProviderInfo gaodeMap = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.bus_subway_gaode)).setSubTitle(getString(R.string.bus_subway_sub)).setSimpleTitle(getString(R.string.bus_subway_navi)).setImgResId(R.drawable.gaode_navi).setPackageName("com.autonavi.minimap").setType(1).build();
        BizServiceButtonProviderInfo alipay = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.bus_subway_alipay)).setSubTitle(getString(R.string.bus_subway_payment)).setSimpleTitle(getString(R.string.alipay_smart_bus)).setImgResId(R.drawable.alipay_bus_subway).setPackageName("com.eg.android.AlipayGphone").setType(1).build();
        BizServiceButtonProviderInfo wechat = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.bus_subway_wechat)).setSubTitle(getString(R.string.bus_subway_payment)).setSimpleTitle(getString(R.string.bus_subway_mini)).setImgResId(R.drawable.wechat_bus_subway).setPackageName("com.tencent.mm").setType(1).build();
        BizServiceButtonProviderInfo yinlianPay = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.card_yinlian)).setSubTitle(getString(R.string.bus_subway_payment)).setSimpleTitle(getString(R.string.bus_subway_card)).setImgResId(R.drawable.yinlian_bus_subway).setPackageName("com.unionpay").setType(1).build();
        addServiceCards(busLine, gaodeMap, alipay, wechat, yinlianPay);


    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        List<RailwayCard> mCardInfo = new ArrayList<>();
        // The "lv" feature check only chooses which of two images the card uses. The title and the
        // "_cp_component_suggestion" id are the same in both cases.
        if (VersionSupportUtils.isFeatureSupported(context, "lv")) {
            mCardInfo.add(new RailwayCard(getString(R.string.smart_recommendation), R.drawable.vivo_suggestion, "_cp_component_suggestion"));
        } else {

            mCardInfo.add(new RailwayCard(getString(R.string.smart_recommendation), R.drawable.vivo_suggestion_en, "_cp_component_suggestion"));
        }
        // The list always holds exactly one card.
        setupInformationDisplay(mCardInfo);

    }
}
