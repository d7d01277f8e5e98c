/*
 * Uploads the device's daily step count as an analytics event, either every half hour or when
 * another part of the app asks for a report. onStartCommand checks the permission, the stored
 * reset date and the stored error date, then picks a path based on the intent action. Actual
 * reports run as messages on a private HandlerThread: reportToServer checks the switches and the
 * login, gets an area code from AdCodeConvert or an async SportLocationTask, and report()
 * validates the count and sends it. Almost every non-final outcome calls resetAlarm, so the
 * service keeps restarting itself. A second self-rescheduling alarm resets the counters at
 * midnight.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.services.scene.sport.location.AdCodeConvert;
import com.vivo.assistant.services.scene.sport.location.Adcode;
import com.vivo.assistant.services.scene.sport.location.SportLocationTask;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.util.StatisticsUtils;
import app.altatia.DateUtils2;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Started service only: onBind returns null, and all work arrives through onStartCommand intents
 * or alarm-fired restarts.
 */
public class StepsReportService extends Service {
    /**
     * The action strings below are matched in onStartCommand. An intent with any other action, or
     * none (as resetAlarm sends), falls through to the half-hour check.
     */
    public static final String ACTION_REPORT_ONE_DAY_STEPS = "com.vivo.assistant.reportOneDaySteps";
    public static final String ACTION_REPORT_STEPS_ADCODE_CHANGE = "com.vivo.assistant.reportSteps.adcode";
    public static final String ACTION_REPORT_STEPS_RANK_SWITCH = "com.vivo.assistant.reportSteps.rank.switch";
    public static final String ACTION_REPORT_STEPS_RELATE_PAGE = "com.vivo.assistant.reportSteps.related.page";
    public static final String ACTION_REPORT_STEPS_SENSOR_CHANGE = "com.vivo.assistant.sensor.change";
    public static final String ACTION_RESET_STEPS = "com.vivo.assistant.resetSteps";
    public static final int FIRST_STEPS_REPORT_TIME = 60000;
    /**
     * Preference key holding a yyyy-MM-dd date. While it equals today, onStartCommand only
     * reschedules the alarm and reports nothing.
     */
    public static final String KEY_ERROR_REPORT_DATE = "key_error_report_date";
    /**
     * Boolean intent extra read only for ACTION_REPORT_STEPS_RANK_SWITCH. It lets reportToServer
     * send one report even when its normal switches are off.
     */
    public static final String KEY_REPORT_SPORT_CLOSE = "key_report_sport_close";
    /**
     * Upper bound checked in report(). Any count above it, one-day reports included, is treated as
     * an error for the day.
     */
    public static final int MAX_REPORT_STEPS = 350000;
    private static final int MSG_REPORT_ONEDAY_STEPS = 102;
    private static final int MSG_REPORT_STEPS = 101;
    private static final int MSG_RESET_STEPS = 100;
    /**
     * Half an hour in milliseconds, the same span resetAlarm hardcodes.
     */
    public static final int STEPS_REPORT_INTERVAL_TIME = 1800000;
    public static final int STEPS_REPORT_ONE_DAY_TIME = 86400000;
    /**
     * Minimum gain since the last report that a sensor-change intent needs.
     * reportStepsFromSensorChange uses the literal 1000.
     */
    public static final int STEPS_REPORT_THRESHOLD = 1000;
    private static final String TAG = "StepsReportService";
    /**
     * Content provider tables queried by reportOneDaySteps: per-day totals keyed by date, and
     * today's time-stamped rows.
     */
    private static final Uri URI_SPORT = Uri.parse("content://com.vivo.assistant.InformationProvider/inteligentlife/sport");
    private static final Uri URI_SPORT_TODAY = Uri.parse("content://com.vivo.assistant.InformationProvider/inteligentlife/sport_today");
    /**
     * Last count sent in a regular report. It is static, so it outlives service instances and is
     * shared with getLastReportSteps and resetSteps. It is zeroed on a new day and by the midnight
     * reset.
     */
    private static int mLastReportSteps = 0;
    /**
     * Day of year of the last checked start. It begins at 0, so the first check after the initial
     * report always counts as a new day.
     */
    private int mLastDay;
    /**
     * User id of the last successful report, used together with mLastReportSteps to skip duplicate
     * sends.
     */
    private String mLastUserId;
    /**
     * Set to the rank-switch action to force one report past the duplicate check, then cleared
     * after that report goes out.
     */
    private String mReportSrc;
    /**
     * False until the first qualifying start in this instance. That start just reports
     * immediately, with no day or action checks.
     */
    private boolean mInitialReportStep = false;
    private PendingIntent mPendingIntent = null;
    private PendingIntent mResetStepsIntent = null;
    private SharedPreferences mSharedPreferences = null;
    /**
     * One-shot override for the switch gate in reportToServer. It is reset to false as soon as
     * that gate passes.
     */
    private boolean mSportCloseReport = false;
    private Handler mHandler = null;
    private HandlerThread mHandlerThread = null;
    private Context mContext = null;

