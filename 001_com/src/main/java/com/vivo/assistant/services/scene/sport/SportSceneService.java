package com.vivo.assistant.services.scene.sport;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.sport.simpleranklist.SimpleRankListBean;
import com.vivo.assistant.services.scene.sport.step.StepReportUtil;
import com.vivo.assistant.services.scene.sport.step.StepSDKDelegate;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.service.IStepObserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.log3.JoviLog;
import app.sport.db2.SportTodayContract;

/**
 * The step scene: keeps today's steps, distance and calories (from the health app or the step
 * engine), the per-hour steps of today and the daily steps of the last SAVE_DATE_TO_SHOW days,
 * tells the sport page of step changes and holds what the sport card shows.
 */
public class SportSceneService extends SceneService {
    private static final String TAG = "SportSceneService";
    /** Days of history kept and shown (today included). */
    public static final int SAVE_DATE_TO_SHOW = 30;
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String SP_NAME = "sport_scene_service";
    private static final String KEY_STEP_PREFIX = "step_";
    private static final String KEY_TODAY_DATE = "today_date";
    private static final String KEY_TODAY_STEP = "today_step";
    private static final String KEY_TODAY_CAL = "today_cal";
    private static final String KEY_TODAY_DISTANCE = "today_distance";
    private static final String KEY_HOUR_STEPS = "hour_steps";
    private static final String KEY_FIRST_PUSH = "first_push_time";
    private static final String KEY_STEP_SYNC = "step_sync_health";
    private static final String KEY_STEP_WIDGET = "step_widget_enable";
    private static final String KEY_CARD_TIP = "card_tip";
    private static final String KEY_CARD_PRAISE = "card_praise";

    /** Test coordinates set from a debug intent; -1 when unset. */
    public static double mTestLat = -1;
    public static double mTestLon = -1;

    private static volatile SportSceneService mInstance;

    private final Context mContext;
    private final SharedPreferences mSp;
    private final StepReportUtil mStepReportUtil = new StepReportUtil();
    private final int[] mHourSteps = new int[24];
    private String mTodayDate;
    private int mTodayStep;
    private float mTodayCal;
    private float mTodayDistance;
    private boolean mRegistered;
    private boolean mInMirafen;
    private boolean mStepSyncWithHealth;
    private boolean mWatchHealth;
    private String mCardTip = "";
    private int mCardPraiseCount;
    private SportMainActivity.StepChangedCallback mStepChangedCallback;
    /** Takes today's count from each step the step engine counts. */
    private final IStepObserver mStepObserver = new IStepObserver.Stub() {
        @Override
        public boolean onTriggerRealTimeStepEvent(SystemStepEvent event) {
            if (!mStepSyncWithHealth) {
                setTodayStepCount(event.getStepCountOfToday());
            }
            return true;
        }

        @Override
        public void onFinish(String eventId) {
        }
    };

    private SportSceneService(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        initData();
    }

