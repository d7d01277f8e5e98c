/*
 * Renders a summary card for a clock-in reminder from a DingtalkSettingInfoData record. The record
 * is supplied through setSettingInfo, which triggers a rebind. On each bind the card builds a time
 * line from the clock-in and clock-out timestamps and picks the reminder wording by remind type.
 * For type 3, the comma-separated weekday codes ("1" to "7") become either a "first–last" range or
 * a space-separated list of day names. Location name and attendance radius are shown only when
 * present.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.VPreference;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.widget.button.VButton;
import com.vivo.assistant.R;
import com.vivo.assistant.datachannel.switchstate.DingtalkSettingInfoData;

import app.transit.WeekSwitchUtils;

public class DingTalkSettingInfoPreference extends VPreference {

    /**
     * Starts as an empty record, so a bind can run before setSettingInfo is called.
     */
    public DingtalkSettingInfoData settingInfo = new DingtalkSettingInfoData();
    public View.OnClickListener clickListener;
    // colour resource of the card's first line (the clock times); 0 keeps the layout's colour
    private int titleColorResId;

    public DingTalkSettingInfoPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void initLayout() {
        setLayoutResource(R.layout.layout_dingtalk_reminder_info);
    }

    /**
     * Returns a range label only if every code is exactly one more than the previous one and there
     * are at least four codes. For example, "1,2,3,4,5" gives the format with Monday and Friday.
     * "1,2,3" or "1,3,4,5" gives "", and so does any non-numeric entry. An input without commas
     * yields a single element and so also "".
     */
    public final String formatConsecutiveDays(String str) {
        String returnStr = "";
        String[] days = str.split(",");
        for (int i = 1; i < days.length; i++) {
            try {
                if (Integer.parseInt(days[i]) != (Integer.parseInt(days[i - 1]) + 1)) {
                    return "";
                }
            } catch (NumberFormatException nfe) {
                return "";
            }
        }
        // Shorter consecutive runs fall back to the caller's full list of names.
        if (days.length >= 4) {
            returnStr = mContext.getString(R.string.timetable_dingtalk_setting_weekday_fomat, getWeekdayName(days[0]), getWeekdayName(days[days.length - 1]));
        }
        return returnStr;
    }

    /**
     * Maps "1" to "7" onto the Monday to Sunday strings. Any other text, such as "0" or " 1",
     * gives "".
     */
    public final String getWeekdayName(String weekdayStr) {
        String str = "";
        switch (weekdayStr) {
            case "1":
                str = mContext.getString(R.string.timetable_dingtalk_setting_monday);
                break;
            case "2":
                str = mContext.getString(R.string.timetable_dingtalk_setting_tuesday);
                break;
            case "3":
                str = mContext.getString(R.string.timetable_dingtalk_setting_wednesday);
                break;
            case "4":
                str = mContext.getString(R.string.timetable_dingtalk_setting_thursday);
                break;
            case "5":
                str = mContext.getString(R.string.timetable_dingtalk_setting_friday);
                break;
            case "6":
                str = mContext.getString(R.string.timetable_dingtalk_setting_saturday);
                break;
            case "7":
                str = mContext.getString(R.string.timetable_dingtalk_setting_sunday);
                break;

        }
        return str;
    }

    /**
     * Each name is followed by a space, so the result ends with a trailing space. For example,
     * "1,3" becomes Monday name + " " + Wednesday name + " ". Codes with no name contribute just a
     * space.
     */
    public final String formatWeekdays(String remindText) {
        String[] weekdays = remindText.split(",");
        StringBuffer weekdaysStr = new StringBuffer();
        for (int i = 0; i < weekdays.length; i++) {
            weekdaysStr.append(getWeekdayName(weekdays[i]) + " ");
        }
        return weekdaysStr.toString();
    }

    public void setSettingInfo(DingtalkSettingInfoData settingInfo) {
        this.settingInfo = settingInfo;
        refresh();
    }

    /**
     * refresh() rebinds, so the new colour is applied immediately.
     */
    public void setTitleColorResId(int colorResId) {
        this.titleColorResId = colorResId;
        refresh();
    }

    /**
     * No refresh here; the listener reaches the button at the next bind.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindVivoHolder(View mItemView) {
        super.onBindVivoHolder(mItemView);
        G2CornerUtil.setViewG2Corner(mItemView, mCardRadius, false, false, true, true);
        setCardType(3);
        mItemView.setBackgroundColor(getContext().getColor(R.color.color_white));
        VButton switchBtn = mItemView.findViewById(R.id.dingtalk_target_setting_button);
        switchBtn.setOnClickListener(clickListener);
        TextView time = mItemView.findViewById(R.id.dingtalk_reminder_time);
        if (titleColorResId != 0) {
            time.setTextColor(getContext().getColor(titleColorResId));
        }
        TextView remindText = mItemView.findViewById(R.id.dingtalk_reminder_remind_text);
        TextView locationName = mItemView.findViewById(R.id.dingtalk_location_name);
        TextView locationLength = mItemView.findViewById(R.id.dingtalk_reminder_location_length);
        String timeText = "";

        // A zero timestamp counts as unset. With both times set the line is "in-out". When
        // compareHourMinute returns 1 for (in, out), the next-day string is placed before the
        // clock-out time. With only one set, that time gets a clock-in or clock-out suffix; with
        // neither, the line stays empty.
        if (settingInfo.getClockInTimeStamp() != 0 && settingInfo.getClockOutTimeStamp() != 0) {
            long inTx = settingInfo.getClockInTimeStamp();
            long outTx = settingInfo.getClockOutTimeStamp();
            if (WeekSwitchUtils.compareHourMinute(inTx, outTx) == 1) {
                timeText = settingInfo.getClockIn() + "-" + mContext.getString(R.string.next_day) + settingInfo.getClockOut();
            } else {
                timeText = settingInfo.getClockIn() + "-" + settingInfo.getClockOut();
            }
        } else if (settingInfo.getClockInTimeStamp() != 0) {
            timeText = settingInfo.getClockIn() + mContext.getString(R.string.timetable_dingtalk_setting_clock_in);
        } else if (settingInfo.getClockOutTimeStamp() != 0) {
            timeText = settingInfo.getClockOut() + mContext.getString(R.string.timetable_dingtalk_setting_clock_out);
        }

        // Remind type 1 appends the daily label and hides the second line.
        if (settingInfo.getRemindType() == 1) {
            time.setText(timeText + "  " + mContext.getString(R.string.timetable_dingtalk_setting_daily));
            remindText.setVisibility(View.GONE);
        } else if (settingInfo.getRemindType() == 2) {
            time.setText(timeText + "  " + mContext.getString(R.string.timetable_dingtalk_setting_weekly));
            remindText.setVisibility(View.VISIBLE);
            String remindTextStr = mContext.getString(R.string.timetable_dingtalk_setting_all_week);
            if ("1,2,3,4,5".equals(settingInfo.getRemindTime())) remindTextStr = mContext.getString(R.string.timetable_dingtalk_setting_weekdays);
            // The skip-holidays string is a format template that wraps whichever text was chosen.
            if (settingInfo.getSkipHolidays()) {
                remindText.setText(String.format(mContext.getString(R.string.timetable_dingtalk_setting_reminder_with_skip_holidays), remindTextStr));
            } else {
                remindText.setText(remindTextStr);
            }

        } else if (settingInfo.getRemindType() == 3) {
            time.setText(timeText);
            remindText.setVisibility(View.VISIBLE);
            String overallRemindText = formatConsecutiveDays(settingInfo.getRemindTime());
            if (TextUtils.isEmpty(overallRemindText)) {
                String remindTextStr = formatWeekdays(settingInfo.getRemindTime());
                if (settingInfo.getSkipHolidays()) {
                    remindText.setText(String.format(mContext.getString(R.string.timetable_dingtalk_setting_reminder_with_skip_holidays), remindTextStr));
                } else {
                    remindText.setText(remindTextStr);
                }
            } else {
                if (settingInfo.getSkipHolidays()) {
                    remindText.setText(String.format(mContext.getString(R.string.timetable_dingtalk_setting_reminder_with_skip_holidays), overallRemindText));
                } else {
                    remindText.setText(overallRemindText);
                }
            }
        }
        String radiusStr = mContext.getString(R.string.timetable_dingtalk_attendance_radius);
        // TextUtils.isEmpty treats null as empty, so a missing name also hides the view.
        if (TextUtils.isEmpty(settingInfo.getLocationName())) {
            locationName.setVisibility(View.GONE);
        } else {
            locationName.setVisibility(View.VISIBLE);
            locationName.setText(settingInfo.getLocationName());
        }
        // The radius is shown only when it is positive, inserted into the radius format string.
        if(settingInfo.getRadius()>0){
            locationLength.setVisibility(View.VISIBLE);
            locationLength.setText(String.format(radiusStr, settingInfo.getRadius()));
        }else{
            locationLength.setVisibility(View.GONE);
        }


    }

    public DingTalkSettingInfoPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public DingTalkSettingInfoPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DingTalkSettingInfoPreference(@NonNull Context context) {
        super(context);
        initLayout();
    }
}
