package com.vivo.assistant.controller.match;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel;
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel.Detail;
import com.vivo.assistant.ui.match.list.observer.MatchDataObserver;
import com.vivo.assistant.ui.match.model.MatchBallModel;
import com.vivo.assistant.utils.PermissionBroadcastHelper;
import com.vivo.common.time.StartupTracker;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The match scene's shared state: the screens observing match data, the tab and ball the match
 * card shows, the schedule last picked per rank type, and which matches the user is reminded of
 * (added by hand, or hot matches whose reminder was cancelled).
 */
public class EventRegistry {
    private static final String TAG = "EventRegistry";
    private static final String PREFS_NAME = "match_event_registry";
    private static final String KEY_MAIN_BALL_POSITION = "main_ball_position";
    private static final String KEY_BALL_POSITION = "ball_position";
    private static final String KEY_ALARM_IDS = "alarm_match_ids";
    private static final String KEY_CANCELLED_HOT_IDS = "cancelled_hot_match_ids";
    private static final String KEY_MATCH_ID_PREFIX = "match_id_";
    private static final String KEY_LIVE_SCORE = "live_score_enabled";

    private static volatile EventRegistry sInstance;

    private final List<MatchDataObserver> mObservers = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mForeground;
    private volatile boolean mMatchVisible;
    private volatile boolean mMatchBackground;
    /** Set once the match scene has registered, cleared by release. */
    private volatile boolean mReady;
    /** The ball (tab) last shown with its matches, by the card or a match screen in front. */
    private volatile MatchBallModel mShownBall;
    private static final String ACTION_DAILY_REMINDER = "com.vivo.assistant.match.reminder.daily";
    private static final String ACTION_REMINDER = "android.intent.action.match.reminder";
    private static final String NOTIFICATION_TAG = "MATCH";

    private EventRegistry() {
    }

