/*
 * Builds the weekly drinking report. loadWeekData works out the Monday-to-Sunday range for the
 * current weekOffset, shows the date scope at once, then reads that week's records, and whether
 * older ones exist, on a shared background thread. The result is posted to the main thread, where
 * show fills seven chart bars, counts recorded and reached days and hands averages to the view. A
 * posted result is dropped if weekOffset changed meanwhile or the view is detached.
 */
package com.vivo.drinkwater.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;

import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.StringFormatUtils;
import com.vivo.assistant.widget.chartview.ChartItem;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.common.DrinkWaterRecord;
import com.vivo.drinkwater.db.DrinkWaterDao;
import com.vivo.drinkwater.view.WeeklyView;
import com.vivo.os.mvp.BasePresenter;

import org.brivirel.card.sdk.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads one week (Monday to Sunday) of drinking records for the weekly report: the days that
 * reached the target, the daily averages and one bar per day. weekOffset 0 is this week, -1 the
 * week before; switchWeek(2) pages back, switchWeek(1) forward.
 */
public class WeeklyPresenter extends BasePresenter {
    private static final String TAG = "DrinkWeeklyPresenter";
    public static final int SWITCH_NEXT = 1;
    public static final int SWITCH_PREVIOUS = 2;
    /**
     * Scale step passed to showChart together with the week's maximum.
     */
    private static final int CHART_STEP = 500;
    /**
     * static, so one worker thread serves every presenter instance and their queries run one after
     * another.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private final WeeklyView weeklyView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DrinkWaterDao dao;
    /**
     * 0 is the current week and negative values earlier weeks; switchWeek never raises it above 0.
     */
    private int weekOffset = 0;

    public WeeklyPresenter(WeeklyView view) {
        super(view);
        this.weeklyView = view;
    }

    public void switchWeek(int direction) {
        // Any other direction, or next while already on the current week, changes nothing and
        // loads nothing.
        if (direction == SWITCH_PREVIOUS) {
            weekOffset--;
        } else if (direction == SWITCH_NEXT && weekOffset < 0) {
            weekOffset++;
        } else {
            return;
        }
        loadWeekData();
    }

    public void loadWeekData() {
        // Captured so the background result can be matched against weekOffset when it arrives.
        final int offset = weekOffset;
        final Calendar start = Calendar.getInstance();
        // With Monday as first day, setting DAY_OF_WEEK to Monday stays inside the current week,
        // so a Sunday moves back six days rather than forward one.
        start.setFirstDayOfWeek(Calendar.MONDAY);
        start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Whole weeks back from this Monday; the time of day stays as now, which the yyyy-MM-dd
        // strings ignore.
        start.add(Calendar.WEEK_OF_YEAR, offset);
        final Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_YEAR, 6);
        final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final String startDate = dayFormat.format(start.getTime());
        final String endDate = dayFormat.format(end.getTime());
        SimpleDateFormat scopeFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        // Shown before the query, so the scope label changes at once while the data loads.
        weeklyView.showTimeScope(scopeFormat.format(start.getTime()) + "-" + scopeFormat.format(end.getTime()));
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Created lazily on the worker thread and reused for later weeks.
                if (dao == null) {
                    dao = new DrinkWaterDao();
                }
                final List<DrinkWaterRecord> records = dao.queryRecordListIn(startDate, endDate);
                // Decides whether the previous-week control is shown.
                final boolean hasOlder = dao.hasRecordBefore(startDate);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later switch made this week's answer stale.
                        if (offset == weekOffset && getView() != null) {
                            show(start, records, hasOlder);
                        }
                    }
                });
            }
        });
    }

    private void show(Calendar weekStart, List<DrinkWaterRecord> records, boolean hasOlder) {
        // Previous shows only when older records exist, next only when not on the current week.
        weeklyView.setPreEnabled(hasOlder ? View.VISIBLE : View.GONE);
        weeklyView.setNextEnabled(weekOffset < 0 ? View.VISIBLE : View.GONE);
        int reachedDays = 0;
        int totalValue = 0;
        int totalNumber = 0;
        int recordDays = 0;
        int max = 0;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat titleFormat = new SimpleDateFormat("E", Locale.getDefault());
        List<ChartItem> items = new ArrayList<>(7);
        Calendar day = (Calendar) weekStart.clone();
        for (int i = 0; i < 7; i++) {
            String date = dayFormat.format(day.getTime());
            DrinkWaterRecord found = null;
            // Linear search for each day; if two records share a date, the first one in the list
            // is used.
            if (records != null) {
                for (DrinkWaterRecord record : records) {
                    if (date.equals(record.date)) {
                        found = record;
                        break;
                    }
                }
            }
            ChartItem item = new ChartItem();
            // Short weekday name in the device locale, e.g. Mon.
            item.title = titleFormat.format(day.getTime());
            // Days without a record still get an item with its value and top text left unset, so
            // the chart always has seven entries.
            if (found != null) {
                recordDays++;
                totalValue += found.drinkValue;
                totalNumber += found.totalNumber;
                // A day counts as reached only with a positive target, so a record without a
                // target never counts.
                if (found.targetValue > 0 && found.drinkValue >= found.targetValue) {
                    reachedDays++;
                }
                item.value = found.drinkValue;
                item.topText = NumberFormatUtils.format(found.drinkValue);
                // max includes targets, so the chart scale also fits a target higher than every
                // day's amount.
                max = Math.max(max, Math.max(found.drinkValue, found.targetValue));
            }
            items.add(item);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        LogUtils.d(TAG, "show week " + weekOffset + " days " + recordDays + " reached " + reachedDays);
        weeklyView.showDays(reachedDays);
        // With no recorded day the averages below would divide by zero, so only the reached count
        // (0) and the empty state are shown.
        if (recordDays == 0) {
            weeklyView.showEmptyState();
            return;
        }
        String unit = weeklyView.getContext().getString(R.string.common_unit);
        // Averages divide by recorded days, not seven; amounts use integer division, e.g. 5200
        // over 3 days gives 1733, while frequency keeps the fraction, e.g. 17 drinks over 3 days
        // gives 5.666 before formatting.
        weeklyView.showAvgDrinkNum(new SpannableString(ViewUtils.formatWithUnit(NumberFormatUtils.format(totalValue / recordDays), unit)));
        weeklyView.showAvgFrequency(new SpannableString(NumberFormatUtils.format(totalNumber * 1.0 / recordDays)));
        // The reach rate is also per recorded day, e.g. 2 of 3 gives 0.666 before percentToString.
        weeklyView.showAvgReachTarget(new SpannableString(StringFormatUtils.percentToString(reachedDays / (float) recordDays)));
        weeklyView.showDrinkHint(weeklyView.getContext().getString(R.string.drink_weekly_secondary_notify,
                NumberFormatUtils.format(reachedDays), NumberFormatUtils.format(totalValue / recordDays), unit));
        weeklyView.showChart(items, max, CHART_STEP);
        weeklyView.showContent();
    }
}
