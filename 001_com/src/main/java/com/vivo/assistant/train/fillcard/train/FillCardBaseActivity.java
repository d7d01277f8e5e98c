/*
 * Base activity for card-filling screens that hold a start and an end time chosen through a date
 * picker dialog. Subclasses supply the two list items that show the times and the confirm action.
 * onCreate records night mode and the application context. onStart seeds default times when no
 * state was restored and the last seeding is over 30 minutes old. The start picker's callback
 * writes the chosen fields into startTime, and pushes endTime to two hours after it when start
 * passes end. onStop dismisses the dialog.
 */
package com.vivo.assistant.train.fillcard.train;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.views.calendarpick.DatePickerDialogFactory;
import com.vivo.assistant.vbs.views.calendarpick.OnTimeSetListener;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import app.log3.DateFormatUtils;
import app.log3.EdgeToEdgeUtils;
import com.vivo.analytics.util.LogUtil;

import app.timepicker.DetachableOnTimeSetListener;

public abstract class FillCardBaseActivity extends Activity {
    public Context context;
    /**
     * 系统时间样式
     */
    public DateFormat timeFormat;
    /**
     * 起始时间
     */
    public Calendar startTime;
    /**
     * 结束时间
     */
    public Calendar endTime;
    /**
     * Only the start picker callback writes these, so they stay 0 until the user picks a start
     * time.
     */
    public long startTimeMillis = 0L;
    public long endTimeMillis = 0L;
    /**
     * Starts at 0, so the first onStart always seeds default times.
     */
    public long lastVisitMillis;
    public Bundle savedState;
    public VToolbar toolbar;

    public DatePickerDialogFactory datePicker;
    public DetachableOnTimeSetListener startTimePicker;
    public DetachableOnTimeSetListener endTimePicker;

    public boolean isOnlyDate = false;
    public int uiMode;

    /**
     * Reads the live calendar rather than startTimeMillis, so it reflects the seeded defaults too;
     * it gives 0 before initDefaultTimes has run.
     */
    public long getStartTimeMillis() {
        if (startTime != null) {
            return startTime.getTimeInMillis();
        }
        return 0;
    }

    public void initDefaultTimes() {
        // Must be set before formatDisplayTime is called below, which uses it whenever isOnlyDate
        // is false.
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Calendar start = Calendar.getInstance();
        // Rounds up to the next half hour: 10:12 becomes 10:30 and 10:45 becomes 11:00, while
        // 23:40 rolls to 00:00 the next day because add carries. Seconds and milliseconds keep
        // their current values.
        if (start.get(Calendar.MINUTE) < 30) {
            start.set(Calendar.MINUTE, 30);
        } else {
            start.set(Calendar.MINUTE, 0);
            start.add(Calendar.HOUR_OF_DAY, 1);
        }
        // Needs both subclass list items to exist already, because onStart calls this.
        getStartTimeItem().setSummary(formatDisplayTime(start));
        startTime = start;

        // A clone, so moving end by two hours leaves start unchanged: a 10:30 start gives a 12:30
        // end.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 2);
        getEndTimeItem().setSummary(formatDisplayTime(end));
        endTime = end;
    }

    public void initToolbar(int titleId) {
        toolbar = findViewById(R.id.vtoolbar);
        toolbar.setEditMode(true);
        toolbar.setLeftButtonText(getString(R.string.dialog_cancel));
        toolbar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setLeftButtonEnable(true);
        toolbar.setCenterTitleText(getString(titleId));
        onToolbarInitialized();
        toolbar.setRightButtonText(getString(R.string.finish));
        // The confirm button starts disabled, and nothing here enables it.
        toolbar.setRightButtonEnable(false);
        toolbar.setBackgroundColor(getColor(R.color.preference_card_background_rom15_0));
        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    public final void onToolbarInitialized() {
        // no-op
    }

    public abstract VListContent getStartTimeItem();

    public abstract VListContent getEndTimeItem();

    public abstract void onConfirm();

    /**
     * showStartTimePicker must run first because it creates datePicker and startTimePicker.
     * startTime must already be seeded, or the first line of the dialog call fails on null.
     */
    public void startAddCard(int dateId, int textId, int requestOnlyDate) {
        showStartTimePicker(dateId, textId, requestOnlyDate);
        datePicker.showDialog(this, startTime.getTimeInMillis(), DateFormatUtils.formatWeekDate(context, startTime), startTimePicker);
    }

    /**
     * Enables confirm only for today or a later date. The clone keeps midnight, so set() changes
     * only the date. For example, with today as 5 June, a wheel on 4 June compares below and
     * disables confirm, while 5 June compares equal and enables it.
     */
    public final void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar selected = (Calendar) today.clone();
        selected.set(year, monthOfYear, dayOfMonth);
        if (selected.compareTo(today) >= 0) {
            datePicker.setConfirmEnabled(true);
        } else {
            datePicker.setConfirmEnabled(false);
        }
    }

