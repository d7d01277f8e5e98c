/*
 * Birthday picker popup. show parses the row's current text into year, month and day fields, then
 * the base class builds three wheels seeded from those fields, and each wheel writes its scroll
 * back into the same fields. Changing year or month resets the day to 1 and recomputes how many
 * days the day wheel offers. On OK the fields are formatted as year-MM-dd and sent to the change
 * callback.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.compat.R;
import android.view.LayoutInflater;
import android.view.View;

import app.util3.Logger;
import com.vivo.assistant.ui.OnScrollSelectChangedListener;
import com.vivo.assistant.ui.ScrollNumberPicker;
import app.altatia.DateUtils2;

import java.util.Calendar;
import java.util.Date;

/**
 * 生日修改弹窗
 */

public class PersonalInfoBirthdayDialog extends PersonalInfoBaseDialog {
    private static final String TAG = "PersonalInfoBirthdayDialog";
    /**
     * State shared by show, the wheel listeners and onClick; it holds the value that OK will
     * report.
     */
    int current_year;
    int current_month;
    int current_day;

    public PersonalInfoBirthdayDialog(OnPersonalInfoChange onPersonalInfoChange) {
        super(onPersonalInfoChange);
    }

    public void show(Context context, String birthday) {
        Logger.d(TAG, birthday);
        // Any text that is not exactly three dash-separated parts, such as the not-set label,
        // falls back to today's date.
        String[] temps = birthday.split("-");
        if (temps.length != 3) {
            temps = DateUtils2.formatDate(new Date(), "yyyy-MM-dd").split("-");
        }
        try {
            current_year = Integer.parseInt(temps[0]);
            current_month = Integer.parseInt(temps[1]);
            current_day = Integer.parseInt(temps[2]);
        } catch (Exception e) {
            // A non-numeric part falls back to today field by field, and if that also fails, to
            // year 1900, month 1, day 1, the low end of the year wheel.
            try {
                current_year = Integer.parseInt(DateUtils2.formatDate(new Date(), "yyyy"));
                current_month = Integer.parseInt(DateUtils2.formatDate(new Date(), "MM"));
                current_day = Integer.parseInt(DateUtils2.formatDate(new Date(), "dd"));

            } catch (Exception e1) {
                current_year = 1900;
                current_month = 1;
                current_day = 1;
            }
        }
        try {
            // The year wheel stops at the current year; if formatting fails, maxYear keeps its
            // previous value, which is 3000 on first use.
            maxYear = Integer.parseInt(DateUtils2.formatDate(new Date(), "yyyy"));
        } catch (Exception e1) {
        }
        // The fields must be set before this call, because the base show calls getContentView,
        // which seeds the wheels from them.
        show(context);
    }

    private ScrollNumberPicker yearPicker;
    private ScrollNumberPicker monthPicker;
    private ScrollNumberPicker dayPicker;
    private int maxYear = 3000;

    @Override
    public int getTitleStringId() {
        return R.string.birthday;
    }

    @Override
    public View getContentView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.personal_info_birthday_dialog, null);
        yearPicker = (ScrollNumberPicker) view.findViewById(R.id.person_year_scroll_number_picker);
        yearPicker.setRange(1900, maxYear, 5);
        yearPicker.setWrapWheel(true);
        yearPicker.setItemHeight(34);
        yearPicker.setSelectedItemTextSize(17);
        yearPicker.setScrollItemTextSize(14);
        yearPicker.setScrollItemPositionByRange(current_year);
        yearPicker.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String oldVal, String newVal) {
                current_year = Integer.parseInt(newVal);
                // Resetting the day to 1 keeps it valid when the new month is shorter, for example
                // when moving from day 31 to a 30-day month.
                current_day = 1;
                daychannge();
            }
        });
        monthPicker = (ScrollNumberPicker) view.findViewById(R.id.person_month_scroll_number_picker);
        monthPicker.setRange(1, 12, 5);
        monthPicker.setWrapWheel(true);
        monthPicker.setItemHeight(34);
        monthPicker.setSelectedItemTextSize(17);
        monthPicker.setScrollItemTextSize(14);
        monthPicker.setScrollItemPositionByRange(current_month);
        monthPicker.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String oldVal, String newVal) {
                current_month = Integer.parseInt(newVal);
                current_day = 1;
                daychannge();
            }
        });
        dayPicker = (ScrollNumberPicker) view.findViewById(R.id.person_day_scroll_number_picker);
        dayPicker.setWrapWheel(true);
        dayPicker.setItemHeight(34);
        dayPicker.setSelectedItemTextSize(17);
        dayPicker.setScrollItemTextSize(14);
        // Must run after dayPicker is assigned, since daychannge sets its range and position.
        daychannge();
        dayPicker.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String oldVal, String newVal) {
                current_day = Integer.parseInt(newVal);
            }
        });
        return view;
    }

    // 按当前年月刷新日期范围
    final void daychannge() {
        // Finds the month length. Setting day 1 and then rolling DATE back by one wraps within the
        // same month to its last day, so month 4 gives 30, and February gives 29 in a leap year
        // and 28 otherwise. Unlike add, roll never changes the month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, current_year);
        calendar.set(Calendar.MONTH, (current_month - 1));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        dayPicker.setRange(1, maxDay, 5);
        // Repositions the day wheel to current_day, which the year and month listeners have just
        // reset to 1.
        dayPicker.setScrollItemPositionByRange(current_day);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (onPersonalInfoChange != null) {
            onPersonalInfoChange.onChanged(current_year + "-" + (current_month < 10 ? "0" + current_month : current_month + "") + "-" + (current_day < 10 ? "0" + current_day : current_day + ""));
        }
    }

    @Override
    public void onDestory() {
        if (yearPicker != null) {
            yearPicker.setOnSelectChangedListener(null);
            yearPicker = null;
        }
        if (monthPicker != null) {
            monthPicker.setOnSelectChangedListener(null);
            monthPicker = null;
        }
        if (dayPicker != null) {
            dayPicker.setOnSelectChangedListener(null);
            dayPicker = null;
        }
        super.onDestory();
    }
}
