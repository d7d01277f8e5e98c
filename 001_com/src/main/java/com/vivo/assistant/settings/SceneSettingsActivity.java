/*
 * Shows the scene-service settings screen. It has commute, express and red-envelope entries that
 * open their own activities, plus booking, IoT and parking checkboxes with their explanation
 * categories. onCreate looks all of these up by key but registers click handling only for the
 * three activity entries. onResume removes entries that should not appear, chooses between
 * explanation categories and summaries, and refreshes the on/off summaries from the default shared
 * preferences. Taps are throttled per entry, start an activity marked as entered from scene_serve,
 * and are reported through SettingsReporter.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.express.model.ExpressController;
import com.vivo.assistant.services.scene.ticketbook.BookTicketSceneService;
import com.vivo.assistant.settings.search.SearchItemProvider;
import com.vivo.assistant.ui.EnvelopeActivity;
import com.vivo.assistant.express.ui.ExpressBindImplActivity;
import com.vivo.assistant.express.ui.ExpressActivity;
import com.vivo.assistant.ui.PreferenceActivityCompat;
import com.vivo.assistant.ui.WorkActivity;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.util.ThrottleUtils;
import com.vivo.common.BbkTitleView;
import com.vivo.operationmodule.framework.base.util.OperationChecker;

public class SceneSettingsActivity extends PreferenceActivityCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Checkbox entries whose summaries are set only in the new style; each has a matching message
     * category below.
     */
    private CheckBoxPreference bookTicketPref;
    private PreferenceCategory bookTicketCategory;
    private Context mContext;
    private CheckBoxPreference iotPref;
    private Preference envelopePref;
    private PreferenceCategory iotCategory;
    private CheckBoxPreference parkingPref;
    private PreferenceCategory parkingCategory;
    private Preference expressPref;
    private Preference workPref;

    public static final SearchItemProvider searchIndexer = new SceneSettingsSearchProvider();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.scene_settings);
        initTitleView();
        this.mContext = getApplicationContext();
        this.workPref = findPreference("work_all");
        this.expressPref = findPreference("express_service");
        this.envelopePref = findPreference("envelope");
        // These casts require the XML entries to be a CheckBoxPreference or a PreferenceCategory;
        // any other type throws ClassCastException here.
        this.bookTicketPref = (CheckBoxPreference) findPreference("bookticket_select");
        this.iotPref = (CheckBoxPreference) findPreference("iot_select");
        this.parkingPref = (CheckBoxPreference) findPreference("parking_select");
        this.iotCategory = (PreferenceCategory) findPreference("iot_select_message");
        this.bookTicketCategory = (PreferenceCategory) findPreference("bookticket_select_message");
        this.parkingCategory = (PreferenceCategory) findPreference("parking_select_message");
        this.workPref.setOnPreferenceClickListener(this);
        this.expressPref.setOnPreferenceClickListener(this);
        this.envelopePref.setOnPreferenceClickListener(this);
        SettingsReporter.reportPageEnter("scene_serve");
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateSceneVisibility();
        // Refreshed on each resume, so returning from a sub-screen shows the latest state.
        updateWorkSummary();
        updateEnvelopeSummary();
        updateExpressSummary();
    }

    private void initTitleView() {
        getTitleCenterView().setText(R.string.scene_service);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new SceneSettingsBackClickListener(this));
    }

    private boolean isRepeatClick(Preference preference) {
        if (!ThrottleUtils.isFastClick(preference.toString())) {
            return false;
        }
        CommonLogger.d("SceneSettingsActivity", preference.toString() + "click repeat in short time");
        return true;
    }

    private void updateSceneVisibility() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // The booking checkbox is removed when BookTicketSceneService reports an illegal IMEI;
        // this class never adds it back.
        if (BookTicketSceneService.isIllegalImei()) {
            preferenceScreen.removePreference(this.bookTicketPref);
        }
        // In the old style nothing changes here, so the three message categories stay on screen.
        if (OperationChecker.isNewStyle()) {
            // Show the explanations as summaries and drop the separate message categories
            PreferenceUtil.setSummaryEx(this.iotPref, getResources().getString(R.string.iot_settings_message));
            PreferenceUtil.setSummaryEx(this.bookTicketPref, getResources().getString(R.string.ticket_settings_message));
            PreferenceUtil.setSummaryEx(this.parkingPref, getResources().getString(R.string.parking_car_summary));
            preferenceScreen.removePreference(this.iotCategory);
            preferenceScreen.removePreference(this.bookTicketCategory);
            preferenceScreen.removePreference(this.parkingCategory);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent;
        if (isRepeatClick(preference)) {
            // A throttled tap is consumed and starts nothing.
            return true;
        }
        if (preference == this.workPref) {
            intent = new Intent(this.mContext, WorkActivity.class);
            intent.addFlags(536870912);
            intent.addFlags(268435456);
            intent.putExtra("enter_from", "scene_serve");
            startActivity(intent);
            SettingsReporter.reportItemClick("场景服务", "通勤设置", null);
        } else if (preference == this.expressPref) {
            // An unbound phone opens the binding screen instead of the express screen; both get
            // the same extras and flags.
            if (ExpressController.getInstance().hasBindPhone()) {
                intent = new Intent(this.mContext, ExpressActivity.class);
            } else {
                intent = new Intent(this.mContext, ExpressBindImplActivity.class);
            }
            String str = "bind_source_gd";
            String str2;
            // Because the comparison starts from the literal, a null enterSource simply gives
            // scene_serve.
            if ("st".equals(StatisticsUtils.enterSource)) {
                str2 = "st";
            } else {
                str2 = "scene_serve";
            }
            // The bind_source_gd extra carries st only when the current enter source is st,
            // otherwise scene_serve; enter_from is scene_serve either way.
            intent.putExtra(str, str2);
            // 536870912 + 268435456 = 805306368, the combined value that the sibling settings
            // screens pass in one call.
            intent.addFlags(536870912);
            intent.addFlags(268435456);
            intent.putExtra("enter_from", "scene_serve");
            startActivity(intent);
            SettingsReporter.reportItemClick("场景服务", "快递服务", null);
        } else if (preference == this.envelopePref) {
            intent = new Intent(this.mContext, EnvelopeActivity.class);
            intent.addFlags(536870912);
            intent.addFlags(268435456);
            intent.putExtra("enter_from", "scene_serve");
            startActivity(intent);
            SettingsReporter.reportItemClick("场景服务", "红包助手", null);
        }
        // Returns true even for unmatched preferences.
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        CommonLogger.i("SceneSettingsActivity", "onPreferenceChange: preference= " + preference + ", newValue= " + obj.toString());
        // Accepts every change after logging.
        return true;
    }

    private void updateWorkSummary() {
        // A missing work_select reads as false, so the summary shows off until a value is stored.
        if (PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("work_select", false)) {
            this.workPref.setSummary(R.string.offline_entertainment_setting_state_on);
        } else {
            this.workPref.setSummary(R.string.offline_entertainment_setting_state_off);
        }
    }

    private void updateEnvelopeSummary() {
        // envelope_main also defaults to false.
        if (PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("envelope_main", false)) {
            this.envelopePref.setSummary(R.string.offline_entertainment_setting_state_on);
        } else {
            this.envelopePref.setSummary(R.string.offline_entertainment_setting_state_off);
        }
    }

    private void updateExpressSummary() {
        // Read before the binding check, but used only when a phone is bound.
        boolean z = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("express_select", false);
        if (ExpressController.getInstance().hasBindPhone()) {
            if (z) {
                this.expressPref.setSummary(R.string.offline_entertainment_setting_state_on);
            } else {
                this.expressPref.setSummary(R.string.offline_entertainment_setting_state_off);
            }
        } else {
            // Without a bound phone the summary is cleared; for example, express_select = true
            // still shows nothing until binding is done.
            this.expressPref.setSummary("");
        }
    }
}