    /**
     * Carries one pending report across the asynchronous location lookup used when no cached area
     * code exists.
     */
    class AdCodeReportCallBack implements AdCodeConvert.AdCodeCallBack {
        final boolean isOneDaySteps;
        final String userId;
        final int steps;
        final String createTime;

        AdCodeReportCallBack(String str, int i, String str2, boolean z) {
            this.userId = str;
            this.steps = i;
            this.createTime = str2;
            this.isOneDaySteps = z;
        }

        /**
         * Sends the stored values with the looked-up codes. A null result drops the report and,
         * for regular reports only, reschedules the half-hour alarm so polling continues.
         */
        @Override
        public void getAdCodeSuccess(Adcode adCode) {
            CommonLogger.d("StepsReportService", "getAdCodeSuccess: ");
            if (adCode != null) {
                StepsReportService.this.report(this.userId, this.steps, this.createTime, adCode.adCode, adCode.priCode, adCode.areaName, adCode.cityName, adCode.priName, this.isOneDaySteps);
            } else if (!this.isOneDaySteps) {
                StepsReportService.this.resetAlarm();
            }
        }

        /**
         * On failure the report is dropped. Only regular reports reschedule the alarm. The return
         * value is always 0.
         */
        @Override
        public int onFail(int errCode) {
            CommonLogger.d("StepsReportService", "errCode: " + errCode);
            if (!this.isOneDaySteps) {
                StepsReportService.this.resetAlarm();
            }
            return 0;
        }
    }

    /**
     * Runs on mHandlerThread's looper, so provider reads, step queries and reports happen off the
     * main thread and in the order they were sent.
     */
    private class StepsReportHandler extends Handler {
        public StepsReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case StepsReportService.MSG_RESET_STEPS:
                    CommonLogger.d(StepsReportService.TAG, "reset steps at 0:00");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    int hour = calendar.get(11);
                    int minute = calendar.get(12);
                    // The reset only zeroes data if it fires between 00:00 and 00:05. A late or
                    // early delivery still reschedules below, but leaves the day's counts alone.
                    if (hour == 0 && minute <= 5) {
                        StepsReportService.mLastReportSteps = 0;
                        CommonLogger.d(StepsReportService.TAG, "clear data in StepsReportService");
                        SportSceneService.getInstance(StepsReportService.this).clearStepData();
                    }
                    // Any earlier reset alarm is cancelled before a new one is set, so only one
                    // midnight alarm is pending at a time.
                    AlarmManager alarmManager = (AlarmManager) StepsReportService.this.getSystemService("alarm");
                    if (StepsReportService.this.mResetStepsIntent != null) {
                        alarmManager.cancel(StepsReportService.this.mResetStepsIntent);
                    }
                    long currentTime = System.currentTimeMillis();
                    // Next midnight. Day +1 with hour, minute and second zeroed; milliseconds keep
                    // the current value. At 23:10:00 this gives a delay of about 50 minutes.
                    calendar.add(5, 1);
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    long timeMillisToReset = calendar.getTimeInMillis() - currentTime;
                    CommonLogger.d(StepsReportService.TAG, "timeMillisToResetSteps: " + timeMillisToReset);
                    Intent intentReset = new Intent(StepsReportService.this.mContext, StepsReportService.class);
                    intentReset.setAction("com.vivo.assistant.resetSteps");
                    // The PendingIntent carries the resetSteps action, so when it fires
                    // onStartCommand posts MSG_RESET_STEPS again and the cycle repeats each night.
                    StepsReportService.this.mResetStepsIntent = PendingIntent.getService(StepsReportService.this.mContext, 0, intentReset, 67108864);
                    // The alarm is on the elapsed-realtime clock, so the wall-clock delay is added
                    // to SystemClock.elapsedRealtime().
                    alarmManager.setExact(2, timeMillisToReset + SystemClock.elapsedRealtime(), StepsReportService.this.mResetStepsIntent);
                    return;
                case StepsReportService.MSG_REPORT_STEPS:
                    CommonLogger.d(StepsReportService.TAG, "report steps from handler");
                    // Uses the live count from SportSceneService and the current wall time in
                    // milliseconds as the create time.
                    int todayStep = SportSceneService.getInstance(StepsReportService.this.mContext).getTodayStepCount();
                    StepsReportService.this.reportToServer(todayStep, String.valueOf(System.currentTimeMillis()), false);
                    return;
                // Yesterday's total, read from the provider rather than the live counter.
                case StepsReportService.MSG_REPORT_ONEDAY_STEPS:
                    StepsReportService.this.reportOneDaySteps();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initHandler();
        // mContext is assigned after initHandler. This is safe because handler messages only come
        // from later onStartCommand calls.
        this.mContext = this;
    }

