/*
 * Decides when the device's daily step count is sent as an analytics event and sends it, with each
 * check and send run on one handler thread. Callers post a reason through reportStep, and
 * reportStepCore filters it by permission, stored day markers and timing. It then queues a report
 * message that reads today's count, checks consent and login, gets an area code and builds the
 * event map in report. resetStep runs the midnight reset and queues a randomly delayed report of
 * yesterday's total. The last reported count and the time of the last report are static and are
 * used to throttle and deduplicate sends.
 */
package com.vivo.assistant.services.scene.sport.stepreport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.AdCode;
import com.vivo.assistant.baseapp.sdk.IGetAdCode;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.services.scene.sport.SecurityPermissionsCompat;
import com.vivo.assistant.services.scene.sport.SportSceneService;

import account.AccountManager2;

import app.auth.UiAuthUtils;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

import config.ConfigRegistry;

import app.agreement.DataReporter;

import app.service2.SdkServiceRegistry;

import app.sport.db2.SportContract;
import app.sport.db2.SportTodayContract;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class StepsReportHelp {
    /**
     * Internal reason for yesterday's total; unlike the other reasons it leads to message 102
     * rather than 101.
     */
    private static final String ACTION_REPORT_ONE_DAY_STEPS = "com.vivo.assistant.reportOneDaySteps";
    public static final String ACTION_REPORT_STEPS_ADCODE_CHANGE = "com.vivo.assistant.reportSteps.adcode";
    public static final String ACTION_REPORT_STEPS_PERIODIC = "com.vivo.assistant.reportSteps.periodic";
    public static final String ACTION_REPORT_STEPS_RANK_SWITCH = "com.vivo.assistant.reportSteps.rank.switch";
    public static final String ACTION_REPORT_STEPS_RELATE_PAGE = "com.vivo.assistant.reportSteps.related.page";
    public static final String ACTION_REPORT_STEPS_SENSOR_CHANGE = "com.vivo.assistant.sensor.change";
    public static final int FIRST_STEPS_REPORT_TIME = 60000;
    private static final String KEY_AD_CODE_REQUEST_TIME = "KEY_AD_CODE_REQUEST_TIME";
    private static final String KEY_ERROR_REPORT_DATE = "key_error_report_date";
    /**
     * Upper bound for any reported count, one-day totals included; a larger value marks the whole
     * day as errored in report.
     */
    private static final int MAX_REPORT_STEPS = 350000;
    /**
     * Message codes for StepsReportHandler; its switch matches on the same literal values, so
     * renumbering one here needs its case label changed too.
     */
    private static final int MSG_DETAIL_REPORT_STEPS = 103;
    private static final int MSG_PRE_REPORT_STEP = 104;
    private static final int MSG_REPORT_ONEDAY_STEPS = 102;
    private static final int MSG_REPORT_STEPS = 101;
    private static final int MSG_REPORT_TOTAL_STEPS = 105;
    private static final int MSG_RESET_STEPS = 100;
    /**
     * Thirty minutes in milliseconds; reportStepCore compares against the literal 1800000 rather
     * than this field.
     */
    private static final int STEPS_REPORT_INTERVAL_TIME = 1800000;
    /**
     * reportStepsFromSensorChange uses the literal 1000 as the minimum rise before a
     * sensor-triggered report.
     */
    public static final int STEPS_REPORT_THRESHOLD = 1000;
    private static final String TAG = "StepsReportHelp";
    /**
     * Wall-clock time of the last report started from reportStepCore; periodic requests within 30
     * minutes of it are dropped.
     */
    private static long gLastReporStepPeriodicTime = 0;
    /**
     * Count sent in the last regular (not one-day) report; the half-hour and sensor checks measure
     * the rise from it, and report uses it to skip an unchanged count.
     */
    private static int mLastReportSteps = 0;
    /**
     * Day of year seen by the previous reportStepCore pass; it starts at 0, which no real day
     * matches, so the first pass always zeroes mLastReportSteps.
     */
    private int mLastDay;
    /**
     * User of the last sent report, paired with mLastReportSteps to avoid resending the same count
     * for the same user.
     */
    private String mLastUserId;
    /**
     * Holds the rank-switch action to force the next report past the duplicate check; report
     * clears it once an event is sent.
     */
    private String mReportSrc;
    /**
     * False until reportStepCore first passes its day checks; that first pass reports at once
     * whatever the reason.
     */
    private boolean mInitialReportStep = false;
    /**
     * Kept so the handler can cancel the previously armed midnight alarm before arming the next
     * one.
     */
    private PendingIntent mResetStepsIntent = null;
    private SharedPreferences mSharedPreferences = null;
    /**
     * One-shot override that lets reportToServer go on when the consent and config checks fail;
     * set by a rank-switch request and cleared whenever that gate passes.
     */
    private boolean mSportCloseReport = false;
    /**
     * Every message below runs serially on this handler's thread, which orders the checks, counter
     * updates and sends.
     */
    private Handler mHandler = null;
    private final Context mContext = VivoAssistantApplication.getAppFrameApplication();

    /**
     * Dispatches message codes 100 to 105 on the looper chosen in initHandler, so all report work
     * is serialised on that thread.
     */
    public class StepsReportHandler extends Handler {
        public StepsReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            JoviLog.debug("StepsReportHandler", "handleMessage: " + message.what + ",thread:" + Thread.currentThread().getName());
            switch (message.what) {
                // Calendar field 11 is hour of day and 12 is minute. Counters are cleared only
                // when this runs between 00:00 and 00:05, but the next alarm is always armed: a
                // run at 00:02 on the 3rd clears and arms 00:00 on the 4th.
                case 100: {
                    JoviLog.debug(TAG, "reset steps at 0:00");
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(System.currentTimeMillis());
                    if (instance.get(11) == 0 && instance.get(12) <= 5) {
                        setLastReportSteps(0);
                        JoviLog.debug(TAG, "clear data in StepsReportHelp");
                        SportSceneService.getInstance(mContext).clearStepData();
                    }
                    AlarmManager alarmManager = (AlarmManager) mContext.getSystemService("alarm");
                    if (alarmManager != null) {
                        if (mResetStepsIntent != null) {
                            alarmManager.cancel(mResetStepsIntent);
                        }
                        // schedule the next reset at the coming midnight
                        instance.add(5, 1);
                        instance.set(11, 0);
                        instance.set(12, 0);
                        instance.set(13, 0);
                        instance.set(14, 0);
                        JoviLog.debug(TAG, "timeMillisToResetSteps: " + instance);
                        Intent intent = new Intent(mContext, StepRtcServise.class);
                        intent.setAction("com.vivo.assistant.resetSteps");
                        mResetStepsIntent = PendingIntent.getService(mContext, 0, intent, 83886080);
                        alarmManager.setExact(0, instance.getTimeInMillis(), mResetStepsIntent);
                    }
                    break;
                }
                // Today's count is read when the message is handled, not when it was queued, and
                // the report is stamped with the current time.
                case 101: {
                    JoviLog.debug(TAG, "report steps from handler");
                    int todayStepCount = SportSceneService.getInstance(mContext).getTodayStepCount();
                    reportToServer(todayStepCount, String.valueOf(System.currentTimeMillis()), false);
                    break;
                }
                case 102:
                    reportOneDaySteps();
                    break;
                // Final send step that unpacks what sendReportMessage packed; a message without an
                // AdCode sends nothing.
                case 103: {
                    Bundle data = message.getData();
                    String userId = data.getString("userId");
                    int steps = data.getInt("steps");
                    String time = data.getString("time");
                    boolean isOneDaySteps = data.getBoolean("isOneDaySteps");
                    AdCode adCode = (AdCode) data.getSerializable("adcode");
                    if (adCode != null) {
                        report(userId, steps, time, adCode.adCode, adCode.priCode, adCode.areaName,
                                adCode.cityName, adCode.priName, isOneDaySteps);
                    }
                    break;
                }
                // Runs reportStepCore on this thread for the reason and flag posted by reportStep.
                case 104: {
                    BaseBundle data = message.getData();
                    reportStepCore(data.getString("reason"), data.getBoolean("isSportClose"));
                    break;
                }
                // Queued with a delay by resetStep; it only acts within the first 30 minutes after
                // midnight, so a delivery after 00:30 sends nothing.
                case 105: {
                    JoviLog.debug(TAG, "report total step");
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(System.currentTimeMillis());
                    if (instance.get(11) == 0 && instance.get(12) <= 30) {
                        reportStep(ACTION_REPORT_ONE_DAY_STEPS, false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The single instance, and with it the handler thread, is created on the first getInstance
     * call, because the JVM initialises this holder class lazily and only once.
     */
    public static class SingleInstanceHolder {
        private static final StepsReportHelp mStepsReportHelp = new StepsReportHelp();

        private SingleInstanceHolder() {
        }

        public static StepsReportHelp getInstance() {
            return mStepsReportHelp;
        }
    }

    public static StepsReportHelp getInstance() {
        return SingleInstanceHolder.getInstance();
    }

    private StepsReportHelp() {
        initHandler();
    }

    /**
     * The shared count is static; setting it to 0 makes the next sensor or half-hour check measure
     * the rise from zero.
     */
    public static int getLastReportSteps() {
        return mLastReportSteps;
    }

    public static void setLastReportSteps(int lastReportSteps) {
        mLastReportSteps = lastReportSteps;
    }

    /**
     * Entry point for callers: posts the reason and rank-switch flag as message 104, so
     * reportStepCore runs later on the handler thread rather than the caller's.
     */
    public void reportStep(String str, boolean z) {
        Message obtainMessage = this.mHandler.obtainMessage();
        obtainMessage.what = 104;
        Bundle bundle = new Bundle();
        bundle.putString("reason", str);
        bundle.putBoolean("isSportClose", z);
        obtainMessage.setData(bundle);
        this.mHandler.sendMessage(obtainMessage);
    }

    /**
     * Runs the midnight reset at once and queues message 105 to report yesterday's total.
     */
    public void resetStep() {
        JoviLog.debug("StepsReportHelp", "reset steps at 0:00");
        this.mHandler.sendEmptyMessage(100);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        // The random delay ends by 00:30: called at 00:10 it is uniform in 0 to 20 minutes,
        // spreading the one-day reports. After minute 30 the delay is negative, Handler treats it
        // as no delay, and message 105 then does nothing.
        this.mHandler.sendEmptyMessageDelayed(105, (long) (Math.random() * (30 - instance.get(12)) * 60.0 * 1000.0));
    }

    /**
     * Only zeroes the shared count; unlike resetStep it neither clears stored step data nor arms
     * an alarm.
     */
    public void resetSteps() {
        mLastReportSteps = 0;
    }

    /**
     * Uses the SDK's global handler thread when that service is registered, else starts a
     * dedicated one; preferences are loaded here so they exist before any message is handled.
     */
    private void initHandler() {
        HandlerThread handlerThread;
        IHandlerThread iHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class);
        if (iHandlerThread != null) {
            handlerThread = iHandlerThread.getGlobalHandlerThread();
        } else {
            handlerThread = new HandlerThread("stepsReport");
            handlerThread.start();
        }
        this.mHandler = new StepsReportHandler(handlerThread.getLooper());
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
    }

    /**
     * Gate for every report request. It stops when the sport permission is not granted, when
     * report marked today as errored, or when the stored reset date is not today. The first pass
     * that gets through reports at once; later passes reset the counter on a new day and then act
     * on the reason.
     */
    private void reportStepCore(String reson, boolean isSportClose) {
        JoviLog.debug(TAG, "reason: " + reson);
        int checkPermission = SecurityPermissionsCompat.checkPermission(this.mContext, "setup_wizard_jovi_sport");
        JoviLog.debug(TAG, "permission (1 granted): " + checkPermission);
        if (checkPermission != 1) {
            JoviLog.debug(TAG, "no key.permission.secure granted");
            return;
        }
        String errorReportDate = this.mSharedPreferences.getString(KEY_ERROR_REPORT_DATE, "");
        JoviLog.debug(TAG, "errorReportDate: " + errorReportDate);
        String resetDate = this.mSharedPreferences.getString("key_reset_steps_date", "");
        String currentDate = DateFormatUtils.formatWithPattern(System.currentTimeMillis(), "yyyy-MM-dd");
        JoviLog.debug(TAG, "resetDate: " + resetDate + ", currentDate: " + currentDate);
        // An invalid count seen earlier today blocks all further reports until the date changes.
        if (currentDate.equals(errorReportDate)) {
            resetAlarm();
        } else if (!resetDate.equals(currentDate)) {
            JoviLog.debug(TAG, "not reset steps");
            resetAlarm();
        } else {
            JoviLog.debug(TAG, "mInitialReportStep: " + this.mInitialReportStep);
            if (this.mInitialReportStep) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                int i = instance.get(6);
                JoviLog.debug(TAG, "current day: " + i + "--- last day: " + this.mLastDay);
                // New day: the last count is cleared so rises are measured from zero; with no
                // steps yet, a report of 0 goes out straight away and the reason is ignored.
                if (i != this.mLastDay) {
                    mLastReportSteps = 0;
                    this.mLastDay = i;
                    JoviLog.debug(TAG, "last day: " + this.mLastDay);
                    if (SportSceneService.getInstance(this.mContext).getTodayStepCount() == 0) {
                        this.mHandler.sendEmptyMessage(101);
                        return;
                    }
                }
                long currentTimeMillis;
                switch (reson) {
                    // Half-hour throttle: with the mark at 10:00, a request at 10:20 is ignored,
                    // and one at 10:31 goes on to the rise check and moves the mark. If the clock
                    // went backwards, the mark is only reset to now, so the 30 minutes start
                    // again.
                    case ACTION_REPORT_STEPS_PERIODIC /*com.vivo.assistant.reportSteps.periodic*/:
                        currentTimeMillis = System.currentTimeMillis();
                        JoviLog.debug(TAG, "tempTime:" + currentTimeMillis + " last timr:" + gLastReporStepPeriodicTime);
                        if (currentTimeMillis - gLastReporStepPeriodicTime >= 1800000) {
                            reportStepsEachHalfHour();
                            gLastReporStepPeriodicTime = currentTimeMillis;
                            return;
                        } else if (currentTimeMillis < gLastReporStepPeriodicTime) {
                            gLastReporStepPeriodicTime = currentTimeMillis;
                            return;
                        } else {
                            return;
                        }
                    // Area-code and related-page triggers report without a rise check and move the
                    // periodic mark, pushing the next half-hour report 30 minutes out.
                    case ACTION_REPORT_STEPS_ADCODE_CHANGE /*com.vivo.assistant.reportSteps.adcode*/:
                        this.mHandler.sendEmptyMessage(101);
                        gLastReporStepPeriodicTime = System.currentTimeMillis();
                        JoviLog.debug(TAG, "adcode change：" + gLastReporStepPeriodicTime);
                        return;
                    case ACTION_REPORT_STEPS_RELATE_PAGE /*com.vivo.assistant.reportSteps.related.page*/:
                        this.mHandler.sendEmptyMessage(101);
                        gLastReporStepPeriodicTime = System.currentTimeMillis();
                        JoviLog.debug(TAG, "related page steps change：" + gLastReporStepPeriodicTime);
                        return;
                    // A rank switch also arms the one-shot consent override and marks the source,
                    // so report skips its duplicate check.
                    case ACTION_REPORT_STEPS_RANK_SWITCH /*com.vivo.assistant.reportSteps.rank.switch*/:
                        this.mSportCloseReport = isSportClose;
                        this.mReportSrc = ACTION_REPORT_STEPS_RANK_SWITCH;
                        this.mHandler.sendEmptyMessage(101);
                        gLastReporStepPeriodicTime = System.currentTimeMillis();
                        JoviLog.debug(TAG, "rank switch change：" + gLastReporStepPeriodicTime);
                        return;
                    case ACTION_REPORT_STEPS_SENSOR_CHANGE /*com.vivo.assistant.sensor.change*/:
                        reportStepsFromSensorChange();
                        gLastReporStepPeriodicTime = System.currentTimeMillis();
                        JoviLog.debug(TAG, "sensor change：" + gLastReporStepPeriodicTime);
                        return;
                    // Yesterday's total goes through message 102 and leaves the periodic mark
                    // untouched.
                    case ACTION_REPORT_ONE_DAY_STEPS /*com.vivo.assistant.reportOneDaySteps*/:
                        this.mHandler.sendEmptyMessage(102);
                        return;
                    default:
                        return;
                }
            }
            // First pass after the day checks: report now whatever the reason, then use the
            // per-reason handling from now on.
            this.mHandler.sendEmptyMessage(101);
            this.mInitialReportStep = true;
        }
    }

    /**
     * Reports only if today's count has risen since the last regular report; an unchanged or lower
     * count sends nothing.
     */
    private void reportStepsEachHalfHour() {
        JoviLog.debug(TAG, "reportStepsEachHalfHour");
        int todayStepCount = SportSceneService.getInstance(this.mContext).getTodayStepCount();
        JoviLog.debug(TAG, "todayStep: " + todayStepCount);
        if (todayStepCount - mLastReportSteps <= 0) {
            JoviLog.debug(TAG, "no reportStepsEachHalfHour !");
            resetAlarm();
            return;
        }
        this.mHandler.sendEmptyMessage(101);
    }

    /**
     * Needs a positive count at least 1000 above the last reported one: with 4200 last sent, 5100
     * is skipped and 5200 queues a report.
     */
    private void reportStepsFromSensorChange() {
        JoviLog.debug(TAG, "reportStepsFromSensorChange");
        int todayStepCount = SportSceneService.getInstance(this.mContext).getTodayStepCount();
        if (todayStepCount <= 0 || todayStepCount - mLastReportSteps < 1000) {
            JoviLog.debug(TAG, " sensor change no report!");
            resetAlarm();
            return;
        }
        this.mHandler.sendEmptyMessage(101);
    }

    /**
     * Second gate for messages 101 and 102. It needs guide consent with the status-bar card
     * enabled, the one-shot override, or the default config enabled, then a logged-in user with an
     * open id, then an area code. A cached code sends at once; otherwise a code is requested, with
     * network and at most once per day, and the report goes out from the callback.
     */
    private void reportToServer(int todayStep, String time, boolean isOneDaySteps) {
        if ((UiAuthUtils.isGuideAgreed(this.mContext) && StatusBarAICardManager.getInstance().isEnabled()) || this.mSportCloseReport || ConfigRegistry.getDefaultConfig(this.mContext).isEnable()) {
            this.mSportCloseReport = false;
            final String userId = AccountManager2.getInstance().getAccountBean().getOpenId();
            JoviLog.debug(TAG, "userId: " + userId);
            if (TextUtils.isEmpty(userId) || !AccountManager2.getInstance().isLoggedIn()) {
                if (!isOneDaySteps) {
                    resetAlarm();
                }
                return;
            }
            final int i = todayStep;
            final String str = time;
            final boolean z = isOneDaySteps;
            AdCode adCode = SdkServiceRegistry.getService(ISdkLocate.class).getAdCode();
            if (adCode == null || adCode.isEmpty()) {
                if (!LocationNetworkUtils.isNetworkConnected()) {
                    return;
                }
                // request the ad code at most once a day
                if (DateUtils.isToday(this.mSharedPreferences.getLong(KEY_AD_CODE_REQUEST_TIME, 0))) {
                    JoviLog.debug(TAG, "reportToServer: had requested");
                    return;
                }
                // The request time is stored before the request is made, so a failed request also
                // blocks retries for the rest of the day.
                this.mSharedPreferences.edit().putLong(KEY_AD_CODE_REQUEST_TIME, System.currentTimeMillis()).apply();
                SdkServiceRegistry.getService(ISdkLocate.class).requestAdCode("sp", new IGetAdCode() {
                    @Override
                    public void onGetAdCode(@NonNull AdCode adCode) {
                        JoviLog.debug(StepsReportHelp.TAG, "getAdCodeSuccess: ");
                        StepsReportHelp.this.sendReportMessage(userId, i, str, z, adCode);
                    }

                    @Override
                    public void onFail(int i) {
                        JoviLog.debug(StepsReportHelp.TAG, "errCode: " + i);
                        if (!z) {
                            StepsReportHelp.this.resetAlarm();
                        }
                    }
                });
            } else {
                sendReportMessage(userId, todayStep, time, isOneDaySteps, adCode);
            }
        } else if (!isOneDaySteps) {
            resetAlarm();
        }
    }

    /**
     * Last step: rejects impossible counts, skips duplicates and the 00:00 to 00:05 window for
     * regular reports, then sends one event and records what was sent.
     */
    private void report(String userId, int steps, String time, String adCode, String priCode, String areaName, String cityName, String priName, boolean isOneDaySteps) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(Long.parseLong(time));
        // Seconds since local midnight of the report time; at 01:00:00 this is 3600, so the check
        // below allows at most 14400 steps, and 20000 would mark the day as errored.
        int secondsElapseOneDay = ((instance.get(11) * 3600) + (instance.get(12) * 60)) + instance.get(13);
        JoviLog.debug(TAG, "seconds elapsed one day: " + secondsElapseOneDay);
        // more than four steps per elapsed second is treated as invalid, except for the one-day total
        if (steps > MAX_REPORT_STEPS || !(steps <= secondsElapseOneDay * 4 || isOneDaySteps)) {
            JoviLog.debug(TAG, "error steps: " + steps);
            // The errored date is the report time's date, so reportStepCore refuses reports for
            // the rest of that day.
            this.mSharedPreferences.edit().putString(KEY_ERROR_REPORT_DATE, DateFormatUtils.formatWithPattern(Long.parseLong(time), "yyyy-MM-dd")).apply();
            resetAlarm();
            return;
        }
        // Unless forced by a rank switch, the same non-zero count for the same user is not sent
        // twice; a count of 0 is always sent again.
        if (this.mReportSrc == null || !this.mReportSrc.equals(ACTION_REPORT_STEPS_RANK_SWITCH)) {
            if (this.mLastUserId != null && this.mLastUserId.equals(userId) && steps == mLastReportSteps && steps != 0) {
                if (!isOneDaySteps) {
                    resetAlarm();
                }
                return;
            }
        }
        JoviLog.debug(TAG, "report isOneDaySteps: " + isOneDaySteps);
        // Regular reports are dropped in 00:00 to 00:05, the window in which message 100 clears
        // step data; one-day totals still go through.
        if (instance.get(11) == 0 && instance.get(12) <= 5 && !isOneDaySteps) {
            JoviLog.debug(TAG, "0:00 - 0:05 not report steps");
            resetAlarm();
            return;
        }
        String str = time;
        // A one-day total is stamped 23:59:59 of the previous day, keeping the current
        // milliseconds: a report at 00:12 on the 5th gets 23:59:59 on the 4th.
        if (isOneDaySteps) {
            instance.add(5, -1);
            instance.set(11, 23);
            instance.set(12, 59);
            instance.set(13, 59);
            str = String.valueOf(instance.getTimeInMillis());
            JoviLog.debug(TAG, "oneday report create_time: " + str);
        }
        // User id, count, time and both codes are always put; the area and city names are added
        // only when non-empty.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", userId);
        hashMap.put("steps", String.valueOf(steps));
        hashMap.put("create_time", str);
        hashMap.put("ad_code", adCode);
        hashMap.put("prov_code", priCode);
        if (!TextUtils.isEmpty(areaName)) {
            hashMap.put("area_code_ch", areaName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            hashMap.put("ad_code_ch", cityName);
        }
        if (!TextUtils.isEmpty(priCode)) {
            hashMap.put("prov_code_ch", priName);
        }
        DataReporter.singleImmediateEvent("00114|053", String.valueOf(System.currentTimeMillis()), null, hashMap);
        // Clearing the source ends the forced report after one send.
        if (this.mReportSrc != null && this.mReportSrc.equals(ACTION_REPORT_STEPS_RANK_SWITCH)) {
            this.mReportSrc = null;
        }
        // One-day totals leave mLastReportSteps alone, so today's regular comparisons are
        // unaffected.
        if (!isOneDaySteps) {
            mLastReportSteps = steps;
            resetAlarm();
        }
        this.mLastUserId = userId;
        JoviLog.debug(TAG, "report success mLastReportSteps: " + mLastReportSteps);
    }

    /**
     * Reads yesterday's counter row from the daily table, keyed by its yyyy-MM-dd date, and the
     * last row of the today table, whose time is parsed only for the log. No daily row, or no
     * today cursor, means no report. An exception after the counter is read still reports that
     * counter; one before it reports 0.
     */
    private void reportOneDaySteps() {
        JoviLog.debug(TAG, "reportOneDaySteps");
        String oneDayReportTime = "";
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        instance.add(5, -1);
        String dateString = getDateString(instance.getTimeInMillis(), "yyyy-MM-dd");
        int i = 0;
        Cursor dayCursor = null;
        Cursor todayCursor = null;
        try {
            dayCursor = this.mContext.getContentResolver().query(SportContract.contentUri, null, "time =?", new String[]{dateString}, null);
            if (dayCursor == null || dayCursor.getCount() == 0) {
                return;
            }
            dayCursor.moveToFirst();
            i = dayCursor.getInt(dayCursor.getColumnIndex("counter"));
            todayCursor = this.mContext.getContentResolver().query(SportTodayContract.contentUri, null, null, null, null);
            if (todayCursor == null) {
                return;
            }
            // On an empty today table, reading the column throws and is caught, so the counter is
            // still reported.
            todayCursor.moveToLast();
            Date strToDateLong = strToDateLong(todayCursor.getString(todayCursor.getColumnIndex("time")));
            if (strToDateLong != null) {
                oneDayReportTime = String.valueOf(strToDateLong.getTime());
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("StepsReportHelp", "Exception", e);
        } finally {
            // Both cursors are closed here on every path, including the early returns.
            if (dayCursor != null) {
                try {
                    dayCursor.close();
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("StepsReportHelp", "Exception", e);
                }
            }
            if (todayCursor != null) {
                try {
                    todayCursor.close();
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("StepsReportHelp", "Exception", e);
                }
            }
        }
        JoviLog.debug(TAG, "one day report time: " + oneDayReportTime);
        // Stamped with the current time; report rewrites it to 23:59:59 of the previous day for
        // one-day totals.
        reportToServer(i, String.valueOf(System.currentTimeMillis()), true);
    }

    private void resetAlarm() {
        JoviLog.debug(TAG, "alarm reset");
    }

    /**
     * Only the newest pending send is kept: a queued 103 is removed first, so two requests close
     * together send once with the newer data, and a queued one-day total can be replaced by a
     * regular report.
     */
    private void sendReportMessage(String userId, int steps, String time, boolean isOneDaySteps, AdCode adCode) {
        if (this.mHandler.hasMessages(103)) {
            this.mHandler.removeMessages(103);
        }
        Message obtain = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("steps", steps);
        bundle.putString("time", time);
        bundle.putBoolean("isOneDaySteps", isOneDaySteps);
        bundle.putSerializable("adcode", adCode);
        obtain.what = 103;
        obtain.setData(bundle);
        this.mHandler.sendMessage(obtain);
    }

    /**
     * Builds a new formatter on each call with the China locale; reportOneDaySteps uses this
     * yyyy-MM-dd form to select the daily row.
     */
    public static String getDateString(long time, String formatStr) {
        return new SimpleDateFormat(formatStr, Locale.CHINA).format(new Date(time));
    }

    /**
     * Parses with the default locale's date-time style; this ParsePosition form returns null
     * instead of throwing when the text does not match.
     */
    private static Date strToDateLong(String strDate) {
        return DateFormat.getDateTimeInstance().parse(strDate, new ParsePosition(0));
    }
}
