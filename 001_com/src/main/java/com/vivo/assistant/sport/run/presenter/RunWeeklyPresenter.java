/*
 * Builds the weekly report one Monday-to-Sunday week at a time. loadData sets how many weeks can
 * be reached and starts at this week. showPreviousWeek and showNextWeek move weekOffset within 0
 * to weekCount - 1 and reload. Each load runs readWeek on a background AsyncTask, which gathers
 * the daily steps and run sessions from RunDataManager plus the stored targets into a WeekData.
 * show keeps the result as weekData, updates the page arrows and fills the cards, or shows the
 * empty layout. A result is dropped if the offset changed while it was being read.
 */
package com.vivo.assistant.sport.run.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.manager.SportDataManager;
import com.vivo.assistant.sport.run.data.RunDataManager;
import com.vivo.assistant.sport.run.model.RunDayRecord;
import com.vivo.assistant.sport.run.model.RunDetailRecord;
import com.vivo.assistant.sport.run.model.RunLevelInfo;
import com.vivo.assistant.sport.run.view.RunWeeklyView;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.ShareUtils;
import com.vivo.assistant.widget.chartview.ChartItem;
import com.vivo.os.mvp.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the sport of one week (Monday to Sunday) for the weekly report: this week and the weeks
 * before it, as many as loadData allows, one at a time.
 */
public class RunWeeklyPresenter extends BasePresenter {
    /** Kilometres and kilocalories of one step of an average walker. */
    private static final float KM_PER_STEP = 0.0007f;
    /**
     * With KM_PER_STEP, 10,000 steps are estimated as 7 km and 400 kcal.
     */
    private static final float KCAL_PER_STEP = 0.04f;
    /**
     * Passed to the walk chart as the step of its y axis.
     */
    private static final int Y_AXIS_STEP = 1000;

    /** Weeks back from this one; 0 is this week. */
    private int weekOffset;
    /**
     * At least 1, so this week can always be reached.
     */
    private int weekCount = 1;
    /**
     * Null until the first week is shown; show sets it even for an empty week.
     */
    private WeekData weekData;

    /** The figures of the week shown. */
    public static class WeekData {
        String startDate;
        String endDate;
        float runDistance;
        int runKcal;
        long runTime;
        int steps;
        float targetDistance;
        float targetKcal;
        int activeDays;
        List<ChartItem> walkItems = new ArrayList<>();
        /**
         * The highest daily step count of the week, passed along for scaling the chart.
         */
        int maxSteps;

        public float getTargetDistance() {
            return targetDistance;
        }

        public float getTargetKcal() {
            return targetKcal;
        }

        /** Days of the week with a run. */
        public int getActiveDays() {
            return activeDays;
        }
    }

    public RunWeeklyPresenter(RunWeeklyView view) {
        super(view);
    }

    public WeekData getWeekData() {
        return weekData;
    }

    /** Shows this week; the weeks reachable are this one and weeks - 1 before it. */
    public void loadData(int weeks) {
        // A weeks value of 0 or less still allows this week. Example: weeks 4 allows offsets 0 to
        // 3.
        weekCount = Math.max(1, weeks);
        weekOffset = 0;
        load();
    }

    public void showPreviousWeek() {
        // Stops at the oldest reachable week; a press there does nothing.
        if (weekOffset < weekCount - 1) {
            weekOffset++;
            load();
        }
    }

    public void showNextWeek() {
        if (weekOffset > 0) {
            weekOffset--;
            load();
        }
    }

    public void startRun() {
        RunWeeklyView view = (RunWeeklyView) getView();
        if (view != null) {
            view.openRunHome();
        }
    }

    /** Shares the header above the report as one picture. */
    public void share(View header, View content) {
        if (content != null) {
            ShareUtils.shareViews(content.getContext(), "SPORT", header, content);
        }
    }

    private void load() {
        final RunWeeklyView view = (RunWeeklyView) getView();
        if (view == null) {
            return;
        }
        final Context context = view.getContext();
        // Captured so the result can be matched against weekOffset when it arrives.
        final int offset = weekOffset;
        new AsyncTask<Void, Void, WeekData>() {
            @Override
            protected WeekData doInBackground(Void... voids) {
                return readWeek(context, offset);
            }

            @Override
            protected void onPostExecute(WeekData data) {
                // Discards a stale week: if the user moved on while this one was being read, the
                // later task shows the current offset instead.
                if (offset == weekOffset) {
                    show(data);
                }
            }
        }.execute();
    }

