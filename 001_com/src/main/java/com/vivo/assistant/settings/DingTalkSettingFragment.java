/*
 * Edits one check-in reminder configuration, stored as JSON in default SharedPreferences under the
 * key given by the "service_type" argument, and writes it back when saveData runs.
 * onCreatePreferences parses that JSON into settingInfo, then binds the preferences, attaches
 * listeners and fills the screen, in that order, because the later steps use the bound fields.
 * Every switch, picker, dialog and location result changes only the in-memory settingInfo and a
 * few index fields. saveData completes the remind-day string, persists everything, and then either
 * opens DingTalkCheckInReminderActivity or returns the JSON to the caller before finishing the
 * activity.
 */
package com.vivo.assistant.settings;

import android.annotation.NonNull;
import android.annotation.Nullable;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.torviria.widget.dialog.e_2;
import com.torviria.widget.timepicker.VScrollNumberPicker;
import com.torviria.widget.timepicker.VTimePicker;
import com.torviria.widget.timepicker.d_2;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.switchstate.DingtalkSettingInfoData;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;
import com.vivo.assistant.ui.DaySelectPreference;
import com.vivo.assistant.ui.DingTalkReminderRulePreference;
import com.vivo.assistant.ui.LocationActivityGaode;
import com.vivo.assistant.ui.customrepeatview.RepeatData;

import app.transit.WeekSwitchUtils;
import app.calendar2.CalendarUtil;
import app.log3.DensityUtils;
import com.vivo.analytics.util.LogUtil;

import java.util.Calendar;