    /**
     * Must run before any onStartCommand, because every path posts to mHandler.
     */
    private void initHandler() {
        this.mHandlerThread = new HandlerThread(TAG);
        this.mHandlerThread.start();
        this.mHandler = new StepsReportHandler(this.mHandlerThread.getLooper());
    }

    /**
     * Every path returns START_NOT_STICKY (2), so the system does not restart the service by
     * itself; continuity relies on the alarms.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonLogger.d(TAG, "onStartCommand");
        int permission;
        String reportDate;
        // Preferences are loaded lazily here rather than in onCreate. report() reads this field,
        // and it can only run after a start.
        if (this.mSharedPreferences == null) {
            this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        // An empty default never equals today's date, so with no stored reset date every start
        // only reschedules the alarm.
        String resetDate = this.mSharedPreferences.getString("key_reset_steps_date", "");
        String currentDate = DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        CommonLogger.d(TAG, "resetDate: " + resetDate + ", currentDate: " + currentDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (intent != null) {
            String action = intent.getAction();
            // The midnight reset skips the permission and date checks entirely.
            if ("com.vivo.assistant.resetSteps".equals(action)) {
                CommonLogger.d(TAG, "reset steps at 0:00");
                this.mHandler.sendEmptyMessage(MSG_RESET_STEPS);
            } else {
                // Per the log text, a result of 1 means granted. Any other value ends the start
                // with no report and no alarm.
                permission = SecurityPermissionsCompat.checkPermission(this, "setup_wizard_jovi_sport");
                CommonLogger.d(TAG, "permission (1 granted): " + permission);
                if (permission == 1) {
                    reportDate = this.mSharedPreferences.getString(KEY_ERROR_REPORT_DATE, "");
                    CommonLogger.d(TAG, "errorReportDate: " + reportDate);
                    // An error recorded today blocks reports until the date changes. The alarm
                    // keeps firing so reporting can resume tomorrow.
                    if (currentDate.equals(reportDate)) {
                        resetAlarm();
                    } else if (resetDate.equals(currentDate)) {
                        CommonLogger.d(TAG, "mInitialReportStep: " + this.mInitialReportStep);
                        if (this.mInitialReportStep) {
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            // Calendar field 6 is the day of year. It is compared with mLastDay to
                            // detect the first start of a new day.
                            int currentDay = calendar.get(6);
                            CommonLogger.d(TAG, "current day: " + currentDay + "--- last day: " + this.mLastDay);
                            if (currentDay != this.mLastDay) {
                                mLastReportSteps = 0;
                                this.mLastDay = currentDay;
                                CommonLogger.d(TAG, "last day: " + this.mLastDay);
                                // On a new day with zero steps so far, a report is sent right away
                                // and the action-specific handling below is skipped.
                                if (SportSceneService.getInstance(this).getTodayStepCount() == 0) {
                                    this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                                    return 2;
                                }
                            }
                            CommonLogger.d(TAG, "intent: " + intent);
                            // Actions are checked in order: one-day total, area code change, rank
                            // switch, sensor change, related page. Anything else goes to the
                            // half-hour threshold check.
                            if (intent == null || !ACTION_REPORT_ONE_DAY_STEPS.equals(intent.getAction())) {
                                if (intent == null || !ACTION_REPORT_STEPS_ADCODE_CHANGE.equals(intent.getAction())) {
                                    if (intent == null || !ACTION_REPORT_STEPS_RANK_SWITCH.equals(intent.getAction())) {
                                        if (intent == null || !ACTION_REPORT_STEPS_SENSOR_CHANGE.equals(intent.getAction())) {
                                            if (intent == null || !ACTION_REPORT_STEPS_RELATE_PAGE.equals(intent.getAction())) {
                                                reportStepsEachHalfHour();
                                            } else {
                                                CommonLogger.d(TAG, "related page steps change");
                                                this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                                            }
                                        } else {
                                            CommonLogger.d(TAG, "sensor change");
                                            reportStepsFromSensorChange();
                                        }
                                    } else {
                                        CommonLogger.d(TAG, "rank switch change");
                                        // The close flag and mReportSrc are set before posting, so
                                        // the handler's reportToServer and report() see them.
                                        this.mSportCloseReport = intent.getBooleanExtra(KEY_REPORT_SPORT_CLOSE, false);
                                        this.mReportSrc = ACTION_REPORT_STEPS_RANK_SWITCH;
                                        this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                                    }
                                } else {
                                    CommonLogger.d(TAG, "adcode change");
                                    this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                                }
                            } else {
                                this.mHandler.sendEmptyMessage(MSG_REPORT_ONEDAY_STEPS);
                            }
                        } else {
                            // First qualifying start in this instance: report at once, whatever
                            // the action.
                            this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                            this.mInitialReportStep = true;
                        }
                    } else {
                        // The reset date is not today, so only the polling alarm is kept going.
                        CommonLogger.d(TAG, "not reset steps");
                        resetAlarm();
                    }
                } else {
                    CommonLogger.d(TAG, "no key.permission.secure granted");
                }
            }
        } else {
            // Same decision chain as above, for a null intent, as after a system redelivery. Here
            // no action matches, so the half-hour check is what runs.
            permission = SecurityPermissionsCompat.checkPermission(this, "setup_wizard_jovi_sport");
            CommonLogger.d(TAG, "permission (1 granted): " + permission);
            if (permission == 1) {
                reportDate = this.mSharedPreferences.getString(KEY_ERROR_REPORT_DATE, "");
                CommonLogger.d(TAG, "errorReportDate: " + reportDate);
                if (currentDate.equals(reportDate)) {
                    resetAlarm();
                } else if (resetDate.equals(currentDate)) {
                    CommonLogger.d(TAG, "mInitialReportStep: " + this.mInitialReportStep);
                    if (!this.mInitialReportStep) {
                        this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                        this.mInitialReportStep = true;
                    } else {
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        int currentDay = calendar.get(6);
                        CommonLogger.d(TAG, "current day: " + currentDay + "--- last day: " + this.mLastDay);
                        if (currentDay != this.mLastDay) {
                            mLastReportSteps = 0;
                            this.mLastDay = currentDay;
                            CommonLogger.d(TAG, "last day: " + this.mLastDay);
                            if (SportSceneService.getInstance(this).getTodayStepCount() == 0) {
                                this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                                return 2;
                            }
                        }
                        CommonLogger.d(TAG, "intent: " + intent);
                        if (intent == null || !ACTION_REPORT_ONE_DAY_STEPS.equals(intent.getAction())) {
                            if (intent == null || !ACTION_REPORT_STEPS_ADCODE_CHANGE.equals(intent.getAction())) {
                                if (intent == null || !ACTION_REPORT_STEPS_RANK_SWITCH.equals(intent.getAction())) {
                                    if (intent == null || !ACTION_REPORT_STEPS_SENSOR_CHANGE.equals(intent.getAction())) {
                                        if (intent == null || !ACTION_REPORT_STEPS_RELATE_PAGE.equals(intent.getAction())) {
                                            reportStepsEachHalfHour();
                                        } else {
                                            CommonLogger.d(TAG, "related page steps change");
                                            this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                                        }
                                    } else {
                                        CommonLogger.d(TAG, "sensor change");
                                        reportStepsFromSensorChange();
                                    }
                                } else {
                                    CommonLogger.d(TAG, "rank switch change");
                                    this.mSportCloseReport = intent.getBooleanExtra(KEY_REPORT_SPORT_CLOSE, false);
                                    this.mReportSrc = ACTION_REPORT_STEPS_RANK_SWITCH;
                                    this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                                }
                            } else {
                                CommonLogger.d(TAG, "adcode change");
                                this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
                            }
                        } else {
                            this.mHandler.sendEmptyMessage(MSG_REPORT_ONEDAY_STEPS);
                        }
                    }
                } else {
                    CommonLogger.d(TAG, "not reset steps");
                    resetAlarm();
                }
            } else {
                CommonLogger.d(TAG, "no key.permission.secure granted");
            }
        }
        // START_NOT_STICKY.
        return 2;
    }

    /**
     * Gets yesterday's total from the sport table by its yyyy-MM-dd key and reports it with the
     * one-day flag. If there is no row, the method returns before reporting. The one-day path
     * never reschedules the half-hour alarm.
     */
    private void reportOneDaySteps() {
        CommonLogger.d(TAG, "reportOneDaySteps");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar field 5 is the day of month; subtracting one gives yesterday, and month and
        // year boundaries roll over.
        calendar.add(5, -1);
        int step = 0;
        String time = getDateString(calendar.getTimeInMillis(), "yyyy-MM-dd");
        String time2;
        Cursor cursorSport = null;
        Cursor cursoroneDaySport = null;
        try {
            // Selection matches the time column exactly against the formatted date string, for
            // example 2-digit month and day in yyyy-MM-dd.
            cursorSport = getContentResolver().query(URI_SPORT, null, "time =?", new String[]{time}, null);
            if (cursorSport == null || cursorSport.getCount() == 0) {
                return;
            }
            cursorSport.moveToFirst();
            step = cursorSport.getInt(cursorSport.getColumnIndex("counter"));
            // Today's table is read only to log its last row's time. That time2 value is not
            // passed on.
            cursoroneDaySport = getContentResolver().query(URI_SPORT_TODAY, null, null, null, null);
            if (cursoroneDaySport == null) {
                return;
            }
            cursoroneDaySport.moveToLast();
            // strToDateLong returns null on a parse failure instead of throwing, so time2 falls
            // back to empty.
            Date date = strToDateLong(cursoroneDaySport.getString(cursoroneDaySport.getColumnIndex("time")));
            if (date != null) {
                time2 = String.valueOf(date.getTime());
            } else {
                time2 = "";
            }
        } catch (Exception e) {
            // a failed query still reports the steps read so far
            e.printStackTrace();
            time2 = "";
        } finally {
            if (cursorSport != null) {
                try {
                    cursorSport.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cursoroneDaySport != null) {
                try {
                    cursoroneDaySport.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        CommonLogger.d(TAG, "one day report time: " + time2);
        // The create time passed on is now; report() rewrites it to yesterday 23:59:59 because
        // isOneDaySteps is true.
        time = String.valueOf(System.currentTimeMillis());
        reportToServer(step, time, true);
    }

    /**
     * Triggered by the half-hour alarm. It posts a report only if today's count grew since the
     * last regular report.
     */
    private void reportStepsEachHalfHour() {
        CommonLogger.d(TAG, "reportStepsEachHalfHour");
        int todayStep = SportSceneService.getInstance(this).getTodayStepCount();
        CommonLogger.d(TAG, "todayStep: " + todayStep);
        // A count equal to or below the last report, including after a midnight reset when nothing
        // was walked, just reschedules.
        if (todayStep - mLastReportSteps <= 0) {
            CommonLogger.d(TAG, "no reportStepsEachHalfHour !");
            resetAlarm();
            return;
        }
        this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
    }

    /**
     * Reports only when the gain is at least 1000 steps. For example, with 4000 last reported,
     * 4800 is skipped and 5000 is posted.
     */
    private void reportStepsFromSensorChange() {
        CommonLogger.d(TAG, "reportStepsFromSensorChange");
        int todayStep = SportSceneService.getInstance(this).getTodayStepCount();
        if (todayStep <= 0 || todayStep - mLastReportSteps < 1000) {
            CommonLogger.d(TAG, " sensor change no report!");
            resetAlarm();
            return;
        }
        this.mHandler.sendEmptyMessage(MSG_REPORT_STEPS);
    }

    /**
     * Validates, deduplicates and sends one report. It is synchronized on the service because it
     * is called both from the handler thread and from the location callback. time must be a
     * decimal epoch-millisecond string, or Long.valueOf throws.
     */
    final synchronized void report(String openId, int steps, String time, String adCode, String priCode, String areaName, String cityName, String priName, boolean isOneDaySteps) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(time).longValue());
        // Seconds since local midnight at the create time. At 08:00:00 this is 28800, so regular
        // reports above 4 × 28800 = 115200 steps are rejected as implausible.
        int secondsElapsedOneDay = (((calendar.get(11) * 60) * 60) + (calendar.get(12) * 60)) + calendar.get(13);
        CommonLogger.d(TAG, "seconds elapsed one day: " + secondsElapsedOneDay);
        // One-day totals skip the per-second rate check, since their create time is today, but
        // they still face the 350000 cap.
        if (steps > MAX_REPORT_STEPS || (steps > 4 * secondsElapsedOneDay && !isOneDaySteps)) {
            CommonLogger.d(TAG, "error steps: " + steps);
            // The error date is recorded for the create time's day, which blocks further reports
            // from onStartCommand until the date changes.
            this.mSharedPreferences.edit().putString(KEY_ERROR_REPORT_DATE, DateUtils2.formatDate(Long.valueOf(time), "yyyy-MM-dd")).apply();
            resetAlarm();
            return;
        }
        // a rank switch change always reports, otherwise skip unchanged steps for the same user
        if ((this.mReportSrc == null || !this.mReportSrc.equals(ACTION_REPORT_STEPS_RANK_SWITCH))
                && this.mLastUserId != null && this.mLastUserId.equals(openId) && steps == mLastReportSteps && steps != 0) {
            if (!isOneDaySteps) {
                resetAlarm();
            }
            return;
        }
        CommonLogger.d(TAG, "report isOneDaySteps: " + isOneDaySteps);
        // Regular reports in the first five minutes after midnight are dropped, which keeps them
        // away from the midnight reset window.
        if (calendar.get(11) == 0 && calendar.get(12) <= 5 && !isOneDaySteps) {
            CommonLogger.d(TAG, "0:00 - 0:05 not report steps");
            resetAlarm();
            return;
        }
        // A one-day report is stamped yesterday 23:59:59 local time, derived from its create time.
        if (isOneDaySteps) {
            calendar.add(5, -1);
            calendar.set(11, 23);
            calendar.set(12, 59);
            calendar.set(13, 59);
            time = String.valueOf(calendar.getTimeInMillis());
            CommonLogger.d(TAG, "oneday report create_time: " + time);
        }
        // Event payload. Codes are always put, possibly as null; the Chinese-name fields are added
        // only when non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", openId);
        map.put("steps", String.valueOf(steps));
        map.put("create_time", time);
        map.put("ad_code", adCode);
        map.put("prov_code", priCode);
        if (!TextUtils.isEmpty(areaName)) {
            map.put("area_code_ch", areaName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            map.put("ad_code_ch", cityName);
        }
        if (!TextUtils.isEmpty(priName)) {
            map.put("prov_code_ch", priName);
        }
        // The rank switch value comes from the account bean only when SkinConfigFactory reports
        // enabled; otherwise it is sent as "0".
        if (!SkinConfigFactory.getInstance(this).isEnable()) {
            map.put("rank_switch", "0");
        } else {
            map.put("rank_switch", String.valueOf(VivoAccountManager.getInstance().getAccountBean().getRankSwitch()));
        }
        // The event is sent through StatisticsUtils with the current time as its timestamp,
        // separate from create_time.
        StatisticsUtils.reportSingleEvent(new SingleEvent("00114|053", String.valueOf(System.currentTimeMillis()), null, map));
        // The forced rank-switch report is consumed here, so later reports go back to the
        // duplicate check.
        if (this.mReportSrc != null && this.mReportSrc.equals(ACTION_REPORT_STEPS_RANK_SWITCH)) {
            this.mReportSrc = null;
        }
        // One-day reports neither update the last-sent count nor touch the alarm, so they do not
        // disturb half-hour polling.
        if (!isOneDaySteps) {
            mLastReportSteps = steps;
            resetAlarm();
        }
        this.mLastUserId = openId;
        CommonLogger.d(TAG, "report success mLastReportSteps: " + mLastReportSteps);
    }

    /**
     * Schedules the next half-hour check as a wakeup alarm on the elapsed-realtime clock (type 3).
     * Its intent has no action, so it leads to reportStepsEachHalfHour.
     */
    final void resetAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
        Intent intent = new Intent(this, StepsReportService.class);
        // The PendingIntent is created once and reused. Later calls cancel the pending alarm
        // first, so repeated calls push the next run back instead of stacking alarms.
        if (this.mPendingIntent == null) {
            this.mPendingIntent = PendingIntent.getService(this, 0, intent, 67108864);
        } else {
            alarmManager.cancel(this.mPendingIntent);
        }
        alarmManager.setExact(3, SystemClock.elapsedRealtime() + 1800000L, this.mPendingIntent);
        CommonLogger.d(TAG, "alarm reset");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
    }

    /**
     * Static accessor for the last regular count sent, readable without a service instance.
     */
    public static int getLastReportSteps() {
        return mLastReportSteps;
    }

    /**
     * Gate before reporting: the notification switch on with the controller enabled, or a one-shot
     * close report, or the skin config enabled. Returns true only when a report was handed to
     * report() or the location task, whatever its later outcome.
     */
    private boolean reportToServer(int steps, String time, boolean isOneDaySteps) {
        if ((AdHelper.isSwitchOn(this) && NotificationController.getInstance().isEnabled()) || this.mSportCloseReport || SkinConfigFactory.getInstance(this).isEnable()) {
            // Cleared as soon as the gate passes, even if the login check below then stops the
            // report.
            this.mSportCloseReport = false;
            String openId = VivoAccountManager.getInstance().getAccountBean().getOpenId();
            CommonLogger.d(TAG, "userId: " + openId);
            // The report needs an open id and a logged-in account. Otherwise regular reports just
            // reschedule.
            if (TextUtils.isEmpty(openId) || !VivoAccount.getInstance().isLogin()) {
                if (!isOneDaySteps) {
                    resetAlarm();
                }
                return false;
            }
            // Uses the cached area code when present and non-empty. Otherwise the report continues
            // asynchronously through AdCodeReportCallBack.
            Adcode addCodeTemp = AdCodeConvert.getAdCode();
            if (addCodeTemp != null && !addCodeTemp.isEmpty()) {
                report(openId, steps, time, addCodeTemp.adCode, addCodeTemp.priCode, addCodeTemp.areaName, addCodeTemp.cityName, addCodeTemp.priName, isOneDaySteps);
            } else {
                new SportLocationTask(new AdCodeReportCallBack(openId, steps, time, isOneDaySteps)).getAdCode();
            }
            return true;
        }
        // Gate closed: nothing is sent. Regular reports still keep the alarm chain alive.
        if (!isOneDaySteps) {
            resetAlarm();
        }
        return false;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default locale and time zone. The ParsePosition overload
     * returns null for unparseable text.
     */
    public static Date strToDateLong(String strDate) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(strDate, new ParsePosition(0));
    }

    /**
     * Returns a random epoch time in the first half hour after midnight. Before 00:30 it is within
     * the rest of the current half hour; otherwise it is in the next day's first half hour.
     */
    public static long getOneDayReportTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentMinute = calendar.get(12);
        // At 00:10, up to (30 − 10) × 60 = 1200 seconds are added, giving a time before 00:30 on
        // top of the current seconds.
        if (calendar.get(11) == 0 && currentMinute < 30) {
            calendar.add(13, (int) (Math.random() * ((double) (30 - currentMinute)) * 60.0d));
        } else {
            // Otherwise: next midnight plus 0 to 1799 random seconds.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.add(5, 1);
            calendar.add(13, (int) (Math.random() * 30.0d * 60.0d));
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Formats with Locale.CHINA in the default time zone. reportOneDaySteps relies on this for the
     * yyyy-MM-dd key.
     */
    public static String getDateString(long timeStamp, String format) {
        Date bDate = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(bDate);
    }

    /**
     * Zeroes the shared last-report count, so the next half-hour or sensor check treats any
     * positive count as new.
     */
    public static void resetSteps() {
        mLastReportSteps = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Drops queued messages, stops the handler thread and cancels the half-hour alarm if one was
     * created. Nothing can post to mHandler after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonLogger.d(TAG, "onDestroy");
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
        if (this.mHandlerThread != null) {
            this.mHandlerThread.quit();
        }
        if (this.mPendingIntent != null) {
            ((AlarmManager) getSystemService("alarm")).cancel(this.mPendingIntent);
        }
    }
}
