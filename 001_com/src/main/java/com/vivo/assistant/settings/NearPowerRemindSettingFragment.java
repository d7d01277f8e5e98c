/*
 * Settings screen for the low-battery reminder, built on BaseBizSettingFragment. It supplies a
 * subtitle, one service button and a single information card that shows important notifications.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.railway.card.RailwayCard;

import com.vivo.assistant.R;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 临近没电提醒设置界面
 */
public class NearPowerRemindSettingFragment extends BaseBizSettingFragment {
    @Override
    public String getSubtitleText() {
        return getString(R.string.near_power_remind_describe_new);
    }

    @Override
    public void onPreferencesReady() {
        // A single web ticket entry; there is no app-jump variant here.
        BizServiceButtonProviderInfo providerInfo = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.taobao_simple_name))
                .setSimpleTitle(getString(R.string.taobao_simple_name_tip))
                .setImgResId(R.drawable.biz_entry_buy_ticket_taobao_image)
                .build();
        addServiceCards(providerInfo);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // Unlike the movie screen, there is no low-memory check, so the card is always built.
        List<RailwayCard> cards = new ArrayList<>();
        // 信息展示区域
        cards.add(new RailwayCard(getString(R.string.important_room_notifications), R.drawable.biz_entry_near_power_remind_general_notice_xml, "_cp_general_notice"));
        setupInformationDisplay(cards);
    }
}
