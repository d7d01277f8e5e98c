/*
 * Shows the sport, sleep and skin-check entries of a screen built from the health_settings XML,
 * and opens each entry's own settings activity when it is tapped. onCreate looks the three entries
 * up by key and registers this activity as their click listener. onResume then refreshes their
 * on/off summaries from the sport config, the sleep setting manager and the skin-check config, and
 * decides which entries stay on screen. Clicks pass through a per-entry throttle before an intent
 * is built, and each handled tap is also reported through SettingsReporter.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.services.scene.skin.ISkinCheckConfig;
import com.vivo.assistant.services.scene.sleep.SleepSettingManager;
import com.vivo.assistant.services.scene.sleep.scenesys.PackageRecord4AIengine;
import com.vivo.assistant.services.scene.sport.config.ISportConfig;
import com.vivo.assistant.services.scene.sport.setting.SportSettingActivity;
import com.vivo.assistant.settings.search.SearchItemProvider;
import com.vivo.assistant.ui.PreferenceActivityCompat;
import com.vivo.assistant.ui.SleepSettingActivity;
import com.vivo.assistant.ui.skin.SkinCheckSettingActivity;
import com.vivo.assistant.util.ThrottleUtils;
import com.vivo.common.BbkTitleView;

public class HealthSettingsActivity extends PreferenceActivityCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private Context mContext;
    /**
     * Cached in onCreate and reused by onResume and onPreferenceClick, which tell the entries
     * apart by reference equality.
     */
    private Preference sleepPref;
    private Preference sportPref;
    private Preference skinCheckPref;

    public static final SearchItemProvider searchIndexer = new HealthSettingsSearchProvider();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.health_settings);
        initTitleView();
        this.mContext = getApplicationContext();
        // These three keys must be present in the health_settings resource, because the listener
        // calls below use the results without null checks.
        this.sportPref = findPreference("sport");
        this.sleepPref = findPreference("sleep");
        this.skinCheckPref = findPreference("skin_check");
        this.sportPref.setOnPreferenceClickListener(this);
        this.sleepPref.setOnPreferenceClickListener(this);
        this.skinCheckPref.setOnPreferenceClickListener(this);
        // Reports the page view once per creation, not on every resume.
        SettingsReporter.reportPageEnter("spt_hlth");
    }

    private void initTitleView() {
        getTitleCenterView().setText(R.string.settings_health);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new HealthSettingsBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so an on/off change made in a sub-screen shows in the summary when
        // the user comes back.
        updateSportSummary();
        updateSleepSummary();
        updateSkinCheckState();
        // The scene system check has no effect on the screen; the sleep entry is always hidden.
        if (PackageRecord4AIengine.isSupportScenesys() && PackageRecord4AIengine.isSelfSupportScenesys()) {
        }
        ((PreferenceGroup) findPreference("sport_health")).removePreference(this.sleepPref);
    }

    private boolean isRepeatClick(Preference preference) {
        // Keyed by the preference's toString text, so each entry is throttled on its own; a true
        // result means the tap is swallowed.
        if (!ThrottleUtils.isFastClick(preference.toString())) {
            return false;
        }
        CommonLogger.d("HealthSettingsActivity", preference.toString() + "click repeat in short time");
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (isRepeatClick(preference)) {
            // A throttled tap still returns true, so it counts as handled and nothing else reacts
            // to it.
            return true;
        }
        if (preference == this.sportPref) {
            Intent intent = new Intent(this.mContext, SportSettingActivity.class);
            // 805306368 is the sum of the two flags that the sleep branch adds one at a time
            // (536870912 + 268435456).
            intent.addFlags(805306368);
            intent.putExtra("enter_from", "scene_serve");
            startActivity(intent);
            SettingsReporter.reportItemClick("运动健康", "运动", null);
        } else if (preference == this.sleepPref) {
            Intent intent = new Intent(this.mContext, SleepSettingActivity.class);
            intent.addFlags(536870912);
            intent.addFlags(268435456);
            intent.putExtra("enter_from", "scene_serve");
            startActivity(intent);
            SettingsReporter.reportItemClick("运动健康", "睡眠", null);
        } else if (preference == this.skinCheckPref) {
            Intent intent = new Intent();
            intent.setClass(this.mContext, SkinCheckSettingActivity.class);
            intent.addFlags(805306368);
            // Unlike the other two entries, the skin-check screen is told it was entered from
            // jovi_st.
            intent.putExtra("enter_from", "jovi_st");
            startActivity(intent);
            SettingsReporter.reportItemClick("运动健康", "我的肌肤", null);
        }
        // Returns true for any preference, including ones not matched above.
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        CommonLogger.i("HealthSettingsActivity", "onPreferenceChange: preference= " + preference + ", newValue= " + obj.toString());
        // Accepts every new value; it only logs the change.
        return true;
    }

    private void updateSportSummary() {
        // The summary reflects the sport config's enabled flag as of this resume; the cast assumes
        // the factory returns an ISportConfig.
        if (((ISportConfig) SkinConfigFactory.getSportConfig(this.mContext)).isEnable()) {
            this.sportPref.setSummary(R.string.offline_entertainment_setting_state_on);
        } else {
            this.sportPref.setSummary(R.string.offline_entertainment_setting_state_off);
        }
    }

    private void updateSleepSummary() {
        if (SleepSettingManager.getInstance().isSwitch()) {
            this.sleepPref.setSummary(R.string.offline_entertainment_setting_state_on);
        } else {
            this.sleepPref.setSummary(R.string.offline_entertainment_setting_state_off);
        }
    }

    private void updateSkinCheckState() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // The entry is added back whenever support is reported and removed otherwise, so on each
        // resume the screen follows the current support state.
        if (isSkinCheckSupported(this.mContext)) {
            preferenceScreen.addPreference(this.skinCheckPref);
            ISkinCheckConfig iSkinCheckConfig = (ISkinCheckConfig) SkinConfigFactory.getConfig(this.mContext, "skin_check_select");
            // A missing config is shown as off rather than causing an error.
            if (iSkinCheckConfig == null || !iSkinCheckConfig.isEnable()) {
                this.skinCheckPref.setSummary(R.string.offline_entertainment_setting_state_off);
            } else {
                this.skinCheckPref.setSummary(R.string.offline_entertainment_setting_state_on);
            }
        } else {
            preferenceScreen.removePreference(this.skinCheckPref);
        }
    }

    static boolean isSkinCheckSupported(Context context) {
        // Uses the same skin_check_select config: no config means unsupported; otherwise the
        // config's card-support flag decides.
        ISkinCheckConfig iSkinCheckConfig = (ISkinCheckConfig) SkinConfigFactory.getConfig(context, "skin_check_select");
        if (iSkinCheckConfig != null) {
            return iSkinCheckConfig.isCardSupported();
        }
        return false;
    }
}
