/*
 * Top-level copy-recognition settings page. It keeps one entry per recognized content type inside
 * the "service_lists" category and removes entries whose required component versions are missing.
 * A click on an entry opens BaseBizSettingActivity with that entry's key and title. The category's
 * visibility follows the main AI switch, both at creation and later through
 * onPreferenceValueChanged. On each resume, every entry's summary is rebuilt from the stored
 * boolean with the same key.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import app.log3.ObriVikSwitchSupportUtils;
import app.pageclick.PageClickHelper;
import app.railway.card.RailwayCard;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import java.util.ArrayList;
import java.util.List;

public class CopyDirectSettingFragment extends BaseBizSettingFragment implements Preference.OnPreferenceClickListener {
    /**
     * Set by findPreference in onCreatePreferences and used by every later method. It stays null
     * if the XML has no "service_lists".
     */
    public PreferenceCategory serviceCategory;
    public PreferenceScreen trainNumberPreference;
    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // super runs first because mAiSwitchPreference, read further down, is used after it. The
        // island information card is added only when the island feature is supported, so the list
        // may be empty.
        super.onCreatePreferences(savedInstanceState, rootKey);
        List<RailwayCard> infoList = new ArrayList<>();
        boolean islandSupported = ObriVikSwitchSupportUtils.getInstance().isIslandSupported();
        if (islandSupported) {
            infoList.add(new RailwayCard(getString(2131231014), 2130839381, "_cp_atomic_island"));
        }
        setupInformationDisplayWithState(infoList, false);
        addPreferencesFromResource(2131099654);
        serviceCategory = (PreferenceCategory) findPreference("service_lists");
        // The train entry is removed when the engine's island metadata version is below 1.
        if (!VersionSupportUtils.isMetaVersionSupported("com.vivo.aiengine", "aie_island_support_version", 1)) {
            trainNumberPreference = (PreferenceScreen) findPreference("copy_train_number_switch");
            if (null != trainNumberPreference && null != serviceCategory) {
                serviceCategory.removePreference(trainNumberPreference);
            }
        }
        // 翻译和快递单号需要 aie 与 gptagent 的版本同时满足
        if (!VersionSupportUtils.isMetaVersionSupported("com.vivo.aiengine", "aie_island_support_version", 3)
                || !VersionSupportUtils.isMetaVersionSupported("com.vivo.ai.gptagent",
                "com.vivo.ai.gptagent.agent.version", 50150)) {
            // Both entries are removed when either version falls short. For example, engine 3 with
            // agent 50140 removes both.
            PreferenceScreen translatePreference = (PreferenceScreen) findPreference("copy_translate_switch");
            PreferenceScreen trackNumberPreference = (PreferenceScreen) findPreference("copy_express_number_switch");
            if (null != translatePreference && null != serviceCategory) {
                serviceCategory.removePreference(translatePreference);
            }
            if (null != trackNumberPreference && null != serviceCategory) {
                serviceCategory.removePreference(trackNumberPreference);
            }
        }
        // The category starts hidden when the main switch is off. onPreferenceValueChanged shows
        // it again.
        if (!mAiSwitchPreference.isChecked() && null != serviceCategory) {
            serviceCategory.setVisible(false);
        }
        // Listeners are bound after the removals, so only the entries that remain get this
        // fragment as their click listener.
        bindClickListeners();
    }

    private void bindClickListeners() {
        if (null == serviceCategory) {
            return;
        }
        for (int i = 0; i < serviceCategory.getPreferenceCount(); i++) {
            serviceCategory.getPreference(i).setOnPreferenceClickListener(this);
        }
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        // The click is reported under this page's setting title, with the clicked entry's title as
        // the item.
        PageClickHelper.reportClickInfo(PageClickHelper.formatSecondSettingName(PageClickHelper.getSettingTitle(getSettingKey())),
                PageClickHelper.getSettingTitle(preference.getKey()), null);
        Intent intent = new Intent(activity, BaseBizSettingActivity.class);
        intent.putExtra("title", preference.getTitle());
        intent.putExtra("key", preference.getKey());
        startActivity(intent);
        // Returning false leaves the Preference's own click handling in place after the activity
        // has been started.
        return false;
    }

    /**
     * Runs on every resume and relies on serviceCategory having been set. Only PreferenceScreen
     * children with a non-empty key are updated. A key that was never stored counts as true, so an
     * untouched entry shows the first summary string.
     */
    public final void updateSummaries() {
        SharedPreferences sp = getPreferenceManager().getSharedPreferences();
        int childCount = serviceCategory.getPreferenceCount();
        for (int i = 0; i < childCount; i++) {
            String key = serviceCategory.getPreference(i).getKey();
            if (serviceCategory.getPreference(i) instanceof PreferenceScreen && !TextUtils.isEmpty(key)) {
                if (sp.getBoolean(key, true)) {
                    serviceCategory.getPreference(i).setSummary(getString(2131236296));
                } else {
                    serviceCategory.getPreference(i).setSummary(getString(2131236295));
                }
            }
        }
    }

    @Override
    public String getSubtitleText() {
        if (VersionSupportUtils.isNewNaming(context)) {
            return getString(2131231715);
        } else {
            return getString(2131231714);
        }
    }

    @Override
    public void onPreferenceValueChanged(Preference preference,Object newValue) {
        if (null == serviceCategory) {
            return;
        }
        // newValue is cast to Boolean. Visibility is changed only when it differs from the
        // switch's new state.
        boolean value = (Boolean) newValue;
        if (value) {
            if (!serviceCategory.isVisible()) {
                serviceCategory.setVisible(true);
            }
        } else {
            if (serviceCategory.isVisible()) {
                serviceCategory.setVisible(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSummaries();
    }
}
