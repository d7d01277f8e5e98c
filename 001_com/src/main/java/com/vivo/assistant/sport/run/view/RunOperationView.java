/*
 * Shows or hides a running reminder banner on the daily and weekly report screens, based on stored
 * preferences and run records. The caller picks the mode with updateDayTarget or updateWeekTarget,
 * which record it in clearType and run a background task. The task returns one of the result
 * codes, and onPostExecute turns that code into visibility and tip text, then notifies the init
 * listener. The close button saves a clear date for the current mode, and both checks read it back
 * through getLastClearDate to keep the banner hidden for a week afterward. hasTarget is written by
 * the background task and read by the click handlers.
 */
package com.vivo.assistant.sport.run.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.guide.activity.SportGuideActivity;
import com.vivo.assistant.sport.run.data.RunDataManager;
import com.vivo.assistant.sport.run.model.RunDayRecord;
import com.vivo.assistant.sport.run.model.RunDetailRecord;
import com.vivo.assistant.sport.run.ui.RunDailyActivity;
import com.vivo.assistant.sport.run.ui.RunHomeActivity;
import com.vivo.assistant.sport.util.SportDayUtil;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.thread.ThreadManager;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NumberFormatUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Banner view whose content depends on the mode chosen by the most recent update call. The layout
 * is inflated in the constructor.
 */
public class RunOperationView extends FrameLayout {
    /**
     * The single pending check. A new update call cancels the previous one so only the latest
     * result changes the view. The daily and weekly modes share this field.
     */
    private AsyncTask<String, String, Integer> task;
    private OnInitListener initListener;
    /**
     * Either dailyType or weeklyType. It is set at the start of each update call, and both click
     * handlers branch on it, so a click acts on whichever mode was requested last.
     */
    private int clearType;
    private ImageView closeView = null;
    private TextView tipText;
    /**
     * Written from doInBackground and read on the UI thread. It holds its default of false until a
     * check has run.
     */
    private boolean hasTarget = false;
    // Result codes of the background checks; values above daysBaseResult carry a day count.
    private int hideResult = 1;
    private int showResult = 2;
    private int tenDaysResult = 3;
    private int daysBaseResult = 4;
    private int weekResult = 5;
    /**
     * Mode selectors stored in clearType. They pick which clear-date key getLastClearDate returns
     * and which key the close button writes.
     */
    private int dailyType = 1;
    private int weeklyType = 2;
    /**
     * Called by the close button in place of event reporting when the host is not a
     * RunDailyActivity.
     */
    private OnClickCloseListener closeClickListener;

    /**
     * Fired after onPostExecute has applied a result, but not when the host activity is finishing
     * or destroyed.
     */
    public interface OnInitListener {
        void onInitFinished();
    }

    /**
     * The argument is the hasTarget value at the moment of the click.
     */
    public interface OnClickCloseListener {
        void onCloseClick(boolean z);
    }

    public RunOperationView(Context context) {
        this(context, null);
    }