    private static WeekData readWeek(Context context, int offset) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Moves back to Monday. DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (day + 5) % 7
        // counts the days since Monday. Wednesday (4) gives 9 % 7 = 2, two days back; Sunday (1)
        // gives 6. Each offset moves a further 7 days back.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7) - offset * 7);
        WeekData data = new WeekData();
        data.startDate = format.format(calendar.getTime());
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Collects the seven day keys and leaves the calendar on the following Monday; only
            // the keys are used afterwards.
            days.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        data.endDate = days.get(6);
        RunDataManager manager = RunDataManager.getInstance(context);
        // Maps each stored date to its steps. A later record with the same date overwrites an
        // earlier one, and days without a record count as 0 below.
        Map<String, Integer> steps = new HashMap<>();
        for (RunDayRecord record : manager.queryDayRecords(data.startDate, data.endDate)) {
            steps.put(record.date, record.steps);
        }
        for (String day : days) {
            Integer count = steps.get(day);
            ChartItem item = new ChartItem();
            // Keeps the MM-dd part of the yyyy-MM-dd key as the chart label.
            item.title = day.substring(5);
            item.value = count != null ? count : 0;
            data.walkItems.add(item);
            data.steps += item.value;
            data.maxSteps = Math.max(data.maxSteps, (int) item.value);
        }
        List<String> runDays = new ArrayList<>();
        for (RunDetailRecord record : manager.queryDetailRecords(data.startDate, data.endDate)) {
            data.runDistance += record.distance;
            data.runKcal += (int) record.calorie;
            data.runTime += record.costTime;
            // Runs are grouped by the local date of their start, so a session that crosses
            // midnight counts for the day it began.
            String day = format.format(record.startTime);
            if (!runDays.contains(day)) {
                runDays.add(day);
            }
        }
        // The number of distinct start days, returned by getActiveDays.
        data.activeDays = runDays.size();
        data.targetDistance = SportFormatter.getWeeklyRunTarget(context);
        // The calorie target the target page stored last (a float in sp_sport)
        try {
            // getFloat throws ClassCastException when the key holds another type, and the catch
            // then leaves the target at 0.
            data.targetKcal = context.getSharedPreferences("sp_sport", Context.MODE_PRIVATE).getFloat("target_kcal_value", 0f);
        } catch (ClassCastException e) {
            data.targetKcal = 0f;
        }
        return data;
    }

    private void show(WeekData data) {
        RunWeeklyView view = (RunWeeklyView) getView();
        if (view == null || data == null) {
            return;
        }
        weekData = data;
        Context context = view.getContext();
        view.showPeriod(data.startDate + " - " + data.endDate);
        // 0 while an older week can be reached, 1 at the oldest; the next line does the same for a
        // newer week.
        view.onPageChanged(weekOffset < weekCount - 1 ? 0 : 1);
        view.onSecondPageChanged(weekOffset > 0 ? 0 : 1);
        // A week with no steps and no run distance shows only the empty layout and the run card.
        if (data.steps <= 0 && data.runDistance <= 0) {
            view.showEmptyLayout();
            view.showRunCard(data.startDate, data.endDate);
            return;
        }
        view.hideEmptyLayout();
        view.showTargetDays(SportFormatter.getInt(context, "sp_run_days", 3));
        view.showTargetHint(data.targetDistance > 0
                ? context.getString(R.string.sport_weekly_target) + SportFormatter.formatDistanceWithUnit(context, data.targetDistance, true)
                : "");
        // The totals add these step estimates to the run figures. Example: 20,000 steps and a 5 km
        // run give 14 + 5 = 19 km.
        float walkDistance = data.steps * KM_PER_STEP;
        int walkKcal = (int) (data.steps * KCAL_PER_STEP);
        float distance = walkDistance + data.runDistance;
        int kcal = walkKcal + data.runKcal;
        RunLevelInfo distanceLevel = SportFormatter.getDistanceLevel(context, distance, 1);
        if (distanceLevel != null) {
            view.showDistanceTotal(WalkDetailPresenter.withUnit(SportFormatter.formatDistance(context, distance),
                    SportFormatter.getDistanceUnit(context, true)));
            view.showDistanceCard("\u2248" + distanceLevel.desc, context.getDrawable(distanceLevel.image));
        } else {
            view.hideDistanceCard();
        }
        RunLevelInfo kcalLevel = SportFormatter.getKcalLevel(context, kcal);
        if (kcalLevel != null) {
            view.showKcalTotal(WalkDetailPresenter.withUnit(SportFormatter.formatCalorie(kcal),
                    context.getString(R.string.sport_unit_kcal)));
            view.showKcalCard("\u2248" + kcalLevel.desc, context.getDrawable(kcalLevel.image));
        } else {
            view.hideKcalCard();
        }
        view.showRunSummary(data.runDistance, data.runKcal, SportFormatter.formatDuration(data.runTime), data.targetDistance);
        view.showWalkSummary(NumberFormatUtils.formatInt(data.steps), walkDistance, walkKcal, data.walkItems,
                data.maxSteps, Y_AXIS_STEP, SportFormatter.getInt(context, "sp_walk_target", 0));
        view.showRunCard(data.startDate, data.endDate);
        // Fast steps and the live data come from SportDataManager only for this week; earlier
        // weeks pass 0 and null.
        view.showStepsInfo(data.steps, weekOffset == 0 && SportDataManager.getInstance().getSportDataInfo() != null
                ? SportDataManager.getInstance().getSportDataInfo().mHurryStep : 0,
                weekOffset == 0 ? SportDataManager.getInstance().getSportDataInfo() : null);
        view.reportData();
    }
}
