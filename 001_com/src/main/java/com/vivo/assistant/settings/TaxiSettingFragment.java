/*
 * Sets up the taxi settings page and, on each resume, ties one service item to the AIE privacy
 * switch. onResume finds the PreferenceScreen titled with the first service button's title and
 * passes the current switch state to updatePreferenceSubtitle. When the switch is off, that method
 * installs a view listener that dims the title and switch and shows a subtitle whose link, built
 * by createLinkText, opens the AIE settings. Low-memory phones get no subtitle, no rail and only
 * the map service button.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.VPreference;

import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.listitem.VListContent;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.aie.AIEHelper;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

import app.railway.card.RailwayCard;

public class TaxiSettingFragment extends BaseBizSettingFragment {
    /**
     * Wraps fullText in a spannable and makes the first occurrence of linkText clickable. The
     * caller formats fullText from linkText, so indexOf finds it. For example, linkText of length
     * 4 found at index 10 gets a span from 10 to 14.
     */
    public final CharSequence createLinkText(String linkText, String fullText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        int start = fullText.indexOf(linkText);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Tapping the link opens the AIE settings; on return, onResume reads the switch
                // again and refreshes the item.
                AIEHelper.openAIESettings(TaxiSettingFragment.this.context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // The link colour is chosen as follows. With system colour mode on, ROM 14 or
                // later uses entry 1 of the system colour list at night and entry 2 by day, and
                // leaves the paint colour unchanged if the list is invalid. Older ROMs use the
                // system primary colour. Every other case falls back to the taxi_ai_entroy
                // resource colour.
                if (VThemeIconUtils.isSystemColorModeEnable()) {
                    if (VRomVersionUtils.getMergedRomVersion(TaxiSettingFragment.this.context) >= 14.0f) {
                        int[] systemColorList = VThemeIconUtils.getSystemColorList();
                        if (VThemeIconUtils.isSystemColorValid(systemColorList)) {
                            if (VThemeIconUtils.isNightMode(TaxiSettingFragment.this.context)) {
                                textPaint.setColor(systemColorList[1]);
                            } else {
                                textPaint.setColor(systemColorList[2]);
                            }
                        }
                    } else {
                        int systemPrimaryColor = VThemeIconUtils.getSystemPrimaryColor();
                        // A system primary colour of -1 takes the resource fallback.
                        if (systemPrimaryColor != -1) {
                            textPaint.setColor(systemPrimaryColor);
                        } else {
                            textPaint.setColor(TaxiSettingFragment.this.getResources().getColor(R.color.taxi_ai_entroy));
                        }
                    }
                } else {
                    textPaint.setColor(TaxiSettingFragment.this.getResources().getColor(R.color.taxi_ai_entroy));
                }
            }
        }, start, linkText.length() + start, 33);
        return spannableStringBuilder;
    }

    // While the AIE privacy switch is off, the item is dimmed and its subtitle links to the AIE settings.
    public final void updatePreferenceSubtitle(PreferenceScreen preferenceScreen, boolean open) {
        JoviLog.debug(this.simpleName, "updatPreferenceSubtitle, open = " + open);
        final String linkText = getString(R.string.ai_entry_fix);
        // The subtitle is the auto_entry_taxi format with the link text substituted in, which is
        // why createLinkText can always locate it.
        final String subtitle = getString(R.string.auto_entry_taxi, linkText);
        // When open, the subtitle and listener are cleared, and the views already bound are
        // restored to full alpha with the switch enabled. The method returns early if no list
        // content exists yet.
        if (open) {
            preferenceScreen.setSubtitle(null);
            preferenceScreen.setViewListener(null);
            VListContent listContent = preferenceScreen.getListContent();
            if (listContent == null) {
                return;
            }
            View titleView = listContent.getTitleView();
            if (titleView != null) {
                titleView.setAlpha(1.0f);
            }
            View switchView = listContent.getSwitchView();
            if (switchView != null) {
                switchView.setAlpha(1.0f);
                switchView.setEnabled(true);
                switchView.setClickable(true);
                return;
            }
            return;
        }
        preferenceScreen.setSubtitle(subtitle);
        // When closed, the dimming is applied in the listener's viewInit rather than on the views
        // that exist now.
        preferenceScreen.setViewListener(new VPreference.ViewListener() {
            @Override
            public void viewInit(View view) {
                View titleView = view.findViewById(R.id.title);
                if (titleView != null) {
                    titleView.setAlpha(0.3f);
                }
                TextView textView = (TextView) view.findViewById(R.id.subtitle);
                textView.setText(TaxiSettingFragment.this.createLinkText(linkText, subtitle));
                // LinkMovementMethod routes taps to the ClickableSpan; without it the link text
                // would not respond.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // The subtitle is enabled while the switch below is disabled, so the link stays
                // tappable in the dimmed row.
                textView.setEnabled(true);
                View switchView = view.findViewById(R.id.vswitch);
                if (switchView != null) {
                    switchView.setAlpha(0.3f);
                    // The switch is disabled and made non-clickable so it can't be toggled while
                    // the privacy switch is off; its 0.3 alpha matches the title.
                    switchView.setEnabled(false);
                    switchView.setClickable(false);
                }
            }
        });
    }

    @Override
    public String getSubtitleText() {
        // Low-memory phones get a null subtitle instead of the legend.
        if (this.mIsLowMemPhone) {
            return null;
        }
        return getString(R.string.auto_save_leg);
    }

    @Override
    public void onPreferencesReady() {
        BizServiceButtonProviderInfo didiInfo = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.didi)).setImgResId(R.drawable.service_didi).setPackageName("com.sdu.didi.psnger").setSimpleTitle(getString(2131235669)).setType(1).build();
        BizServiceButtonProviderInfo baiduMapInfo = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.baidu_map)).setSimpleTitle(getString(R.string.bmap)).setImgResId(R.drawable.service_baidu_map).setPackageName("com.baidu.BaiduMap").setType(1).build();
        BizServiceButtonProviderInfo gaodeInfo = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.gaode)).setSimpleTitle(getString(R.string.amap)).setImgResId(R.drawable.service_gaode).setPackageName("com.autonavi.minimap").setType(1).build();
        BizServiceButtonProviderInfo alipayInfo = new BizServiceButtonProviderInfo.Builder().setTitle(getString(R.string.alipay)).setSimpleTitle(getString(R.string.alipay_app)).setImgResId(R.drawable.ic_alipay).setPackageName("com.eg.android.AlipayGphone").setType(1).build();
        // Low-memory phones get only the map button. Others get four buttons in the listed order,
        // the first of which is the one onResume looks for.
        if (this.mIsLowMemPhone) {
            addServiceCards(baiduMapInfo);
        } else {
            addServiceCards(didiInfo, baiduMapInfo, gaodeInfo, alipayInfo);
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        super.onCreatePreferences(bundle, str);
        // The return comes after super, so the base setup runs but no rail is built.
        if (this.mIsLowMemPhone) {
            return;
        }
        List<RailwayCard> arrayList = new ArrayList<>();
        if (VersionSupportUtils.isSupported(this.context, "lv")) {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_auto_save_component_lv, "_cp_component_suggestion"));
        } else {
            arrayList.add(new RailwayCard(getString(R.string.weather_component), R.drawable.ic_auto_save_component, "_cp_component_suggestion"));
        }
        arrayList.add(new RailwayCard(getString(R.string.schedule_no_fly_zone), R.drawable.ic_auto_save_watch, "_cp_watch"));
        setupInformationDisplay(arrayList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the AIE settings refreshes the item. The
        // preference count is read on each pass, and updatePreferenceSubtitle adds or removes no
        // preferences, so the bound holds.
        for (int i = 0; i < this.mContentCategory.getPreferenceCount(); i++) {
            Preference preference = this.mContentCategory.getPreference(i);
            JoviLog.debug(this.simpleName, "onResume preference = " + ((Object) preference.getTitle()));
            if (preference instanceof PreferenceScreen) {
                PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
                // Matching is by title text, not by key, so every PreferenceScreen with that title
                // would be updated.
                if (getString(R.string.didi).equals(preferenceScreen.getTitle())) {
                    updatePreferenceSubtitle(preferenceScreen, AIEHelper.isAIEPrivacySwitchEnabled(getContext()));
                }
            }
        }
    }
}