    public RunOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Passes -1 as defStyle to the superclass. The layout must contain the close and operation_txt
     * views, which the handlers below use.
     */
    public RunOperationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.run_daily_weekly_operation, this);
        this.closeView = (ImageView) findViewById(R.id.close);
        this.tipText = (TextView) findViewById(R.id.operation_txt);
        // Closing records today's encoded date for the current mode. Both update methods then hide
        // the banner while the encoded date difference is at most 7, so a close on day 100 keeps
        // it hidden through day 107.
        this.closeView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The edit is built here but committed later on a background thread.
                final SharedPreferences.Editor editor = RunOperationView.this.getContext().getSharedPreferences("sp_sport", 0).edit();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Clear date is stored as year * 1000 + day of year
                long year = (long) calendar.get(1);
                long lastClearDate = (1000 * year) + ((long) calendar.get(6));
                // In daily mode, closing also drops the entry counter, the first-entry time and
                // the sticky show flag, so the three-visit count starts over once the hide window
                // ends.
                if (RunOperationView.this.clearType == RunOperationView.this.dailyType) {
                    editor.remove("sp_read_d_w");
                    editor.remove("sp_read_d_w_week_time");
                    editor.remove("sp_read_d_w_show");
                    editor.putLong("sp_read_daily_clear_time", lastClearDate);
                } else {
                    editor.putLong("sp_read_weekly_clear_time", lastClearDate);
                }
                // The context is cast to Activity here, so the view must be hosted directly in an
                // Activity. A daily report host reports an event; any other host forwards the
                // close to the listener.
                if (RunOperationView.this.hasTarget) {
                    if (((Activity) RunOperationView.this.getContext()) instanceof RunDailyActivity) {
                        SportFormatter.reportEvent("日报", 2, 0, "关闭提醒");
                    } else if (RunOperationView.this.closeClickListener != null) {
                        RunOperationView.this.closeClickListener.onCloseClick(true);
                    }
                } else if (((Activity) RunOperationView.this.getContext()) instanceof RunDailyActivity) {
                    SportFormatter.reportEvent("日报", 1, 0, "关闭引导");
                } else if (RunOperationView.this.closeClickListener != null) {
                    RunOperationView.this.closeClickListener.onCloseClick(false);
                }
                // commit writes synchronously, so it runs off the UI thread. The view is hidden
                // right away without waiting for the write.
                AsyncTask.execute(new Runnable() {
                    public void run() {
                        editor.commit();
                    }
                });
                RunOperationView.this.setVisibility(8);
            }
        });
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                // Daily mode with a target does nothing on click. Daily mode without a target
                // opens the guide screen, tagged with the src extra. Weekly mode opens the run
                // home screen.
                if (RunOperationView.this.clearType == RunOperationView.this.dailyType) {
                    if (RunOperationView.this.hasTarget) {
                        LogUtils.d("RunOperationView", "walk hasTarget");
                        return;
                    }
                    intent = new Intent(RunOperationView.this.getContext(), SportGuideActivity.class);
                    intent.putExtra("src", "day_acy");
                    intent.setFlags(603979776);
                    RunOperationView.this.getContext().startActivity(intent);
                    return;
                }
                intent = new Intent(RunOperationView.this.getContext(), RunHomeActivity.class);
                intent.setFlags(603979776);
                RunOperationView.this.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Daily check. It keeps the banner hidden during the clear window. With a daily target set, it
     * shows the number of days since the last day the target was met. Without one, it shows a
     * set-up prompt from the third visit within a week onward.
     */
    public void updateDayTarget() {
        this.clearType = this.dailyType;
        try {
            // Cancelling with true also interrupts a running doInBackground. A cancelled task
            // never calls onPostExecute, so a stale result cannot overwrite a newer one.
            if (this.task != null && !this.task.isCancelled()) {
                this.task.cancel(true);
            }
            this.task = new AsyncTask<String, String, Integer>() {
                protected Integer doInBackground(String... params) {
                    // This runs on the executor thread, so hasTarget changes before the UI learns
                    // the result.
                    RunOperationView.this.hasTarget = SportFormatter.hasDailyTarget(RunOperationView.this.getContext().getApplicationContext());
                    long clearDate = RunOperationView.this.getLastClearDate(RunOperationView.this.clearType);
                    // weekTime is when the current counting week of visits began, and enterCount
                    // is the number of visits counted so far. Both default to 0.
                    long weekTime = SportFormatter.getLong(RunOperationView.this.getContext().getApplicationContext(), "sp_read_d_w_week_time", 0L);
                    int enterCount = SportFormatter.getInt(RunOperationView.this.getContext().getApplicationContext(), "sp_read_d_w", 0);
                    // Negative stored values are treated as unset.
                    if (weekTime < 0) {
                        weekTime = 0;
                    }
                    if (enterCount < 0) {
                        enterCount = 0;
                    }
                    Calendar nowCalendar = Calendar.getInstance();
                    long nowTime = nowCalendar.getTimeInMillis();
                    long nowDate = (long) (nowCalendar.get(1) * 1000);
                    nowDate += (long) nowCalendar.get(6);
                    LogUtils.d("RunOperationView", "handleDayTarget nowDate:" + nowDate + ",lastClearDate:" + clearDate);
                    // Both dates use the year * 1000 + day-of-year form. A clear date of 0,
                    // meaning never cleared, gives a difference far above 7, so the window counts
                    // as passed.
                    if (nowDate - clearDate <= 7) {
                        // During the clear window, clearReadRecord runs only when a target time is
                        // stored and the visit counter has some state (weekTime or enterCount
                        // non-zero). The result is hide either way.
                        if (!(SportFormatter.getLong(RunOperationView.this.getContext().getApplicationContext(), "sp_set_target_time", 0L) == 0 || (weekTime == 0 && enterCount == 0))) {
                            SportFormatter.clearReadRecord(RunOperationView.this.getContext().getApplicationContext());
                        }
                        return Integer.valueOf(RunOperationView.this.hideResult);
                    }
                    LogUtils.d("RunOperationView", "handleDayTarget hasTarget:" + RunOperationView.this.hasTarget);
                    // With a daily target, the query window ends today. It starts 9 days back if
                    // the target (as returned by getSetTargetTime) is at least 10 days old,
                    // otherwise at that target time.
                    if (RunOperationView.this.hasTarget) {
                        String endDate;
                        String startDate;
                        // endDateTime keeps today's time before nowCalendar is moved back to the
                        // window start.
                        long endDateTime = nowCalendar.getTimeInMillis();
                        endDate = DateFormatUtils.formatDate(nowCalendar.getTime(), "yyyy-MM-dd");
                        long setTargetTime = RunOperationView.this.getSetTargetTime();
                        // getSetTargetTime returns the stored time plus one day, so the 10-day
                        // test is measured from the day after the target was set.
                        if (SportDayUtil.daysBetween(setTargetTime, nowTime) >= 10) {
                            nowCalendar.add(5, -9);
                        } else {
                            nowCalendar.setTimeInMillis(setTargetTime);
                        }
                        long startDateTime = nowCalendar.getTimeInMillis();
                        startDate = DateFormatUtils.formatDate(nowCalendar.getTime(), "yyyy-MM-dd");
                        // With no completed day in the records, this window length is the day
                        // count that gets judged.
                        int walkedDays = SportDayUtil.daysBetween(startDateTime, endDateTime);
                        LogUtils.d("RunOperationView", "handleDayTarget startDate:" + startDate + ",endDate:" + endDate + ",queryDays:" + walkedDays);
                        // A window shorter than 3 days cannot reach the minimum count that is
                        // shown, so the records are not queried.
                        if (walkedDays < 3) {
                            return Integer.valueOf(RunOperationView.this.hideResult);
                        }
                        List<RunDayRecord> dayRecords = RunDataManager.getInstance(RunOperationView.this.getContext()).queryDayRecords(startDate, endDate);
                        if (dayRecords != null) {
                            int size = dayRecords.size();
                            if (size > 0) {
                                String completeDate = null;
                                // Scans from the end of the list and stops at the first record
                                // with a non-empty date whose actual meets or exceeds its target.
                                for (int i = size - 1; i >= 0; i--) {
                                    RunDayRecord dayRecord = dayRecords.get(i);
                                    if (dayRecord != null && !TextUtils.isEmpty(dayRecord.date) && dayRecord.target <= dayRecord.actual) {
                                        completeDate = dayRecord.date;
                                        break;
                                    }
                                }
                                LogUtils.d("RunOperationView", "handleDayTarget walkSize " + size + " completeDate:" + completeDate);
                                if (!TextUtils.isEmpty(completeDate)) {
                                    // Count the days from today back to the last completed day
                                    walkedDays = 0;
                                    // Steps back one day (86400000 ms) at a time from now until
                                    // the formatted date equals the completed date. For example, a
                                    // completion 4 days ago gives walkedDays 4. The loop also
                                    // stops at the window start, and a completion today gives 0.
                                    long tempDate = endDateTime;
                                    while (tempDate > startDateTime && !TextUtils.equals(DateFormatUtils.formatDate(new Date(tempDate), "yyyy-MM-dd"), completeDate)) {
                                        tempDate -= 86400000;
                                        walkedDays++;
                                    }
                                }
                            }
                        }
                        // Ten or more days show the fixed ten-day tip.
                        if (walkedDays >= 10) {
                            return Integer.valueOf(RunOperationView.this.tenDaysResult);
                        }
                        // Counts from 3 to 9 are encoded as daysBaseResult + days, giving 7 to 13.
                        // These stay above weekResult, and onPostExecute subtracts the base again:
                        // for example, 8 becomes 4 days.
                        if (walkedDays >= 3) {
                            return Integer.valueOf(RunOperationView.this.daysBaseResult + walkedDays);
                        }
                        return Integer.valueOf(RunOperationView.this.hideResult);
                    } else if (SportFormatter.getBoolean(RunOperationView.this.getContext().getApplicationContext(), "sp_read_d_w_show", false)) {
                        return Integer.valueOf(RunOperationView.this.showResult);
                    } else {
                        // Converts the first-entry time to the encoded date so it can be compared
                        // with nowDate.
                        nowCalendar.setTimeInMillis(weekTime);
                        long oldDate = (long) (nowCalendar.get(1) * 1000);
                        oldDate += (long) nowCalendar.get(6);
                        LogUtils.d("RunOperationView", "handleDayTarget oldDate:" + oldDate + " firstEnterTime:" + weekTime);
                        // No first-entry time, or a gap of 7 or more encoded days, starts a new
                        // counting week from now and resets the count to 0.
                        if (weekTime <= 0 || nowDate - oldDate >= 7) {
                            SportFormatter.putLong(RunOperationView.this.getContext().getApplicationContext(), "sp_read_d_w_week_time", System.currentTimeMillis());
                            if (enterCount != 0) {
                                enterCount = 0;
                            }
                        }
                        // The first and second visits only save the count and stay hidden. The
                        // third sets the sticky flag and shows: counts of 1 and 2 hide, and 3
                        // shows.
                        enterCount++;
                        LogUtils.d("RunOperationView", "handleDayTarget enterCount:" + enterCount);
                        if (enterCount < 3) {
                            SportFormatter.putInt(RunOperationView.this.getContext().getApplicationContext(), "sp_read_d_w", enterCount);
                            return Integer.valueOf(RunOperationView.this.hideResult);
                        }
                        SportFormatter.putBoolean(RunOperationView.this.getContext().getApplicationContext(), "sp_read_d_w_show", true);
                        return Integer.valueOf(RunOperationView.this.showResult);
                    }
                }

                // Skips all view updates and the listener when the host activity is finishing or
                // destroyed. A null result also skips them.
                protected void onPostExecute(Integer integer) {
                    super.onPostExecute(integer);
                    if ((RunOperationView.this.getContext() instanceof Activity) && (((Activity) RunOperationView.this.getContext()).isDestroyed() || ((Activity) RunOperationView.this.getContext()).isFinishing())) {
                        LogUtils.d("RunOperationView", "activity is destoryed or isfinishing");
                    } else if (integer != null) {
                        LogUtils.d("RunOperationView", "handleDayTarget Integer:" + integer);
                        if (integer.intValue() == RunOperationView.this.showResult) {
                            RunOperationView.this.setVisibility(0);
                        } else if (integer.intValue() == RunOperationView.this.hideResult) {
                            RunOperationView.this.setVisibility(8);
                        } else if (integer.intValue() == RunOperationView.this.tenDaysResult) {
                            RunOperationView.this.tipText.setText(R.string.sport_run_remind_ten_context);
                            RunOperationView.this.setVisibility(0);
                        } else {
                            // Any remaining code is treated as daysBaseResult + days. Values that
                            // give fewer than 3 days hide the banner, which is how a weekResult of
                            // 5 (1 day) would be handled.
                            int days = integer.intValue() - RunOperationView.this.daysBaseResult;
                            if (days >= 3) {
                                RunOperationView.this.tipText.setText(RunOperationView.this.getResources().getString(R.string.sport_daily_sport_operation_tips, NumberFormatUtils.formatNumber(days)));
                                RunOperationView.this.setVisibility(0);
                            } else {
                                RunOperationView.this.setVisibility(8);
                            }
                        }
                        if (RunOperationView.this.initListener != null) {
                            RunOperationView.this.initListener.onInitFinished();
                        }
                    }
                }
            };
            // Runs on the shared task executor rather than the default AsyncTask one. The empty
            // parameter array is not read.
            this.task.executeOnExecutor(ThreadManager.getInstance().getTaskExecutor(), new String[0]);
        } catch (Error | Exception e) {
            LogUtils.w("RunOperationView", "AsyncTask execute error:" + e.getMessage());
        }
    }

    /**
     * Weekly check for the week that follows startWeekDate to endWeekDate, which must be
     * yyyy-MM-dd strings. Empty dates return before clearType's task is replaced, so an earlier
     * check keeps running.
     */
    public void updateWeekTarget(String startWeekDate, String endWeekDate) {
        this.clearType = this.weeklyType;
        if (TextUtils.isEmpty(startWeekDate) || TextUtils.isEmpty(endWeekDate)) {
            LogUtils.w("RunOperationView", "handlWeekTarget date is null!");
            return;
        }
        LogUtils.d("RunOperationView", "handlWeekTarget pre week startWeekDate:" + startWeekDate + ",endWeekDate:" + endWeekDate);
        try {
            // Cancelling here also stops any pending daily check, because both modes share the
            // task field.
            if (this.task != null && !this.task.isCancelled()) {
                this.task.cancel(true);
            }
            this.task = new AsyncTask<String, String, Integer>() {
                // params[0] and params[1] are the start and end dates passed to executeOnExecutor
                // below.
                protected Integer doInBackground(String... params) {
                    float target = SportFormatter.getWeeklyRunTarget(RunOperationView.this.getContext().getApplicationContext());
                    // A weekly target of zero or less means no target, so the banner hides and
                    // hasTarget becomes false.
                    if (target <= 0.0f) {
                        RunOperationView.this.hasTarget = false;
                        return Integer.valueOf(RunOperationView.this.hideResult);
                    }
                    RunOperationView.this.hasTarget = true;
                    // The same 7-day encoded-date window as the daily check, but read from the
                    // weekly clear key.
                    long lastClearDate = RunOperationView.this.getLastClearDate(RunOperationView.this.clearType);
                    Calendar calendar = Calendar.getInstance();
                    long nowClearDate = (long) (calendar.get(1) * 1000);
                    nowClearDate += (long) calendar.get(6);
                    if (nowClearDate - lastClearDate <= 7) {
                        LogUtils.d("RunOperationView", "handlWeekTarget nowDate:" + nowClearDate + ",lastClearDate:" + lastClearDate);
                        return Integer.valueOf(RunOperationView.this.hideResult);
                    }
                    // Parses the given end date and builds the following range, from the end date
                    // plus 1 day to the end date plus 8 days, formatted as yyyy-MM-dd.
                    long endDate = DateFormatUtils.parse(params[1], "yyyy-MM-dd");
                    calendar.setTimeInMillis(endDate);
                    calendar.add(5, 1);
                    String nowWeekStartDate = DateFormatUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
                    calendar.add(5, 7);
                    String nowWeekEndDate = DateFormatUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
                    LogUtils.d("RunOperationView", "handlWeekTarget now week startWeekDate:" + nowWeekStartDate + ",endWeekDate:" + nowWeekEndDate);
                    // Sums the distances already recorded in the following range. Null records are
                    // skipped, and a null list counts as 0.
                    List<RunDetailRecord> detailRecords = RunDataManager.getInstance(RunOperationView.this.getContext()).queryDetailRecords(nowWeekStartDate, nowWeekEndDate);
                    int i;
                    float totalDistance = 0.0f;
                    if (detailRecords != null) {
                        int totalSize = detailRecords.size();
                        for (i = 0; i < totalSize; i++) {
                            RunDetailRecord record = detailRecords.get(i);
                            if (record != null) {
                                totalDistance += record.distance;
                            }
                        }
                    }
                    // If the following range already meets the target, the banner hides. Otherwise
                    // the given week decides.
                    if (target > totalDistance) {
                        // The given week's total is compared against the target. For example, with
                        // a target of 20, a total of 15 shows the weekly tip and 25 hides it.
                        List<RunDetailRecord> runDetailRecords = RunDataManager.getInstance(RunOperationView.this.getContext()).queryDetailRecords(params[0], params[1]);
                        if (runDetailRecords != null) {
                            int runSize = runDetailRecords.size();
                            if (runSize > 0) {
                                float runTotalDistance = 0.0f;
                                for (i = 0; i < runSize; i++) {
                                    RunDetailRecord record = runDetailRecords.get(i);
                                    if (record != null) {
                                        runTotalDistance += record.distance;
                                    }
                                }
                                LogUtils.d("RunOperationView", "handlWeekTarget pre week runTarget:" + target + ",runTotalDistance:" + runTotalDistance);
                                if (target > runTotalDistance) {
                                    return Integer.valueOf(RunOperationView.this.weekResult);
                                }
                                return Integer.valueOf(RunOperationView.this.hideResult);
                            }
                        }
                        // With no records for the given week, the tip shows only if that week
                        // ended on or after the target time plus one day, as returned by
                        // getSetTargetTime.
                        long setTargetTime = RunOperationView.this.getSetTargetTime();
                        LogUtils.d("RunOperationView", "handlWeekTarget endTime:" + endDate + ",setTargetTime:" + setTargetTime);
                        if (endDate < setTargetTime) {
                            return Integer.valueOf(RunOperationView.this.hideResult);
                        }
                        return Integer.valueOf(RunOperationView.this.weekResult);
                    }
                    return Integer.valueOf(RunOperationView.this.hideResult);
                }

                // Only weekResult shows the banner, with the weekly tip. Any other code, including
                // null, hides it, and the init listener still fires.
                protected void onPostExecute(Integer integer) {
                    super.onPostExecute(integer);
                    if ((RunOperationView.this.getContext() instanceof Activity) && (((Activity) RunOperationView.this.getContext()).isDestroyed() || ((Activity) RunOperationView.this.getContext()).isFinishing())) {
                        LogUtils.d("RunOperationView", "activity is destoryed or isfinishing");
                        return;
                    }
                    LogUtils.d("RunOperationView", "handlWeekTarget result:" + integer);
                    if (integer == null || integer.intValue() != RunOperationView.this.weekResult) {
                        RunOperationView.this.setVisibility(8);
                    } else {
                        RunOperationView.this.tipText.setText(R.string.sport_run_remind_week_context);
                        RunOperationView.this.setVisibility(0);
                    }
                    if (RunOperationView.this.initListener != null) {
                        RunOperationView.this.initListener.onInitFinished();
                    }
                }
            };
            // The two dates become params[0] and params[1] of doInBackground.
            this.task.executeOnExecutor(ThreadManager.getInstance().getTaskExecutor(), new String[]{startWeekDate, endWeekDate});
        } catch (Error | Exception e) {
            LogUtils.w("RunOperationView", "AsyncTask execute error:" + e.getMessage());
        }
    }

    /**
     * Returns the stored clear date for the given mode in year * 1000 + day-of-year form, or 0
     * when unset or negative. It may also move a value from the older shared key into the per-mode
     * keys.
     */
    public long getLastClearDate(int type) {
        LogUtils.d("RunOperationView", "getLastClearDate type:" + type);
        long lastDailyClearDate = SportFormatter.getLong(getContext().getApplicationContext(), "sp_read_daily_clear_time", 0L);
        long lastWeeklyClearDate = SportFormatter.getLong(getContext().getApplicationContext(), "sp_read_weekly_clear_time", 0L);
        long lastClearDate = type == this.dailyType ? lastDailyClearDate : lastWeeklyClearDate;
        LogUtils.d("RunOperationView", "getLastClearDate lastDailyClearDate:" + lastDailyClearDate + ",lastWeeklyClearDate:" + lastWeeklyClearDate);
        // Migration runs only while either per-mode key is still 0. Once both are set, the else
        // branch runs removeOldClearTime on every call.
        if (lastDailyClearDate == 0 || lastWeeklyClearDate == 0) {
            // Migrate the old shared clear date into the daily and weekly keys
            long lastOldClearDate = SportFormatter.getLong(getContext().getApplicationContext(), "sp_read_d_w_week_clear_time", 0L);
            LogUtils.d("RunOperationView", "getLastClearDate lastOldClearDate:" + lastOldClearDate);
            if (lastOldClearDate > 0) {
                long result;
                // An old value with more than 10 digits is treated as epoch milliseconds and
                // converted to the encoded form. Encoded dates are 7 digits long.
                if (String.valueOf(lastOldClearDate).length() > 10) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(lastOldClearDate);
                    int year = calendar.get(1);
                    lastOldClearDate = (((long) year) * 1000) + ((long) calendar.get(6));
                    result = lastClearDate;
                } else {
                    result = lastClearDate;
                }
                // Fills only the per-mode keys that are 0. The old value is returned only when the
                // requested mode's own key was empty; otherwise the stored value for that mode is
                // kept.
                if (lastDailyClearDate == 0) {
                    SportFormatter.putLong(getContext().getApplicationContext(), "sp_read_daily_clear_time", lastOldClearDate);
                    if (type == this.dailyType) {
                        result = lastOldClearDate;
                    }
                }
                if (lastWeeklyClearDate == 0) {
                    SportFormatter.putLong(getContext().getApplicationContext(), "sp_read_weekly_clear_time", lastOldClearDate);
                    if (type == this.weeklyType) {
                        result = lastOldClearDate;
                    }
                }
                SportFormatter.removeOldClearTime(getContext().getApplicationContext());
                lastClearDate = result;
            }
        } else {
            SportFormatter.removeOldClearTime(getContext().getApplicationContext());
        }
        long handleDate = lastClearDate;
        // Negative stored dates are reported as 0, which the callers treat as never cleared.
        if (lastClearDate < 0) {
            handleDate = 0;
        }
        LogUtils.d("RunOperationView", "getLastClearDate lastClearDate:" + handleDate);
        return handleDate;
    }

    /**
     * Resolves the time a target was set, in milliseconds. The fallbacks, in order, are the
     * first-entry time, the date of the first day record, and now. The result is saved and clamped
     * so it is never later than now.
     */
    public long getSetTargetTime() {
        long setTargetTime = SportFormatter.getLong(getContext().getApplicationContext(), "sp_set_target_time", 0L);
        LogUtils.d("RunOperationView", "getSetTargetTime setTargetTime:" + setTargetTime);
        Calendar nowCalendar = Calendar.getInstance();
        long nowTime = nowCalendar.getTimeInMillis();
        // Only a missing value (0) triggers the fallbacks, and the chosen value is persisted so
        // later calls skip the lookups.
        if (setTargetTime == 0) {
            setTargetTime = SportFormatter.getLong(getContext().getApplicationContext(), "sp_read_d_w_week_time", 0L);
            LogUtils.d("RunOperationView", "getSetTargetTime oldSetTargetTime " + setTargetTime);
            if (setTargetTime > 0) {
                LogUtils.d("RunOperationView", "getSetTargetTime  oldSetTargetTime exit!");
            } else {
                RunDayRecord dayRecord = RunDataManager.getInstance(getContext()).queryFirstDayRecord();
                if (dayRecord == null) {
                    setTargetTime = nowTime;
                    LogUtils.d("RunOperationView", "getSetTargetTime no record setTargetTime:" + setTargetTime);
                } else {
                    setTargetTime = DateFormatUtils.parse(dayRecord.date, "yyyy-MM-dd");
                    LogUtils.d("RunOperationView", "getSetTargetTime has record setTargetTime:" + setTargetTime + ",date:" + dayRecord.date);
                }
            }
            SportFormatter.putLong(getContext().getApplicationContext(), "sp_set_target_time", setTargetTime);
        }
        // A future time is replaced with now and saved again.
        if (setTargetTime > nowTime) {
            setTargetTime = nowTime;
            SportFormatter.putLong(getContext().getApplicationContext(), "sp_set_target_time", setTargetTime);
            LogUtils.d("RunOperationView", "getSetTargetTime time pre setTargetTime:" + setTargetTime);
        }
        nowCalendar.setTimeInMillis(setTargetTime);
        LogUtils.d("RunOperationView", "getSetTargetTime setTargetTime:" + DateFormatUtils.formatDate(nowCalendar.getTime(), "yyyy-MM-dd"));
        // Adds one day (86400000 ms) to the stored value, so callers compare against the day after
        // the target was set. For example, a target set Monday at noon yields Tuesday at noon.
        return 86400000 + setTargetTime;
    }

    public void setInitListener(OnInitListener initListener) {
        this.initListener = initListener;
    }

    public void setClickCloseListener(OnClickCloseListener listener) {
        this.closeClickListener = listener;
    }

    /**
     * Cancels the pending check so its onPostExecute never runs, and drops both listeners. Call it
     * when the host is torn down.
     */
    public void destroy() {
        try {
            if (this.task != null && !this.task.isCancelled()) {
                this.task.cancel(true);
            }
            this.task = null;
        } catch (Exception e) {
            LogUtils.e("RunOperationView", "destory " + e.getMessage());
        }
        this.initListener = null;
        this.closeClickListener = null;
    }

    /**
     * Reflects the last background check, and only once that check has reached the point where it
     * sets the value.
     */
    public boolean isHasTarget() {
        return this.hasTarget;
    }
}
