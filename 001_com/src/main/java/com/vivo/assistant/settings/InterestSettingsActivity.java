/*
 * Shows the race, game and offline entertainment entries of the interest_settings screen and opens
 * each one's settings activity on tap. onCreate finds the entries by key and makes this activity
 * their click listener. onResume first drops entries that do not apply on this device, then sets
 * each summary to on or off from a boolean in the default shared preferences. Taps are throttled
 * per entry before an intent is started, and each click is reported through SettingsReporter.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import android.support.compat.R;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.game.GameCardManager;
import com.vivo.assistant.services.scene.offlineentertainment.setting.OfflineEntertainmentSettingActivity;
import com.vivo.assistant.services.scene.race.RaceCardManager;
import com.vivo.assistant.settings.search.SearchItemProvider;
import com.vivo.assistant.ui.GameSettingActivity;
import com.vivo.assistant.ui.PreferenceActivityCompat;
import com.vivo.assistant.ui.RaceActivity;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.assistant.util.HybridSupportUtils;
import com.vivo.assistant.util.ThrottleUtils;
import com.vivo.common.BbkTitleView;

public class InterestSettingsActivity extends PreferenceActivityCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private Preference gamePref;
    private Context mContext;
    private Preference offlineEntertainmentPref;
    private Preference racePref;

    public static final SearchItemProvider searchIndexer = new InterestSettingsSearchProvider();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.interest_settings);
        initTitleView();
        this.mContext = getApplicationContext();
        // These keys must exist in interest_settings, since the results are used below without
        // null checks.
        this.racePref = findPreference("race");
        this.gamePref = findPreference("game");
        this.offlineEntertainmentPref = findPreference("offline_entertainment");
        this.racePref.setOnPreferenceClickListener(this);
        this.gamePref.setOnPreferenceClickListener(this);
        this.offlineEntertainmentPref.setOnPreferenceClickListener(this);
        SettingsReporter.reportPageEnter("hob_amu");
    }

    private void initTitleView() {
        getTitleCenterView().setText(R.string.settings_hobby);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new InterestSettingsBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is settled before the summaries. Nothing in this class adds a removed entry
        // back, so a removal lasts for the life of this activity instance.
        updatePreferenceVisibility();
        updateRaceSummary();
        updateGameSummary();
        updateOfflineEntertainmentSummary();
    }

    private void updatePreferenceVisibility() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // The race entry is hidden once the race card reports that it is obtained.
        if (RaceCardManager.getInstance().isObtained()) {
            preferenceScreen.removePreference(this.racePref);
        }
        // The game entry stays only when the hybrid platform is installed and the game card is not
        // yet obtained. For example, installed with the card obtained gives true && false, so the
        // entry is removed.
        if (!(HybridPlatformUtils.isHybridPlatformInstalled(this.mContext) && !GameCardManager.getInstance().isObtained())) {
            preferenceScreen.removePreference(this.gamePref);
        }
        if (!HybridSupportUtils.isHybridSupport()) {
            preferenceScreen.removePreference(this.offlineEntertainmentPref);
        }
    }

    private boolean isRepeatClick(Preference preference) {
        // Each entry has its own throttle window because the key is the preference's toString
        // text.
        if (!ThrottleUtils.isFastClick(preference.toString())) {
            return false;
        }
        CommonLogger.d("InterestSettingsActivity", preference.toString() + "click repeat in short time");
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (isRepeatClick(preference)) {
            // A throttled tap is reported as handled, so no further action follows.
            return true;
        }
        if (preference == this.gamePref) {
            Intent intent = new Intent(this.mContext, GameSettingActivity.class);
            // 805306368 equals 536870912 + 268435456, the two flags that the other branches add
            // separately.
            intent.addFlags(805306368);
            intent.putExtra("enter_from", "hob_amu");
            startActivity(intent);
            SettingsReporter.reportItemClick("兴趣娱乐", "游戏广场", null);
        } else if (preference == this.racePref) {
            Intent intent = new Intent(this.mContext, RaceActivity.class);
            intent.addFlags(536870912);
            intent.addFlags(268435456);
            // The race screen gets the source st, while the game and offline entertainment screens
            // get hob_amu.
            intent.putExtra("enter_from", "st");
            startActivity(intent);
            SettingsReporter.reportItemClick("兴趣娱乐", "赛事", null);
        } else if (preference == this.offlineEntertainmentPref) {
            Intent intent = new Intent(this, OfflineEntertainmentSettingActivity.class);
            intent.addFlags(536870912);
            intent.addFlags(268435456);
            intent.putExtra("enter_from", "hob_amu");
            startActivity(intent);
            SettingsReporter.reportItemClick("兴趣娱乐", "离线娱乐", null);
        }
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        CommonLogger.i("InterestSettingsActivity", "onPreferenceChange: preference= " + preference + ", newValue= " + obj.toString());
        // Every change is accepted after logging.
        return true;
    }

    private void updateRaceSummary() {
        // A missing race_select reads as false, so the entry shows off until a value is stored.
        if (PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("race_select", false)) {
            this.racePref.setSummary(R.string.offline_entertainment_setting_state_on);
        } else {
            this.racePref.setSummary(R.string.offline_entertainment_setting_state_off);
        }
    }

    private void updateGameSummary() {
        // Here the default is true: with no stored game_select, the summary shows on.
        if (PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("game_select", true)) {
            this.gamePref.setSummary(R.string.offline_entertainment_setting_state_on);
        } else {
            this.gamePref.setSummary(R.string.offline_entertainment_setting_state_off);
        }
    }

    private void updateOfflineEntertainmentSummary() {
        // Defaults to false, like the race flag.
        if (PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("offline_entertainment_select", false)) {
            this.offlineEntertainmentPref.setSummary(R.string.offline_entertainment_setting_state_on);
        } else {
            this.offlineEntertainmentPref.setSummary(R.string.offline_entertainment_setting_state_off);
        }
    }
}