public class DingTalkSettingFragment extends BaseBlurPreferenceFragment implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    /**
     * Holds the rule-choice dialog built in showAlternatingRuleDialog; the range dialog uses a
     * local variable instead.
     */
    private com.torviria.widget.dialog.d_2 dialog;
    private SharedPreferences preferences;
    private Preference checkinAddressPreference;
    private Preference rangePreference;
    private Preference alternatingRulePreference;
    /**
     * Labels from R.array.alternating_rule_entries, indexed by shiftIndex.
     */
    private String[] alternatingRuleNames;
    /**
     * Raw radius strings from R.array.range_values. They are parsed as integers both for the
     * picker labels and for the stored radius, and share positions with rangeIndex.
     */
    private String[] radiusValues;
    /**
     * Picker position in radiusValues, saved under serviceType + "range_index" rather than inside
     * the JSON.
     */
    private int rangeIndex = 0;
    /**
     * Selected alternating rule. In saveData, 0 yields the remind days "1,2,3,4,5" and any other
     * value yields "1,2,3,4,5,6".
     */
    private int shiftIndex = 0;
    private SwitchPreference signInSwitch;
    private Preference clockInTimePreference;
    private SwitchPreference signOutSwitch;
    private Preference clockOutTimePreference;
    /**
     * Prefix for the per-service preference keys, and also the key of the JSON blob itself.
     */
    private String serviceType;
    private DaySelectPreference weekDaysPreference;
    private DingTalkReminderRulePreference reminderRulePreference;
    private PreferenceCategory customRuleContainer;
    private CheckBoxPreference skipHolidaysPreference;
    /**
     * Copies of the stored timestamps used to seed the time pickers; 0 makes showTimePicker fall
     * back to its fixed start hour.
     */
    private long clockOutMillis = 0;
    private long clockInMillis = 0;

    /**
     * Working copy of the settings that every handler mutates; nothing reaches storage until
     * saveData.
     */
    private DingtalkSettingInfoData settingInfo;

    private boolean clockInChanged = false;
    private boolean clockOutChanged = false;
    /**
     * Time of the last accepted time-picker open, used for the one-second debounce in
     * showTimePicker.
     */
    private long lastClickTime;

    /**
     * Looks up each preference by its XML key; the fields are null until this runs, so it must
     * precede bindClickListeners and refreshUi.
     */
    private void bindPreferences() {
        signInSwitch = findPreference("sign_in_checkbox");
        clockInTimePreference = findPreference("sign_in_reminder_time");
        signOutSwitch = findPreference("sign_out_checkbox");
        clockOutTimePreference = findPreference("sign_out_reminder_time");
        weekDaysPreference = findPreference("week_days");
        // The day grid is only shown for remind type 3, so a tap on it recomputes the holiday
        // subtitle for that type.
        weekDaysPreference.setOnClick(new DaySelectPreference.OnClick() {
            @Override
            public void onClickWeekItem(int size) {
                updateRemindSubtitle(3);
            }
        });
        reminderRulePreference = findPreference("reminder_setting");
        alternatingRulePreference = findPreference("alternating_rule");
        checkinAddressPreference = findPreference("checkin_address");
        rangePreference = findPreference("server_push_range");
        customRuleContainer = findPreference("custome_rule_container");
        skipHolidaysPreference = findPreference("skip_holidays");
    }

    /**
     * Switches which rule widgets are visible for a remind type. Type 3 (custom days) shows the
     * container and the day grid, type 2 shows the container and the alternating rule, and any
     * other value hides all three. The subtitle is refreshed from the position argument, so this
     * works before settingInfo.setRemindType has stored the new type.
     */
    private void applyRemindTypeVisibility(int position) {
        updateRemindSubtitle(position);
        switch (position) {
            case 3:
                customRuleContainer.setVisible(true);
                alternatingRulePreference.setVisible(false);
                weekDaysPreference.setVisible(true);
                break;
            case 2:
                customRuleContainer.setVisible(true);
                alternatingRulePreference.setVisible(true);
                weekDaysPreference.setVisible(false);
                break;
            case 1:
                customRuleContainer.setVisible(false);
                alternatingRulePreference.setVisible(false);
                weekDaysPreference.setVisible(false);
                // Type 1 carries no day list, and saveData does not rebuild remindTime for it, so
                // the day string is emptied here.
                settingInfo.setRemindTime("");
                break;
            default:
                customRuleContainer.setVisible(false);
                alternatingRulePreference.setVisible(false);
                weekDaysPreference.setVisible(false);
                break;
        }
    }

    /**
     * Builds today's date with the chosen hour and minute, keeping the current seconds and
     * milliseconds. It stores both the formatted text and the timestamp, then re-evaluates the
     * clock-out summary, because the next-day prefix depends on both times.
     */
    private final d_2.a_2 clockInTimeListener = new d_2.a_2() {
        @Override
        public void a(VTimePicker view, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);

            String str = formatTime(calendar);
            clockInTimePreference.setSummary(str);
            settingInfo.setClockIn(str);
            clockInMillis = calendar.getTimeInMillis();
            settingInfo.setClockInTimeStamp(clockInMillis);
            clockInChanged = true;
            refreshClockOutSummary();
        }
    };

    /**
     * Same as the clock-in listener but for clock-out. refreshClockOutSummary overwrites the plain
     * summary set just before it whenever the next-day prefix applies.
     */
    private final d_2.a_2 clockOutTimeListener = new d_2.a_2() {
        @Override
        public void a(VTimePicker view, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);

            String str = formatTime(calendar);
            clockOutTimePreference.setSummary(str);
            settingInfo.setClockOut(str);
            clockOutMillis = calendar.getTimeInMillis();
            settingInfo.setClockOutTimeStamp(clockOutMillis);
            clockOutChanged = true;
            refreshClockOutSummary();
        }
    };

    /**
     * Formats a time for the summaries according to the device's 24-hour setting. For example,
     * 14:05 gives "14:05" in 24-hour mode, or the R.string.pm text plus " 02:05" in 12-hour mode.
     */
    private String formatTime(Calendar calendar) {
        String str;
        if (DateFormat.is24HourFormat(activity)) {
            str = CalendarUtil.formatCalendarPattern(calendar, "HH:mm");
        } else {
            str = CalendarUtil.formatCalendarPattern(calendar, "hh:mm");
            str = calendar.get(Calendar.AM_PM) == Calendar.AM ? activity.getString(R.string.am) + " " + str : activity.getString(R.string.pm) + " " + str;
        }
        return str;
    }

    /**
     * Compares the stored clock-in and clock-out timestamps with
     * WeekSwitchUtils.compareHourMinute. A result of 1 prefixes the clock-out text with
     * R.string.comfirm_the_next_day; any other result shows the clock-out text alone.
     */
    private void refreshClockOutSummary() {
        if (WeekSwitchUtils.compareHourMinute(settingInfo.getClockInTimeStamp(), settingInfo.getClockOutTimeStamp()) == 1) {
            clockOutTimePreference.setSummary(context.getString(R.string.comfirm_the_next_day) + settingInfo.getClockOut());
        } else {
            clockOutTimePreference.setSummary(settingInfo.getClockOut());
        }
    }

    /**
     * Shows the radius picker. Each numeric entry of radiusValues becomes a localized plural
     * label, for example "200" becomes the checkin_reminder_meters plural for 200. Parse and
     * resource failures are logged per entry.
     */
    private void showRangeDialog() {
        VScrollNumberPicker picker = new VScrollNumberPicker(requireActivity());
        picker.setCyclic(false);
        String[] mRangesContent = new String[radiusValues.length];
        for (int i = 0; i < radiusValues.length; i++) {
            try {
                int value = Integer.parseInt(radiusValues[i]);
                mRangesContent[i] = context.getResources().getQuantityString(R.plurals.checkin_reminder_meters, value, value);
            } catch (NumberFormatException e) {
                LogUtil.error("DingTalkSettingFragment", "mRangesContent[" + i + "] is not a valid integer: " + e.getMessage());
            } catch (Resources.NotFoundException e) {
                LogUtil.error("DingTalkSettingFragment", "Resource ID R.plurals.checkin_reminder_meters not found: " + e.getMessage());
            }
        }
        picker.T(mRangesContent, 5);
        picker.setStringTextSize(DensityUtils.dpToPx(context, 24.0F));
        // Preselects the stored index so that reopening the dialog shows the current choice.
        picker.setSelectedItemPosition(rangeIndex);
        e_2 builder = new e_2(requireActivity(), -2);
        builder.M(getString(R.string.check_in_reminder_range));
        builder.D0(picker);
        builder.I(getString(R.string.alert_dialog_ok), (dialog, whichButton) -> onRangePicked(picker, dialog, whichButton));
        builder.A(getString(R.string.alert_dialog_cancel), (dialog, whichButton) -> onEmptyDialogClick(dialog, whichButton));
        com.torviria.widget.dialog.d_2 dialog = builder.c();
        dialog.z(false);
        // Touching outside does not dismiss, so the dialog closes only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Handler for the positive button of the range picker dialog.
     * Updates the range index and summary, and stores the selected radius in the setting data.
     *
     * @param picker  The VScrollNumberPicker used to select the range.
     * @param dialog  The dialog whose button was clicked.
     * @param which   The button that was clicked.
     */
    private void onRangePicked(VScrollNumberPicker picker, DialogInterface dialog, int which) {
        rangeIndex = picker.getCurrentItemPosition();
        rangePreference.setSummary(picker.getSelectItemText());

        try {
            // The picker position indexes radiusValues directly, so position 2 stores the integer
            // parsed from radiusValues[2]. If parsing fails, the index and summary still change
            // but the stored radius keeps its old value.
            int value = Integer.parseInt(radiusValues[rangeIndex]);
            settingInfo.setRadius(value);
        } catch (NumberFormatException e) {
            LogUtil.debug("DingTalkSettingFragment", "showRangeDialog: " + e);
        }
    }

    /** No-op click handler for the cancel button of the range dialog. */
    private static void onEmptyDialogClick(DialogInterface dialog, int whichButton) {
        //Empty
    }

    /**
     * Offers the alternating rules as a single-choice list starting at shiftIndex. A choice
     * updates only shiftIndex, the summary and the holiday subtitle, and index 0 gets the custom
     * subtitle, matching the Monday-to-Friday string saveData writes for it.
     */
    private void showAlternatingRuleDialog() {
        dialog = new e_2(activity, -4).L(R.string.punch_rule).J(alternatingRuleNames, shiftIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shiftIndex = which;
                alternatingRulePreference.setSummary(alternatingRuleNames[shiftIndex]);
                if (shiftIndex == 0) {
                    skipHolidaysPreference.setSubtitle(getString(R.string.skip_holiday_cust_summary));
                } else {
                    skipHolidaysPreference.setSubtitle(getString(R.string.skip_holiday_summary));
                }
                dialog.dismiss();
            }
        }).z(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).c();

        // Sets the dialog window's attributes to bottom gravity, full width and content height.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(false);
        // Skips showing when the host activity is already finishing, since a dialog window cannot
        // be attached to an activity being torn down.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Finalizes and persists the edited settings, then leaves the screen. Type 3 takes its days
     * from the shared RepeatData grid, type 2 derives them from shiftIndex and records the current
     * time via setSetWeekTime, and other types keep the remindTime they already have. The range
     * index and shift index go to separate keys, the whole object goes to the serviceType key as
     * JSON, and the activity finishes in both navigation branches.
     */
    public void saveData() {
        if(settingInfo.getRemindType() == 3){
            settingInfo.setRemindTime(buildRepeatDaysString());
            // The grid singleton is released only after buildRepeatDaysString has read it.
            RepeatData.getInstance().release();
        }else if(settingInfo.getRemindType() == 2){
            settingInfo.setSetWeekTime(System.currentTimeMillis());
            if (shiftIndex == 0) {
                settingInfo.setRemindTime("1,2,3,4,5");
            } else {
                settingInfo.setRemindTime("1,2,3,4,5,6");
            }
        }

        // Also kept on its own key so that onActivityResult can fall back to this address when a
        // location result comes back without one.
        preferences.edit().putString(serviceType + "checkin_range_address", settingInfo.getLocationName()).apply();

        preferences.edit().putInt(serviceType + "range_index", rangeIndex).apply();
        preferences.edit().putInt(serviceType + "single_or_two_index", shiftIndex).apply();

        // A switched-off side is cleared right before serialization, so the stored JSON never
        // keeps a time that an earlier picker choice left on it.
        if (settingInfo.getClockInSelected() == 0) {
            settingInfo.setClockIn("");
            settingInfo.setClockInTimeStamp(0);
        }
        if (settingInfo.getClockOutSelected() == 0) {
            settingInfo.setClockOut("");
            settingInfo.setClockOutTimeStamp(0);
        }

        preferences.edit().putBoolean("manucal_clock_in_setting", true).apply();
        String json = GsonTool.toJson(settingInfo);
        LogUtil.debug("DingTalkSettingFragment", "saveData: " + json);
        preferences.edit().putString(serviceType, json).apply();

        // When entered from a suggestion, the reminder activity is started with the same extras.
        // Otherwise the caller receives the JSON under "reminder_info_name" with result code 100.
        String from = activity.getIntent().getStringExtra("enter_from");

        if (!TextUtils.isEmpty(from) && from.equals("suggestion")) {
            Intent intent = new Intent(activity, DingTalkCheckInReminderActivity.class);
            intent.putExtra("enter_from", from);
            intent.putExtra("service_type", activity.getIntent().getStringExtra("service_type"));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("reminder_info_name", json);
            requireActivity().setResult(100, intent);
        }

        requireActivity().finish();
    }

    /**
     * A value of 1 shows the time row; any other value, including 0, hides it.
     */
    private void setClockInPreferenceVisible(int clockInSelected) {
        if (clockInSelected == 1) {
            clockInTimePreference.setVisible(true);
        } else {
            clockInTimePreference.setVisible(false);
        }
    }

    private void setClockOutPreferenceVisible(int clockOutSelected) {
        if (clockOutSelected == 1) {
            clockOutTimePreference.setVisible(true);
        } else {
            clockOutTimePreference.setVisible(false);
        }
    }

    /**
     * A zero timestamp is replaced by WeekSwitchUtils.getEveningTimeMillis(), while a non-zero one
     * keeps its stamp. The text is always regenerated from the stamp, so it follows the current
     * formatting. The object passed in is modified in place.
     */
    private void fillClockOutTime(DingtalkSettingInfoData settingInfo) {
        if (settingInfo.getClockOutTimeStamp() == 0) {
            settingInfo.setClockOut(WeekSwitchUtils.formatSwitchTime(context, WeekSwitchUtils.getEveningTimeMillis()));
            settingInfo.setClockOutTimeStamp(WeekSwitchUtils.getEveningTimeMillis());
        } else {
            settingInfo.setClockOut(WeekSwitchUtils.formatSwitchTime(context, settingInfo.getClockOutTimeStamp()));
        }
    }

    /**
     * Clock-in counterpart of fillClockOutTime, using WeekSwitchUtils.getMorningTimeMillis() as
     * the default.
     */
    private void fillClockInTime(DingtalkSettingInfoData settingInfo) {
        if (settingInfo.getClockInTimeStamp() == 0) {
            settingInfo.setClockIn(WeekSwitchUtils.formatSwitchTime(context, WeekSwitchUtils.getMorningTimeMillis()));
            settingInfo.setClockInTimeStamp(WeekSwitchUtils.getMorningTimeMillis());
        } else {
            settingInfo.setClockIn(WeekSwitchUtils.formatSwitchTime(context, settingInfo.getClockInTimeStamp()));
        }
    }

    /**
     * Opens a time picker for clock-in (type 0) or clock-out (type 1); other values do nothing.
     * Opens less than 1000 ms after the last accepted one are ignored; for example, taps at 5000
     * ms and 5600 ms open only one picker. An unset time starts the picker at 9:00 for clock-in or
     * 18:00 for clock-out, and otherwise at the stored hour and minute.
     */
    private void showTimePicker(int type) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (type == 0) {
            if (clockInMillis == 0) {
                d_2 timePickerDialog = new d_2(activity, clockInTimeListener, 9, 0, DateFormat.is24HourFormat(activity));
                timePickerDialog.D().setSelectedItemTextColor(this.getContext().getColor(R.color.time_picker_selected_text));
                timePickerDialog.show();
                timePickerDialog.setCanceledOnTouchOutside(false);
            } else {
                calendar.setTimeInMillis(clockInMillis);
                d_2 timePickerDialog = new d_2(activity, clockInTimeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity));
                timePickerDialog.D().setSelectedItemTextColor(this.getContext().getColor(R.color.time_picker_selected_text));
                timePickerDialog.show();
                timePickerDialog.setCanceledOnTouchOutside(false);
            }
        } else if (type == 1) {
            if (clockOutMillis == 0) {
                d_2 timePickerDialog = new d_2(activity, clockOutTimeListener, 18, 0, DateFormat.is24HourFormat(activity));
                timePickerDialog.D().setSelectedItemTextColor(this.getContext().getColor(R.color.time_picker_selected_text));
                timePickerDialog.show();
                timePickerDialog.setCanceledOnTouchOutside(false);
            } else {
                calendar.setTimeInMillis(clockOutMillis);
                d_2 timePickerDialog = new d_2(activity, clockOutTimeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity));
                timePickerDialog.D().setSelectedItemTextColor(this.getContext().getColor(R.color.time_picker_selected_text));
                timePickerDialog.show();
                timePickerDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * Sends preference clicks to onPreferenceClick. The holiday checkbox instead uses the change
     * listener, which receives its new boolean value. A remind-rule choice updates visibility and
     * then stores the new type.
     */
    private void bindClickListeners() {
        signInSwitch.setOnPreferenceClickListener(this);
        clockInTimePreference.setOnPreferenceClickListener(this);
        signOutSwitch.setOnPreferenceClickListener(this);
        clockOutTimePreference.setOnPreferenceClickListener(this);
        alternatingRulePreference.setOnPreferenceClickListener(this);
        checkinAddressPreference.setOnPreferenceClickListener(this);
        rangePreference.setOnPreferenceClickListener(this);
        skipHolidaysPreference.setOnPreferenceChangeListener(this);
        reminderRulePreference.setClickListener(new DingTalkReminderRulePreference.OnCustomRuleClickListener() {
            @Override
            public void onPositionClick(int position) {
                applyRemindTypeVisibility(position);
                settingInfo.setRemindType(position);
            }
        });
    }

    /**
     * Fills every widget from settingInfo. An empty location name and a zero radius both show
     * R.string.no_punch_place. Both times are filled with defaults or reformatted before their
     * summaries are set, and the millis fields are copied after that fill, so the pickers start
     * from the filled values.
     */
    private void refreshUi() {
        checkinAddressPreference.setSummary("".equals(settingInfo.getLocationName())? getString(R.string.no_punch_place) : settingInfo.getLocationName());
        rangePreference.setSummary(settingInfo.getRadius() == 0 ? getString(R.string.no_punch_place):
                        context.getResources().getQuantityString(R.plurals.checkin_reminder_meters, settingInfo.getRadius(), settingInfo.getRadius()));
        rangePreference.setSubtitle(getString(R.string.check_punch_rule_limit_radius_description));
        reminderRulePreference.setRule(settingInfo.getRemindType());
        skipHolidaysPreference.setChecked(settingInfo.getSkipHolidays());
        applyRemindTypeVisibility(settingInfo.getRemindType());

        // Used only when no index is stored yet: 2 for "dingding_service" and 1 for every other
        // service type.
        int defaultRangeIndex = "dingding_service".equals(serviceType) ? 2 : 1;
        rangeIndex = preferences.getInt(serviceType + "range_index", defaultRangeIndex);

        int singOrTwoIndex = 0;
        shiftIndex = preferences.getInt(serviceType + "single_or_two_index", singOrTwoIndex);

        int clockInSelected = settingInfo.getClockInSelected();
        int clockOutSelected = settingInfo.getClockOutSelected();

        alternatingRulePreference.setSummary(alternatingRuleNames[shiftIndex]);

        fillClockInTime(settingInfo);
        fillClockOutTime(settingInfo);

        clockInTimePreference.setSummary(settingInfo.getClockIn());
        refreshClockOutSummary();
        clockInMillis = settingInfo.getClockInTimeStamp();
        clockOutMillis = settingInfo.getClockOutTimeStamp();

        setClockInPreferenceVisible(clockInSelected);
        setClockOutPreferenceVisible(clockOutSelected);

        signInSwitch.setChecked(clockInSelected == 1);
        signOutSwitch.setChecked(clockOutSelected == 1);

        // The day string is parsed after applyRemindTypeVisibility has run, and the subtitle is
        // computed again afterwards because the type 3 branch reads the current day selection.
        weekDaysPreference.parseRepeatDays(settingInfo.getRemindTime());
        updateRemindSubtitle(settingInfo.getRemindType());
    }

    /**
     * Chooses the holiday subtitle for the day-based types: the custom summary when the days are
     * exactly "1,2,3,4,5", otherwise the general one. Type 2 reads the stored remindTime, while
     * type 3 rebuilds the string from the grid. Other types leave the subtitle unchanged.
     */
    private void updateRemindSubtitle(int remindType) {
        if (remindType == 2) {
            if ("1,2,3,4,5".equals(settingInfo.getRemindTime())) {
                skipHolidaysPreference.setSubtitle(getString(R.string.skip_holiday_cust_summary));
            } else {
                skipHolidaysPreference.setSubtitle(getString(R.string.skip_holiday_summary));
            }
        } else if (3 == remindType) {
            if ("1,2,3,4,5".equals(buildRepeatDaysString())) {
                skipHolidaysPreference.setSubtitle(getString(R.string.skip_holiday_cust_summary));
            } else {
                skipHolidaysPreference.setSubtitle(getString(R.string.skip_holiday_summary));
            }
        }
    }

    /**
     * Joins the indices of the selected entries in RepeatData's mRepeatArray with commas. Because
     * indices are appended in ascending order, a selected index 0 always comes first, and it is
     * renumbered to 7 at the end. For example, entries 0, 1 and 2 give "0,1,2", then "1,2" after
     * deleting "0,", and finally "1,2,7"; entry 0 alone gives "7". No selection returns the
     * Monday-to-Friday default.
     */
    private String buildRepeatDaysString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < RepeatData.getInstance().mRepeatArray.length; i++) {
            if (RepeatData.getInstance().mRepeatArray[i]) {
                sb.append(i + ",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            if (sb.toString().contains("0")) {
                if (sb.length() == 1) {
                    sb.setLength(0);
                    sb.append(7);
                } else {
                    sb.delete(0, 2);
                    sb.append(",7");
                }
            }
            return sb.toString();
        } else {
            return "1,2,3,4,5";
        }
    }

    /**
     * Applies a location result. The request code is not checked; only result code 102 changes
     * anything.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        double longitude = 0;
        double latitude = 0;
        String home = null;
        // A failure while reading the extras is logged, and the method continues with the
        // defaults: a null name and 0 coordinates.
        try {
            home = data.getStringExtra("home");
            latitude = data.getDoubleExtra("checkin_range_lat", 0);
            longitude = data.getDoubleExtra("checkin_range_lon", 0);
        } catch (Exception e) {
            LogUtil.error("DingTalkSettingFragment", "onActivityResult:" + e);
        }
        if (102 == resultCode) {
            // A missing or empty name falls back to the address saved by saveData. The name is
            // stored only when the result is non-null, but latitude and longitude are always
            // overwritten, with 0 when their extras are absent.
            if (home == null || home.equals("")) {
                home = preferences.getString(serviceType + "checkin_range_address", null);
            }

            checkinAddressPreference.setSummary(home);
            if (home != null) {
                settingInfo.setLocationName(home);
            }

            settingInfo.setLatitude(latitude);
            settingInfo.setLongitude(longitude);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads the preference XML and the service's saved JSON, replacing a null parse result with a
     * fresh default object, then runs the binding steps in the order they depend on each other.
     */
    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        setPreferencesFromResource(R.xml.dingtalk_setting, rootKey);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        serviceType = getArguments().getString("service_type");

        alternatingRuleNames = getResources().getStringArray(R.array.alternating_rule_entries);
        radiusValues = getResources().getStringArray(R.array.range_values);

        String changeSetting = preferences.getString(serviceType, "");

        settingInfo = GsonTool.fromJson(changeSetting, DingtalkSettingInfoData.class);

        if (settingInfo == null) {
            settingInfo = new DingtalkSettingInfoData();
        }

        bindPreferences();
        bindClickListeners();
        refreshUi();
    }

    /**
     * Only the holiday checkbox is handled. Returning true lets every preference keep its new
     * value.
     */
    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        if (preference == skipHolidaysPreference) {
            settingInfo.setSkipHolidays((Boolean) newValue);
        }
        return true;
    }

    /**
     * Routes preference clicks. Clock-in is tested in its own if, so it also falls into the
     * else-if chain below, where nothing else matches it. The address row starts
     * LocationActivityGaode with request code 100, and its result returns through
     * onActivityResult.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == clockInTimePreference) {
            showTimePicker(0);
        }

        if (preference == clockOutTimePreference) {
            showTimePicker(1);
        } else if (preference == alternatingRulePreference) {
            showAlternatingRuleDialog();
        } else if (preference == checkinAddressPreference) {
            Intent intent = new Intent(activity, LocationActivityGaode.class);
            intent.putExtra("activity_name", getString(R.string.dingding_punch_location));
            intent.putExtra("type", "dingtalk_address");
            intent.putExtra("checkin_range_address", settingInfo.getLocationName());
            intent.putExtra("checkin_range_lat", settingInfo.getLatitude());
            intent.putExtra("checkin_range_lon", settingInfo.getLongitude());
            startActivityForResult(intent, 100);
        } else if (preference == rangePreference) {
            showRangeDialog();
        } else if (preference == signInSwitch) {
            if (settingInfo.getClockInSelected() == 1) {
                if (settingInfo.getClockOutSelected() == 0) { //at least select one
                    Toast.makeText(context, getString(R.string.map_photo_set_info), 0).show();
                    settingInfo.setClockInSelected(1);
                    signInSwitch.setChecked(true);
                } else {
                    settingInfo.setClockInSelected(0);
                    signInSwitch.stopWaiting(false);
                    settingInfo.setClockIn("");
                    settingInfo.setClockInTimeStamp(0);
                    setClockInPreferenceVisible(0);
                }
            } else {
                settingInfo.setClockInSelected(1);
                signInSwitch.stopWaiting(true);
                setClockInPreferenceVisible(1);
                fillClockInTime(settingInfo);
                clockInMillis = settingInfo.getClockInTimeStamp();
                clockInTimePreference.setSummary(settingInfo.getClockIn());
                refreshClockOutSummary();
            }
        } else if (preference == signOutSwitch) {
            if (settingInfo.getClockOutSelected() == 1) {
                if (settingInfo.getClockInSelected() == 0) {
                    Toast.makeText(context, getString(R.string.map_photo_set_info), 0).show();
                    settingInfo.setClockOutSelected(1);
                    signOutSwitch.setChecked(true);
                } else {
                    settingInfo.setClockOutSelected(0);
                    signOutSwitch.stopWaiting(false);
                    setClockOutPreferenceVisible(0);
                    settingInfo.setClockOut("");
                    settingInfo.setClockOutTimeStamp(0);
                }
            } else {
                // The clock-out summary is not set directly here because refreshClockOutSummary
                // writes it in both of its branches.
                settingInfo.setClockOutSelected(1);
                signOutSwitch.stopWaiting(true);
                setClockOutPreferenceVisible(1);
                fillClockOutTime(settingInfo);
                clockOutMillis = settingInfo.getClockOutTimeStamp();
                refreshClockOutSummary();
            }
        }
        return true;
    }

    /**
     * Width given to the day grid: the screen width minus the grid indent on both sides.
     */
    private int gridWidth = 0;

    /**
     * Posting defers the measurement to a later turn of the main thread queue instead of running
     * it inside onViewCreated. For example, a 1080 px screen with a 48 px indent gives a grid
     * width of 984. A non-positive indent leaves the grid width unset.
     */
    @Override
    public void onViewCreated(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int margin = recyclerView.getGridIndent();
                    LogUtil.debug("DingTalkSettingFragment", "widthPixels:" + screenWidth + ",margin:" + margin);
                    if (margin > 0) {
                        gridWidth = screenWidth - margin * 2;
                        weekDaysPreference.setWidth(gridWidth);
                    }
                }
            });
        } else {
            LogUtil.debug("DingTalkSettingFragment", "getListView is null ");
        }
    }
}