    public static SportSceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SportSceneService.class) {
                if (mInstance == null) {
                    mInstance = new SportSceneService(context);
                }
            }
        }
        return mInstance;
    }

    public static boolean isInstanceNull() {
        return mInstance == null;
    }

    public static String getDateString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Loads today's figures from storage. A stored day that is not today is first saved to the
     * history, then today starts from zero.
     */
    public synchronized void initData() {
        String today = getDateString(System.currentTimeMillis(), DATE_PATTERN);
        String storedDate = mSp.getString(KEY_TODAY_DATE, today);
        mTodayStep = mSp.getInt(KEY_TODAY_STEP, 0);
        mTodayCal = mSp.getFloat(KEY_TODAY_CAL, 0f);
        mTodayDistance = mSp.getFloat(KEY_TODAY_DISTANCE, 0f);
        readHourSteps(mSp.getString(KEY_HOUR_STEPS, ""));
        mStepSyncWithHealth = mSp.getBoolean(KEY_STEP_SYNC, false);
        mCardTip = mSp.getString(KEY_CARD_TIP, "");
        mCardPraiseCount = mSp.getInt(KEY_CARD_PRAISE, 0);
        mTodayDate = storedDate;
        if (!TextUtils.equals(storedDate, today)) {
            JoviLog.debug(TAG, "initData: day changed from " + storedDate);
            saveStepData();
            mTodayDate = today;
            mTodayStep = 0;
            mTodayCal = 0f;
            mTodayDistance = 0f;
            Arrays.fill(mHourSteps, 0);
            saveToday();
        }
    }

    /** Stores today's count in the day history and drops days older than the kept window. */
    public synchronized void saveStepData() {
        String date = mTodayDate != null ? mTodayDate : getDateString(System.currentTimeMillis(), DATE_PATTERN);
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt(KEY_STEP_PREFIX + date, mTodayStep);
        Calendar oldest = Calendar.getInstance();
        oldest.add(Calendar.DATE, -SAVE_DATE_TO_SHOW);
        for (String key : mSp.getAll().keySet()) {
            if (key.startsWith(KEY_STEP_PREFIX)) {
                Date day = parseDate(key.substring(KEY_STEP_PREFIX.length()));
                if (day != null && day.before(oldest.getTime())) {
                    editor.remove(key);
                }
            }
        }
        editor.apply();
        saveToday();
        JoviLog.debug(TAG, "saveStepData: " + date + "=" + mTodayStep);
    }

    /** Forgets all steps: today's figures and the day history. */
    public synchronized void clearStepData() {
        SharedPreferences.Editor editor = mSp.edit();
        for (String key : mSp.getAll().keySet()) {
            if (key.startsWith(KEY_STEP_PREFIX) && parseDate(key.substring(KEY_STEP_PREFIX.length())) != null) {
                editor.remove(key);
            }
        }
        editor.remove(KEY_TODAY_DATE).remove(KEY_TODAY_STEP).remove(KEY_TODAY_CAL)
                .remove(KEY_TODAY_DISTANCE).remove(KEY_HOUR_STEPS).apply();
        mTodayStep = 0;
        mTodayCal = 0f;
        mTodayDistance = 0f;
        Arrays.fill(mHourSteps, 0);
        mTodayDate = getDateString(System.currentTimeMillis(), DATE_PATTERN);
        JoviLog.debug(TAG, "clearStepData");
        notifyStepChanged();
    }

    private void saveToday() {
        StringBuilder hours = new StringBuilder();
        for (int i = 0; i < mHourSteps.length; i++) {
            if (i > 0) {
                hours.append(',');
            }
            hours.append(mHourSteps[i]);
        }
        mSp.edit().putString(KEY_TODAY_DATE, mTodayDate).putInt(KEY_TODAY_STEP, mTodayStep)
                .putFloat(KEY_TODAY_CAL, mTodayCal).putFloat(KEY_TODAY_DISTANCE, mTodayDistance)
                .putString(KEY_HOUR_STEPS, hours.toString()).apply();
    }

    private void readHourSteps(String value) {
        Arrays.fill(mHourSteps, 0);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String[] parts = value.split(",");
        for (int i = 0; i < parts.length && i < mHourSteps.length; i++) {
            try {
                mHourSteps[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                mHourSteps[i] = 0;
            }
        }
    }

    private static Date parseDate(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private void checkDayChanged() {
        if (!TextUtils.equals(mTodayDate, getDateString(System.currentTimeMillis(), DATE_PATTERN))) {
            initData();
        }
    }

    public synchronized int getTodayStepCount() {
        checkDayChanged();
        return mTodayStep;
    }

    /** Today's steps as this app counts them (the step engine or the health app's last sync). */
    public int getTodayStepCountByJovi() {
        return getTodayStepCount();
    }

    /**
     * Sets today's count. Steps added since the last count go to the current hour; a count
     * smaller than the current one only replaces the total.
     */
    public synchronized void setTodayStepCount(int step) {
        checkDayChanged();
        if (step < 0) {
            return;
        }
        int increase = step - mTodayStep;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (increase > 0) {
            mHourSteps[hour] += increase;
        }
        mTodayStep = step;
        saveToday();
        saveHourRecord(hour);
        notifyStepChanged();
    }

    /**
     * Keeps the hour's steps in the sport_today table, one row per hour stamped with the end of
     * that hour ("yyyy-MM-dd HH:mm"), as the step report and the health app's migration read it.
     */
    private void saveHourRecord(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour + 1);
        calendar.set(Calendar.MINUTE, 0);
        String time = getDateString(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm");
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("counter", mHourSteps[hour]);
        try {
            ContentResolver resolver = mContext.getContentResolver();
            if (resolver.update(SportTodayContract.contentUri, values, "time=?", new String[]{time}) <= 0) {
                resolver.insert(SportTodayContract.contentUri, values);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "saveHourRecord", e);
        }
    }

    /** Today's count as the health app reports it. */
    public void realSyncHealthStep(int step) {
        JoviLog.debug(TAG, "realSyncHealthStep: " + step);
        setTodayStepCount(step);
    }

    /** Today's calories; estimated from the steps when no figure was synced. */
    public synchronized float getTodayCal() {
        checkDayChanged();
        if (mTodayCal <= 0f && mTodayStep > 0) {
            return (float) SportUtils.stepToCalorieDouble(mTodayStep);
        }
        return mTodayCal;
    }

    public synchronized void setTodayCal(float cal, boolean notify) {
        mTodayCal = cal;
        saveToday();
        if (notify) {
            notifyStepChanged();
        }
    }

    /** Today's distance in metres; estimated from the steps when no figure was synced. */
    public synchronized float getTodayDistance() {
        checkDayChanged();
        if (mTodayDistance <= 0f && mTodayStep > 0) {
            return (float) SportUtils.stepToDistance(mTodayStep);
        }
        return mTodayDistance;
    }

    public synchronized void setTodayDistance(float distance, boolean notify) {
        mTodayDistance = distance;
        saveToday();
        if (notify) {
            notifyStepChanged();
        }
    }

    /** Distance walked today, in metres. */
    public float getDistance() {
        return getTodayDistance();
    }

    /** Steps of the last SAVE_DATE_TO_SHOW days; index 0 is today, index i is i days ago. */
    public synchronized int[] getThirtyDaySteps() {
        checkDayChanged();
        int[] steps = new int[SAVE_DATE_TO_SHOW];
        Calendar calendar = Calendar.getInstance();
        steps[0] = mTodayStep;
        for (int i = 1; i < SAVE_DATE_TO_SHOW; i++) {
            calendar.add(Calendar.DATE, -1);
            steps[i] = mSp.getInt(KEY_STEP_PREFIX + getDateString(calendar.getTimeInMillis(), DATE_PATTERN), 0);
        }
        return steps;
    }

    /**
     * Steps of the week (Monday to Sunday) holding the given yyyy-MM-dd date, Sunday first back to
     * Monday. Null when the date cannot be read.
     */
    public synchronized int[] getOneWeekSteps(String date) {
        Date day = parseDate(date);
        if (day == null) {
            JoviLog.error(TAG, "getOneWeekSteps: bad date " + date);
            return null;
        }
        checkDayChanged();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        int offsetToMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, 6 - offsetToMonday);
        int[] steps = new int[7];
        for (int i = 0; i < 7; i++) {
            String key = getDateString(calendar.getTimeInMillis(), DATE_PATTERN);
            steps[i] = TextUtils.equals(key, mTodayDate) ? mTodayStep : mSp.getInt(KEY_STEP_PREFIX + key, 0);
            calendar.add(Calendar.DATE, -1);
        }
        return steps;
    }

    /** Today's steps in 12 two-hour stages (0-2h, 2-4h, ...). */
    public synchronized int[] getHourStageStepArray() {
        checkDayChanged();
        int[] stages = new int[12];
        for (int i = 0; i < mHourSteps.length; i++) {
            stages[i / 2] += mHourSteps[i];
        }
        return stages;
    }

    /** Today's steps per hour, 24 values. */
    public synchronized int[] get24HourStageStepArray() {
        checkDayChanged();
        return mHourSteps.clone();
    }

    /** 1 when the steps come from this app's step engine, 0 when they are synced from the health app. */
    public int getNativeFrameWork() {
        return mStepSyncWithHealth ? 0 : 1;
    }

    /** Today's sport figures as JSON for the connected device. */
    public String getSysaToData() {
        JSONObject json = new JSONObject();
        try {
            json.put("date", getDateString(System.currentTimeMillis(), DATE_PATTERN));
            json.put("step", getTodayStepCount());
            json.put("distance", getTodayDistance());
            json.put("calorie", getTodayCal());
            json.put("praise", mCardPraiseCount);
        } catch (JSONException e) {
            JoviLog.error(TAG, "getSysaToData: " + e.getMessage());
        }
        return json.toString();
    }

    /** Sets the card's tip from the rank list (its ranking ratio), or to the title when there is no rank. */
    public void updateCardTip(SimpleRankListBean bean, String title) {
        double ratio = bean != null ? bean.getRankingRatio() : -1;
        if (ratio > 0.0d && ratio < 100) {
            // the share of users this user out-walked, in percent
            mCardTip = ((int) ratio) + "%";
        } else {
            mCardTip = title != null ? title : "";
        }
        mSp.edit().putString(KEY_CARD_TIP, mCardTip).apply();
        JoviLog.debug(TAG, "updateCardTip: " + mCardTip);
        tryRefreshCardAndStick();
    }

    public String getCardTip() {
        return mCardTip;
    }

    /** Refreshes the sport card with the praise count and today's figures. */
    public void sendSportCard(int praiseCount) {
        mCardPraiseCount = praiseCount;
        mSp.edit().putInt(KEY_CARD_PRAISE, praiseCount).apply();
        JoviLog.debug(TAG, "sendSportCard: praise=" + praiseCount + " step=" + getTodayStepCount());
        notifyStepChanged();
    }

    /** Re-sends the card when the scene is on and the card board shows it. */
    public void tryRefreshCardAndStick() {
        if (mRegistered || mInMirafen) {
            sendSportCard(mCardPraiseCount);
        }
    }

    /** Marks (true) or clears the first push of the day, so the day's first card is pushed once. */
    public void setFirstPushTime(boolean reset) {
        if (reset) {
            mSp.edit().remove(KEY_FIRST_PUSH).apply();
        } else {
            mSp.edit().putLong(KEY_FIRST_PUSH, System.currentTimeMillis()).apply();
        }
    }

    /** The user switched the sport scene off: save the day and stop counting. */
    public void onKeyClosed() {
        JoviLog.debug(TAG, "onKeyClosed");
        saveStepData();
        unregister();
    }

    public void moveInMirafen() {
        mInMirafen = true;
        tryRefreshCardAndStick();
    }

    public void moveOutMirafen() {
        mInMirafen = false;
    }

    public void onMoveIn(int type) {
        JoviLog.debug(TAG, "onMoveIn: " + type);
        moveInMirafen();
    }

    public void onMoveOut(int type) {
        JoviLog.debug(TAG, "onMoveOut: " + type);
        moveOutMirafen();
    }

    /** Whether today's steps are synced from the health app (true) or counted here (false). */
    public void updateStepSyncStatus(boolean syncWithHealth) {
        mStepSyncWithHealth = syncWithHealth;
        mSp.edit().putBoolean(KEY_STEP_SYNC, syncWithHealth).apply();
        JoviLog.debug(TAG, "updateStepSyncStatus: " + syncWithHealth);
    }

    public void updateStepWidgetState(boolean enable) {
        mSp.edit().putBoolean(KEY_STEP_WIDGET, enable).apply();
        JoviLog.debug(TAG, "updateStepWidgetState: " + enable);
    }

    /** From now on a lost connection to the health app falls back to this app's counting. */
    public void beginWatchHealthPid() {
        mWatchHealth = true;
    }

    public void onHealthServiceDisConnected() {
        JoviLog.debug(TAG, "onHealthServiceDisConnected: watch=" + mWatchHealth);
        if (mWatchHealth) {
            mWatchHealth = false;
            updateStepSyncStatus(false);
            if (mRegistered) {
                StepSDKDelegate.getInstance().setStepEventObserver(mStepObserver);
            }
        }
    }

    public void reportAllStepError() {
        mStepReportUtil.reportAllStepError();
    }

    public void registerStepChangeListener(SportMainActivity.StepChangedCallback callback) {
        mStepChangedCallback = callback;
    }

    public void unRegisterStepChangeListener() {
        mStepChangedCallback = null;
    }

    private void notifyStepChanged() {
        SportMainActivity.StepChangedCallback callback = mStepChangedCallback;
        if (callback != null) {
            callback.onStepChanged(mTodayStep);
        }
    }

    @Override
    public void dispatchToScene(int type, String data) {
        JoviLog.debug(TAG, "dispatchToScene: " + type);
    }

    @Override
    public void onTrimMemory(int level) {
        saveStepData();
    }

    @Override
    public boolean process(Object obj) {
        if (obj instanceof Intent) {
            String action = ((Intent) obj).getAction();
            if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                checkDayChanged();
                return true;
            }
            if (Intent.ACTION_SHUTDOWN.equals(action)) {
                saveStepData();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean process(Object obj, int type) {
        return process(obj);
    }

    /** Starts counting: the step engine (unless the health app syncs) and its observer, its error reports. */
    @Override
    public void register() {
        if (mRegistered) {
            return;
        }
        mRegistered = true;
        StepSDKDelegate.getInstance().setStepErrorListener(mStepReportUtil.stepErrorListener);
        if (!mStepSyncWithHealth) {
            StepSDKDelegate.getInstance().setStepEventObserver(mStepObserver);
        }
        mStepReportUtil.registerLocationChange();
        JoviLog.debug(TAG, "register");
    }

    @Override
    public void unregister() {
        if (!mRegistered) {
            return;
        }
        mRegistered = false;
        mStepReportUtil.unregisterLocationChange();
        StepSDKDelegate.getInstance().disableStep(TAG);
        JoviLog.debug(TAG, "unregister");
    }
}