    /**
     * Seconds and milliseconds are left as they were.
     */
    public final void setCalendarFields(Calendar calendar, int year, int monthOfYear, int dayOfMonth, int hourOfDay,
                                   int minute) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
    }

    public void showStartTimePicker(int dateId, int textId, int requestOnlyDate) {
        LogUtil.d("TrainModule--FillCardBaseActivity", "clickOnStartTimeLayout,isOnlyShowDate =true ");
        // A fresh wrapped listener is built on every call. It replaces any earlier one, which
        // onStop also drops.
        startTimePicker = DetachableOnTimeSetListener.wrap(new OnTimeSetListener() {
            @Override
            public void onTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
                LogUtil.d("TrainModule--FillCardBaseActivity", "onTimeSet,year = " + year + ",monthOfYear = "
                        + monthOfYear + ",dayOfMonth = " + dayOfMonth + ",hourOfDay = "
                        + hourOfDay + ",minute = " + minute);
                // Mutates the shared startTime in place, so getStartTimeMillis sees the new value
                // at once.
                setCalendarFields(startTime, year, monthOfYear, dayOfMonth, hourOfDay, minute);
                getStartTimeItem().setSummary(formatCalendar(FillCardBaseActivity.this, startTime));
                startTimeMillis = startTime.getTimeInMillis();
                // uiMode holds only the night bits captured in onCreate, so a theme change needs a
                // new onCreate before colours follow it.
                if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                    getStartTimeItem().setSummaryColorResId(R.color.white);
                } else {
                    getStartTimeItem().setSummaryColorResId(R.color.black);
                }
                // This keeps end from falling before start. For example, a start set to 15:00
                // against a 14:00 end moves end to 17:00. An equal start and end are left
                // unchanged. endTime must already be seeded.
                if (startTime.getTimeInMillis() > endTime.getTimeInMillis()) {
                    endTime = (Calendar) startTime.clone();
                    endTime.add(Calendar.HOUR_OF_DAY, 2);
                    getEndTimeItem().setSummary(formatCalendar(FillCardBaseActivity.this, endTime));
                    endTimeMillis = endTime.getTimeInMillis();
                    if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                        getEndTimeItem().setSummaryColorResId(R.color.white);
                    } else {
                        getEndTimeItem().setSummaryColorResId(R.color.black);
                    }
                }
            }
        });

        // Created lazily and reused across calls; the wheel listener and date setup are reapplied
        // each time.
        if (datePicker == null) {
            datePicker = new DatePickerDialogFactory();
        }
        datePicker.setWheelListener((y, m, d) -> onDateSelected(y, m, d));
        datePicker.setDate(dateId, textId, requestOnlyDate);
    }

    /**
     * A static wrapper over the instance formatter, used from the anonymous listener.
     */
    public static String formatCalendar(FillCardBaseActivity activity, Calendar calendar) {
        return activity.formatDisplayTime(calendar);
    }

    /**
     * The date always includes the year. The time is appended in the system time format unless
     * isOnlyDate is set.
     */
    public final String formatDisplayTime(Calendar calendar) {
        Date date = calendar.getTime();
        String dateStr = DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        if (!isOnlyDate) {
            return dateStr + " " + timeFormat.format(calendar.getTime());
        } else {
            return dateStr;
        }
    }

    public static void setCalendarTime(FillCardBaseActivity activity, Calendar calendar, int year, int monthOfYear
            , int dayOfMonth, int hourOfDay, int minute) {
        activity.setCalendarFields(calendar, year, monthOfYear, dayOfMonth, hourOfDay, minute);
    }

    /**
     * A ticket counts as overdue only when its arrival time is known (positive) and the standard
     * current time is more than two hours past it. For example, an arrival at 12:00 becomes
     * overdue after 14:00. A null ticket or an unknown arrival gives false.
     */
    public boolean isTicketOverdue(TrainTicket ticket) {
        if (ticket == null) {
            return false;
        }
        if (ticket.getTicketArrivalTimeMillis() > 0) {
            long endTime = ticket.getTicketArrivalTimeMillis() + 2 * 3600 * 1000;
            return TimeManager.getStandardCurrentTime() > endTime;
        }
        return false;
    }

    public void showDisabledTypeToast(String type) {
        String uncreatableType;
        // Only the exact type TRAIN gets a label; any other type formats an empty string into the
        // message.
        if (TextUtils.equals(type, "TRAIN")) {
            uncreatableType = getString(R.string.schedule_popup_item_train);
        } else {
            uncreatableType = "";
        }
        Toast.makeText(context, getString(R.string.add_card_disabled_type, uncreatableType), Toast.LENGTH_SHORT).show();
    }

    public void showOverdueToast() {
        Toast.makeText(context, getString(R.string.add_card_overdue), Toast.LENGTH_SHORT).show();
    }

    public void showAddCardSuccess() {
        Toast.makeText(context, getString(R.string.add_card_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Masks out everything but the night bits before super.onCreate, so the value can be
        // compared directly with UI_MODE_NIGHT_YES.
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        EdgeToEdgeUtils.resetEdgeToEdge(this);
        // The application context, not the activity, is used for formatting and toasts.
        context = getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        long currentMillis = System.currentTimeMillis();
        // Reseeds only for a fresh start (no restored state) that is more than 30 minutes from the
        // last seeding. Math.abs also reseeds if the clock moved back by that much. For example,
        // returning after 10 minutes keeps the user's times.
        if (savedState == null && Math.abs(currentMillis - lastVisitMillis) > 30 * 60 * 1000) {
            initDefaultTimes();
            lastVisitMillis = currentMillis;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any open dialog so it does not outlive the visible activity.
        if (datePicker != null) {
            datePicker.dismissDialog();
        }
        if (endTimePicker != null) {
            endTimePicker = null;
        }
        if (startTimePicker != null) {
            startTimePicker = null;
        }
    }

}