    public static EventRegistry getInstance() {
        if (sInstance == null) {
            synchronized (EventRegistry.class) {
                if (sInstance == null) {
                    sInstance = new EventRegistry();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getPrefs() {
        return VivoAssistantApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void register(MatchDataObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregister(MatchDataObserver observer) {
        mObservers.remove(observer);
    }

    /** Tells the observing screens, on the main thread, that the match data has changed. */
    public void refreshMatchData() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (MatchDataObserver observer : mObservers) {
                    observer.update();
                }
            }
        });
    }

    /** Whether the match scene has registered and its data can be refreshed. */
    public boolean isReady() {
        return mReady;
    }

    /** Redraws the observing screens with the current match data. */
    public void refresh() {
        LogUtils.i(TAG, "refresh ready " + mReady);
        refreshMatchData();
    }

    /** A network that came back lets a registered scene fetch again. */
    public void onConnectivityChanged() {
        if (mReady) {
            refresh();
        }
    }

    /** The match scene has started: its data may be refreshed from now on. */
    public void onRegister() {
        mReady = true;
        LogUtils.i(TAG, "onRegister");
    }

    /** Sets the daily reminder alarm, as the race scene does. */
    public void onRegisterBroadcast() {
        scheduleDailyReminder();
    }

    /** The daily alarm fired: set the next one and refresh the reminded matches. */
    public void onDailyReminder() {
        scheduleDailyReminder();
        refresh();
    }

    /** A match reminder alarm fired: redraw the screens so the reminded match shows its state. */
    public void onReminder(Intent intent) {
        LogUtils.i(TAG, "onReminder " + (intent == null ? null : intent.getAction()));
        refresh();
    }

    /** The user dismissed the match reminder: its notifications leave the status bar. */
    public void onCancelNotify(Intent intent) {
        LogUtils.i(TAG, "onCancelNotify " + (intent == null ? null : intent.getAction()));
        cancelNotifications();
    }

    /**
     * Fires at a random time between 0:00 and 2:59 so that not every phone asks at once; a time
     * already passed today moves to tomorrow.
     */
    private void scheduleDailyReminder() {
        Random random = new Random();
        Calendar calendar = StartupTracker.getCalendar(random.nextInt(3), random.nextInt(59), random.nextInt(60));
        long time = calendar.getTimeInMillis();
        if (time <= System.currentTimeMillis()) {
            time += 86400000L;
        }
        PermissionBroadcastHelper.getInstance(VivoAssistantApplication.getInstance())
                .setAlarm(ACTION_DAILY_REMINDER, null, PermissionBroadcastHelper.TYPE_AT_TIME, time);
    }

    /** Drops the daily and the match reminder alarms. */
    public void cancelReminders() {
        PermissionBroadcastHelper helper = PermissionBroadcastHelper.getInstance(VivoAssistantApplication.getInstance());
        helper.cancelAlarm(ACTION_DAILY_REMINDER);
        helper.cancelAlarm(ACTION_REMINDER);
    }

    /** Takes the match notifications off the status bar. */
    public void cancelNotifications() {
        NotificationManager manager = (NotificationManager) VivoAssistantApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (StatusBarNotification sbn : manager.getActiveNotifications()) {
                if (TextUtils.equals(NOTIFICATION_TAG, sbn.getTag())) {
                    manager.cancel(sbn.getTag(), sbn.getId());
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "cancelNotifications " + e.getMessage());
        }
    }

    /** Forgets the tab, ball and per rank type match last shown; the reminders stay. */
    public void clearCache() {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit().remove(KEY_BALL_POSITION).remove(KEY_MAIN_BALL_POSITION);
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(KEY_MATCH_ID_PREFIX)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** Lets go of the observing screens and the pending redraws; the scene is no longer ready. */
    public void release() {
        mReady = false;
        mMainHandler.removeCallbacksAndMessages(null);
        mObservers.clear();
        mForeground = false;
        mMatchVisible = false;
        mMatchBackground = false;
    }

    /** Whether a match screen is in front. */
    public void setForeground(boolean foreground) {
        mForeground = foreground;
    }

    public boolean isForeground() {
        return mForeground;
    }

    public void setMatchVisible(boolean visible) {
        mMatchVisible = visible;
    }

    public void setMatchBackground(boolean background) {
        mMatchBackground = background;
    }

    public void saveString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public void saveBallPosition(int position) {
        getPrefs().edit().putInt(KEY_BALL_POSITION, position).apply();
    }

    /** The position of the ball (tab) the match card shows. */
    public int getCurrentTab() {
        return getPrefs().getInt(KEY_BALL_POSITION, 0);
    }

    /** The fetch type of the tab the user last picked on the match card. */
    public String getDefaultTab() {
        return getPrefs().getString(KEY_MAIN_BALL_POSITION, "");
    }

    public void putMatchId(String rankType, String matchId) {
        getPrefs().edit().putString(KEY_MATCH_ID_PREFIX + rankType, matchId).apply();
    }

    public String getMatchId(String rankType) {
        return getPrefs().getString(KEY_MATCH_ID_PREFIX + rankType, "");
    }

    /** Comma separated ids of the matches the user asked to be reminded of. */
    public String getAlarmMatchIds() {
        return getPrefs().getString(KEY_ALARM_IDS, "");
    }

    /** Comma separated ids of hot matches whose reminder the user turned off. */
    public String getCancelledHotMatchIds() {
        return getPrefs().getString(KEY_CANCELLED_HOT_IDS, "");
    }

    /**
     * Turns the match's reminder over: an added reminder is removed; a hot match (reminded by
     * default) is cancelled, or restored when it was cancelled; any other match is added.
     */
    public void toggleAlarm(Detail detail, boolean fromNotification) {
        if (detail == null || TextUtils.isEmpty(detail.matchId)) {
            LogUtils.w(TAG, "toggleAlarm detail is null");
            return;
        }
        String alarmIds = getAlarmMatchIds();
        String cancelledIds = getCancelledHotMatchIds();
        if (containsId(alarmIds, detail.matchId)) {
            alarmIds = removeId(alarmIds, detail.matchId);
        } else if (detail.hot == 1) {
            cancelledIds = containsId(cancelledIds, detail.matchId)
                    ? removeId(cancelledIds, detail.matchId) : addId(cancelledIds, detail.matchId);
        } else {
            alarmIds = addId(alarmIds, detail.matchId);
        }
        getPrefs().edit().putString(KEY_ALARM_IDS, alarmIds).putString(KEY_CANCELLED_HOT_IDS, cancelledIds).apply();
        LogUtils.i(TAG, "toggleAlarm " + detail.matchId + " fromNotification " + fromNotification);
        refreshMatchData();
    }

    private static boolean containsId(String ids, String id) {
        if (TextUtils.isEmpty(ids)) {
            return false;
        }
        for (String s : ids.split(",")) {
            if (TextUtils.equals(s, id)) {
                return true;
            }
        }
        return false;
    }

    private static String addId(String ids, String id) {
        return TextUtils.isEmpty(ids) ? id : ids + "," + id;
    }

    private static String removeId(String ids, String id) {
        StringBuilder sb = new StringBuilder();
        for (String s : ids.split(",")) {
            if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, id)) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * The card shows the ball's matches. A ball the user picked becomes the default tab; notify
     * redraws the observing screens.
     */
    public void showMatchBall(MatchModel model, MatchBallModel ballModel, boolean picked, boolean notify) {
        mShownBall = withModel(ballModel, model);
        mMatchVisible = true;
        if (picked && ballModel != null) {
            saveString(KEY_MAIN_BALL_POSITION, ballModel.getFetchType());
        }
        LogUtils.i(TAG, "showMatchBall " + (ballModel == null ? null : ballModel.getFetchType()) + " picked " + picked);
        if (notify) {
            refreshMatchData();
        }
    }

    /** A match screen in front shows the ball's matches; notify redraws the other observers. */
    public void syncMatch(MatchModel model, MatchBallModel ballModel, boolean notify) {
        mShownBall = withModel(ballModel, model);
        if (notify) {
            refreshMatchData();
        }
    }

    /** A copy of the ball holding the matches, so later changes by the caller do not reach it. */
    private static MatchBallModel withModel(MatchBallModel ballModel, MatchModel model) {
        if (ballModel == null) {
            return null;
        }
        MatchBallModel copy = ballModel.clone();
        if (model != null) {
            copy.setMatchModel(model.clone());
        }
        return copy;
    }

    /** The ball last shown with its matches, null before any. */
    public MatchBallModel getShownBall() {
        return mShownBall;
    }

    /** The reminder button of these matches was tapped (on the card when fromCard): each is turned over. */
    public void showDetails(List<Detail> details, boolean fromCard) {
        if (details == null || details.isEmpty()) {
            LogUtils.w(TAG, "showDetails no match");
            return;
        }
        for (Detail detail : details) {
            toggleAlarm(detail, fromCard);
        }
    }

    /** Whether the scores of matches in progress are shown; on unless turned off. */
    public boolean isLiveScoreEnabled() {
        return getPrefs().getBoolean(KEY_LIVE_SCORE, true);
    }
}
