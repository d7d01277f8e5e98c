/*
 * Settings screen for the skin-check feature, with a master switch, a detect-alert switch with a
 * weekly time entry, and a goods-date alert switch with a lead-time entry and a description.
 * onCreate binds each preference by key. When a config exists, refreshSkinCheckState attaches or
 * detaches the child entries to match the master switch and restores each sub-state from
 * PrefsUtil. onPreferenceChange stores each toggle, schedules or cancels the matching alarms
 * through SkinCheckNotificationManager and reports the change, while clicks on the two time
 * entries open pickers. Every attach or detach ends in checkPreference.
 */
package com.vivo.assistant.ui.skin;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.VivoCheckBoxPreference;
import android.support.compat.R;

import com.vivo.assistant.base.BasePreferenceActivityCompat;
import com.vivo.assistant.base.SkinCheckConfig;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.services.scene.skin.SkinCheckNotificationManager;
import com.vivo.assistant.services.scene.skin.notification.SkinDetectNotification;
import com.vivo.assistant.settings.PreferenceUtil;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.ui.TimePicker;
import com.vivo.assistant.ui.TimeSelectListener;
import com.vivo.assistant.util.PrefsUtil;
import com.vivo.assistant.analytics.report.SkinStats;
import com.vivo.operationmodule.framework.base.util.OperationChecker;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.BbkTitleView;
import com.vivo.assistant.ui.TitleBackListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SkinCheckSettingActivity extends BasePreferenceActivityCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private static final String TAG = SkinCheckSettingActivity.class.getSimpleName();
    /**
     * Created on the first detect-time click, reused on later clicks, and released in onDestroy.
     */
    private TimePicker alarmPicker;
    private DateFormat formatOfDetectAlert;
    private Context mAppContext;
    private Preference mSkinCheckGoodsDateDescription;
    private VivoCheckBoxPreference mSkinCheckGoodsDateSwitch;
    PreferenceScreen mSkinCheckGoodsDateTime;
    private VivoCheckBoxPreference mSkinCheckSwitch;
    private VivoCheckBoxPreference mSkinDetectAlert;
    PreferenceScreen mSkinDetectAlertTime;
    /**
     * Next detect-alert time. It is assigned only in updateAlertTimeSummary, which runs from
     * refreshSkinCheckState, and showDetectTimePicker reads it as the picker's starting time.
     */
    Calendar mSkinDetectCalendar;
    private SkinCheckConfig skinCheckConfig;
    private GoodsDateHelper mGoodsDateHelper;
    private TimeSelectListener timeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mAppContext = getApplicationContext();
        addPreferencesFromResource(R.xml.skin_settings);
        initTitleView();
        mSkinCheckSwitch = (VivoCheckBoxPreference) findPreference("skin_detect");
        mSkinCheckSwitch.setOnPreferenceChangeListener(this);
        mSkinDetectAlert = (VivoCheckBoxPreference) findPreference("skin_detect_alert");
        mSkinDetectAlert.setOnPreferenceChangeListener(this);
        mSkinDetectAlertTime = (PreferenceScreen) findPreference("skin_detect_alert_time");
        mSkinDetectAlertTime.setOnPreferenceClickListener(this);
        mSkinCheckGoodsDateSwitch = (VivoCheckBoxPreference) findPreference("goods_date_alert");
        mSkinCheckGoodsDateSwitch.setOnPreferenceChangeListener(this);
        mSkinCheckGoodsDateTime = (PreferenceScreen) findPreference("goods_date_alert_time");
        mSkinCheckGoodsDateTime.setOnPreferenceClickListener(this);
        mSkinCheckGoodsDateDescription = findPreference("goods_description");
        // A null config skips refreshSkinCheckState, leaving every child preference as inflated
        // from the XML.
        skinCheckConfig = SkinConfigFactory.getConfig(this.mAppContext, "skin_check_select");
        if (skinCheckConfig != null) {
            mSkinCheckSwitch.setChecked(skinCheckConfig.isEnable());
            refreshSkinCheckState();
        }
        SettingsReporter.reportPageVisit("skin_hlp");
        checkPreference();
    }

    private void checkPreference() {
        PreferenceScreen prs = getPreferenceScreen();
        // When OperationChecker is enabled, the goods-date switch gets an extended summary and the
        // separate description entry is dropped. Because setPreferencesAttached calls this after
        // every re-add, the description stays hidden in that mode.
        if (OperationChecker.isEnabled()) {
            PreferenceUtil.setSummaryEx(this.mSkinCheckGoodsDateSwitch, getResources().getString(R.string.goods_out_time_content));
            prs.removePreference(this.mSkinCheckGoodsDateDescription);
        }
    }

    private void initTitleView() {
        getTitleCenterView().setText(R.string.my_skin);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
    }

    private void refreshSkinCheckState() {
        CommonLogger.d(TAG, "mSkinCheckIConfig skinCheck switch is open = " + skinCheckConfig.isEnable());
        setAlertViewsVisible(skinCheckConfig.isEnable());
        initDetectAlertState();
        initGoodsDateState();
    }

    private void setAlertViewsVisible(boolean state) {
        // All five child entries follow the master switch, and initGoodsDateState may detach two
        // of them again afterwards.
        setPreferencesAttached(state, new Preference[]{mSkinDetectAlert, mSkinDetectAlertTime, mSkinCheckGoodsDateSwitch, mSkinCheckGoodsDateTime, mSkinCheckGoodsDateDescription});
    }

    private void setPreferencesAttached(boolean isAttached, Preference[] preferences) {
        PreferenceScreen prs = getPreferenceScreen();
        // Without a preference screen, nothing is added or removed and checkPreference is skipped.
        if (prs != null) {
            for (Preference p : preferences) {
                if (isAttached) {
                    prs.addPreference(p);
                } else {
                    prs.removePreference(p);
                }
            }
            checkPreference();
        }
    }

    private void initDetectAlertState() {
        boolean addSwitch = PrefsUtil.getBoolean("detect_alert_switch", false);
        mSkinDetectAlert.setChecked(addSwitch);
        // The time entry is editable only while the alert switch is on, and the switch defaults to
        // off when nothing was stored.
        mSkinDetectAlertTime.setEnabled(addSwitch);
        String summary = updateAlertTimeSummary();
        CommonLogger.d(TAG, "SkinDetector switch is open = " + addSwitch + " check promotion time: " + summary);
    }

    protected String updateAlertTimeSummary() {
        // The formatter is rebuilt on each call so it follows the system's current 12- or 24-hour
        // setting.
        this.formatOfDetectAlert = android.text.format.DateFormat.getTimeFormat(this.mAppContext);
        this.mSkinDetectCalendar = SkinDetectNotification.getSkinCheckCalendar();
        String summary = formatSkinCheckTime();
        this.mSkinDetectAlertTime.setSummary(summary);
        return summary;
    }

    final String formatSkinCheckTime() {
        Date date = this.mSkinDetectCalendar.getTime();
        String formatWeek = this.mAppContext.getString(R.string.picker_week_string);
        StringBuilder sb = new StringBuilder();
        sb.append(this.mAppContext.getString(R.string.each));
        // The summary is the prefix string, then the weekday formatted with the resource pattern,
        // a space, and the time of day, all taken from the same calendar instant.
        sb.append(new SimpleDateFormat(formatWeek).format(date)).append(" ").append(this.formatOfDetectAlert.format(date));
        return sb.toString();
    }

    private void initGoodsDateState() {
        boolean addSwitch = PrefsUtil.getBoolean("good_date_alert_switch", true);
        this.mSkinCheckGoodsDateSwitch.setChecked(addSwitch);
        // A value of -1 means no lead time was ever stored, so the item at index 2 is written as
        // the default index, description and time, and the summary lookup below finds that same
        // default.
        if (PrefsUtil.getInt("sp_skin_goods_alert_time", -1) == -1) {
            GoodsDateItem item = GoodsDateHelper.getGoodsDateItem(this, 2);
            if (item != null) {
                PrefsUtil.putInt("sp_skin_goods_alert_item_index", 2);
                PrefsUtil.putString("sp_skin_goods_alert_time_des", item.description);
                PrefsUtil.putInt("sp_skin_goods_alert_time", item.time);
            } else {
                CommonLogger.i(TAG, "initGoodsDateView() warn, the default goodDate get null !");
            }
        }
        String goodDate = "";
        // The summary uses the stored index, falling back to 2, the same default seeded above. A
        // null item leaves the previous summary in place and an empty goodDate for the log.
        GoodsDateItem item2 = GoodsDateHelper.getGoodsDateItem(this, PrefsUtil.getInt("sp_skin_goods_alert_item_index", 2));
        if (item2 != null) {
            goodDate = item2.description;
            this.mSkinCheckGoodsDateTime.setSummary(formatExpirationSummary(goodDate));
        }
        // This runs after setAlertViewsVisible has attached everything, so with the goods switch
        // off, its time and description entries are removed again even when the master switch is
        // on.
        if (!addSwitch) {
            setPreferencesAttached(false, new Preference[]{mSkinCheckGoodsDateTime, mSkinCheckGoodsDateDescription});
        }
        CommonLogger.d(TAG, "goodsDate switch is open = " + addSwitch + " goodDate Time = " + goodDate);
    }

    final String formatExpirationSummary(String description) {
        return this.mAppContext.getString(R.string.before_expiration, description);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the three checkbox preferences register this listener, so newValue is a Boolean
        // here.
        boolean mCheckBoxValue = ((Boolean) newValue).booleanValue();
        CommonLogger.d(TAG, "preference = " + preference + " checkboxValue = " + mCheckBoxValue);
        if (preference == this.mSkinCheckSwitch) {
            // The config is updated before refreshSkinCheckState, which reads isEnable to decide
            // which entries to show.
            skinCheckConfig.setEnable(mCheckBoxValue);
            // The master switch schedules or cancels both alarms together, regardless of the
            // stored sub-switch values.
            if (mCheckBoxValue) {
                SkinCheckNotificationManager.getInstance().scheduleSkinDetectAlarm();
                SkinCheckNotificationManager.getInstance().scheduleGoodsDateAlarm();
            } else {
                SkinCheckNotificationManager.getInstance().cancelDetectAlarm();
                SkinCheckNotificationManager.getInstance().cancelGoodDateAlarm();
            }
            refreshSkinCheckState();
            SkinStats.reportSwitch(mCheckBoxValue);
        } else if (preference == this.mSkinDetectAlert) {
            PrefsUtil.putBoolean("detect_alert_switch", mCheckBoxValue);
            this.mSkinDetectAlertTime.setEnabled(mCheckBoxValue);
            if (mCheckBoxValue) {
                SkinCheckNotificationManager.getInstance().scheduleSkinDetectAlarm();
            } else {
                SkinCheckNotificationManager.getInstance().cancelDetectAlarm();
            }
            SettingsReporter.reportSwitchChanged("skin_hlp", "\u80a4\u8d28\u68c0\u6d4b\u65f6\u95f4\u8bbe\u7f6e", mCheckBoxValue ? "1" : "0");
        } else if (preference == this.mSkinCheckGoodsDateSwitch) {
            if (mCheckBoxValue) {
                SkinCheckNotificationManager.getInstance().scheduleGoodsDateAlarm();
            } else {
                SkinCheckNotificationManager.getInstance().cancelGoodDateAlarm();
            }
            // The value is stored first, then the time and description entries are attached or
            // detached to match it, and checkPreference may still remove the description.
            PrefsUtil.putBoolean("good_date_alert_switch", mCheckBoxValue);
            setPreferencesAttached(mCheckBoxValue, new Preference[]{mSkinCheckGoodsDateTime, mSkinCheckGoodsDateDescription});
            SettingsReporter.reportSwitchChanged("skin_hlp", "\u5986\u54c1\u7ba1\u7406\u63d0\u9192", mCheckBoxValue ? "1" : "0");
        }
        // Returning true lets the checkbox commit its new checked state.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == this.mSkinDetectAlertTime) {
            showDetectTimePicker();
            SettingsReporter.reportItemClicked("\u62a4\u80a4\u52a9\u7406", "\u80a4\u8d28\u68c0\u6d4b\u63d0\u9192", null);
        } else if (preference == this.mSkinCheckGoodsDateTime) {
            showGoodsDateTimePicker();
            SettingsReporter.reportItemClicked("\u62a4\u80a4\u52a9\u7406", "\u5986\u54c1\u8fc7\u671f\u63d0\u9192", null);
        }
        // Returning true marks the click as handled.
        return true;
    }

    protected void showDetectTimePicker() {
        // A fresh listener bound to this activity is created for each show, and the picker opens
        // at the time held in mSkinDetectCalendar.
        this.timeListener = new TimeChangeListener(this);
        if (this.alarmPicker == null) {
            this.alarmPicker = new SkinDetectAlarmPicker();
        }
        this.alarmPicker.show(this, this.mSkinDetectCalendar.getTimeInMillis(), this.timeListener);
    }

    /**
     * Fields 1, 2, 5, 11 and 12 are Calendar.YEAR, MONTH (zero-based), DAY_OF_MONTH, HOUR_OF_DAY
     * and MINUTE. Seconds and milliseconds keep whatever values the calendar already held.
     */
    final void setCalendarFields(Calendar calendar, int year, int month, int day, int hour, int minute) {
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, day);
        calendar.set(11, hour);
        calendar.set(12, minute);
    }

    private void showGoodsDateTimePicker() {
        if (this.mGoodsDateHelper == null) {
            this.mGoodsDateHelper = new GoodsDateHelper();
        }
        // The goods helper is created once and reused, and its picker reports back through a
        // listener that holds this activity.
        this.mGoodsDateHelper.showPicker(this, new GoodsDateChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        // The picker is released only when the activity is destroyed without finishing.
        if (!isFinishing() && this.alarmPicker != null) {
            this.alarmPicker.release();
        }
        super.onDestroy();
    }
}
