/*
 * Builds the sleep settings screen from an XML preference resource and keeps its dependent options
 * in step with a master sleep switch. The option group is shown only while that switch is on, and
 * it is forced off when SleepSettingManager reports no permission. Clicks go to one handler: the
 * master switch may be turned back off when the tips helper shows tips, the warning entry opens a
 * single-choice dialog of sleep types, and the duration switch is passed to SleepSettingManager.
 * Analytics helpers send events keyed by the current time, and onDestroy releases the dialog and
 * the tips helper.
 */
package com.vivo.assistant.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.VivoCheckBoxPreference;
import com.vivo.assistant.R;
import android.view.WindowManager;

import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.services.scene.sleep.SleepSettingManager;
import com.vivo.assistant.services.scene.sleep.view.SleepTimeSettingDialog;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.ui.helper.SleepTipsHelper;
import com.vivo.assistant.ui.helper.SleepTipsHelperImpl;
import com.vivo.assistant.util.PrefsUtil;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.HashMap;

public class SleepSettingActivity extends PreferenceActivityCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    private static final String KEY_SLEEP_DURATION_NOTIFI_SWITCH = "sleep_duration_notification";
    private static final String KEY_SLEEP_DURATION_NOTIFI_TIPS = "sleep_duration_notification_tips";
    private static final String KEY_SLEEP_SETTING_CATEGORY = "sleep_setting_category";
    private static final String KEY_SLEEP_SWITCH = "sleep_switch";
    private static final String KEY_SLEEP_WARNING_ENTRY = "sleep_warning";
    private static final String KEY_SLEEP_WARNING_TIPS = "sleep_warning_tips";
    String[] sleepTypeNames;
    Context mContext;
    private VivoCheckBoxPreference durationNotificationSwitch;
    private Preference durationNotificationTips;
    private SharedPreferences mSharedPreferences;
    private SleepTipsHelper sleepTipsHelper;
    private PreferenceCategory settingCategory;
    private VivoCheckBoxPreference sleepSwitch;
    SleepTimeSettingDialog sleepTimeDialog;
    PreferenceScreen sleepWarningPreference;
    private Preference warningTipsPreference;
    String sleepTime= "23:00";
    int sleepTypeIndex;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mContext = getApplicationContext();
        addPreferencesFromResource(R.xml.sleep_setting);
        showTitleLeftButton();
        setTitleLeftButtonIcon(2);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        // These lookups only work after addPreferencesFromResource has inflated the hierarchy. The
        // references are kept in fields because setSleepEnabled(false) detaches the options, and
        // setSleepEnabled(true) re-adds these same objects.
        sleepWarningPreference = (PreferenceScreen) findPreference(KEY_SLEEP_WARNING_ENTRY);
        sleepSwitch = (VivoCheckBoxPreference) findPreference(KEY_SLEEP_SWITCH);
        durationNotificationSwitch = (VivoCheckBoxPreference) findPreference(KEY_SLEEP_DURATION_NOTIFI_SWITCH);
        settingCategory = (PreferenceCategory) findPreference(KEY_SLEEP_SETTING_CATEGORY);
        warningTipsPreference = findPreference(KEY_SLEEP_WARNING_TIPS);
        durationNotificationTips = findPreference(KEY_SLEEP_DURATION_NOTIFI_TIPS);
        sleepWarningPreference.setOnPreferenceClickListener(this);
        sleepSwitch.setOnPreferenceClickListener(this);
        durationNotificationSwitch.setOnPreferenceClickListener(this);
        // This must be set before the first setSleepEnabled call, because enabling reads the
        // stored duration-switch value from it.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        sleepWarningPreference.setSummary(mContext.getResources().getString(R.string.sleep_setting_ai));
        sleepTypeNames = getResources().getStringArray(R.array.sleep_setting_type);
        // Without permission the switch is forced off whatever is stored. With permission, the
        // stored value is used, and it defaults to on when nothing has been saved.
        if (SleepSettingManager.getInstance().isPermission()) {
            setSleepEnabled(mSharedPreferences.getBoolean(KEY_SLEEP_SWITCH, true));
        } else {
            setSleepEnabled(false);
        }
        sleepTypeIndex = PrefsUtil.getSleepType();
        sleepTime = PrefsUtil.getSleepTime();
        if (sleepTypeIndex==2){
            sleepWarningPreference.setSummary(sleepTime);
        }else{
            sleepWarningPreference.setSummary(sleepTypeNames[PrefsUtil.getSleepType()]);
        }
        sleepTipsHelper = new SleepTipsHelperImpl(this, new TipsCallback(this));
        SettingsReporter.reportSetting("sleep");
    }

    public boolean onPreferenceClick(Preference preference) {
        if (preference == sleepSwitch) {
            // This rebuilds the preferences handle if it has been cleared since onCreate, so the
            // code below has one to use.
            if (mSharedPreferences == null) {
                mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            }
            // A checkbox preference toggles itself before its click listener runs, so isChecked()
            // here is the new state. If the user turns the switch on while tips are due, the
            // switch is reverted and stored off, the tips are shown, and no switch event is
            // reported.
            if (sleepTipsHelper.needShowTips() && sleepSwitch.isChecked()) {
                setSleepEnabled(false);
                SleepSettingManager.getInstance().setSwitch(false);
                sleepTipsHelper.showTips();
            } else {
                setSleepEnabled(sleepSwitch.isChecked());
                SleepSettingManager.getInstance().setSwitch(sleepSwitch.isChecked());
                reportSwitchEvent("sleep", sleepSwitch.isChecked());
            }
        } else if (preference == sleepWarningPreference) {
            // The list preselects the current sleepTypeIndex. The chosen item is handled by
            // SleepTypeClickListener, which is given the clicked preference.
            AlertDialog dialog =new AlertDialog.Builder(this, 51314792).setTitle(mContext.getResources().getString(R.string.sleep_warning)).setSingleChoiceItems(sleepTypeNames, this.sleepTypeIndex, new SleepTypeClickListener(this, preference)).create();
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            // These are the framework constants Gravity.BOTTOM, MATCH_PARENT and WRAP_CONTENT, so
            // the dialog opens as a full-width panel at the bottom of the screen.
            attrs.gravity = 80;
            attrs.width = -1;
            attrs.height = -2;
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (preference == durationNotificationSwitch) {
            SleepSettingManager.getInstance().setSleepDurationNotificationSwitch(durationNotificationSwitch.isChecked());
        }
        // Returning true marks every click as handled, including clicks on preferences that no
        // branch matched.
        return true;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Each field is cleared after release, so a second teardown or a late callback finds null
        // instead of a released object.
        if (sleepTimeDialog != null) {
            sleepTimeDialog.onDestory();
            sleepTimeDialog = null;
        }
        if (sleepTipsHelper != null) {
            sleepTipsHelper.release();
            sleepTipsHelper = null;
        }
    }

    final void reportButtonEvent(String btnName, String extra) {
        HashMap<String, String> params = new HashMap<>();
        params.put("btn", btnName);
        params.put("info", extra);
        // The current time in milliseconds is used as the event identifier, so two events sent in
        // the same millisecond get the same id.
        StatisticsUtils.reportSingleEvent(new SingleEvent("00174|053", String.valueOf(System.currentTimeMillis()), null, params));
    }

    final void reportPageEvent(String pageName, String button, String extra) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageName);
        params.put("btn", button);
        params.put("info", extra);
        StatisticsUtils.reportPageSingleEvent(new SingleEvent("00151|053", String.valueOf(System.currentTimeMillis()), null, params));
    }

    final void reportSwitchEvent(String id, boolean enable) {
        String event_id = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        // The value joins the id with a state suffix. For example, reportSwitchEvent("sleep",
        // true) sends cd_sw = "sleep#1", and false sends "sleep#0".
        map.put("cd_sw", new StringBuilder().append(id).append(enable ? "#1" : "#0").toString());
        StatisticsUtils.reportSingleEvent(new SingleEvent("00019|053", event_id, null, map));
    }

    // Clears the category when disabled, otherwise restores its entries
    final void setSleepEnabled(boolean enable) {
        if (!enable) {
            // removeAll detaches all four options from the screen but does not touch the stored
            // duration setting.
            settingCategory.removeAll();
            sleepSwitch.setChecked(false);
            return;
        }
        sleepSwitch.setChecked(true);
        // The options are re-added in this fixed order, which sets their order on screen.
        settingCategory.addPreference(sleepWarningPreference);
        settingCategory.addPreference(warningTipsPreference);
        settingCategory.addPreference(durationNotificationSwitch);
        settingCategory.addPreference(durationNotificationTips);
        // Each time the group is enabled, the duration switch is re-read from stored preferences,
        // defaulting to on.
        durationNotificationSwitch.setChecked(mSharedPreferences.getBoolean(KEY_SLEEP_DURATION_NOTIFI_SWITCH, true));
    }
}
