/*
 * Keeps a list of software alarms in memory and in a database, each identified by an action
 * string, and fires an alarm by sending a local broadcast with that action once its time has come.
 * While polling is on, checks come from two sources: a repeating RTC_WAKEUP system alarm every 30
 * minutes, caught by a registered receiver, and a main-looper Handler that re-posts itself every
 * minute. Each check copies the list under mAlarmBeansLock and handles each copy. A due repeat
 * alarm is moved forward by its interval, a due one-shot alarm is removed, and polling stops once
 * the list is empty.
 */
package com.vivo.assistant.services.scene.express;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.db.dao.AlarmBeanDao;
import com.vivo.assistant.services.scene.express.bean.db.AlarmBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * 虚假闹钟管理类
 * 功能：注册多个长时间、 短时间的虚假闹钟
 */

public class ImaginaryAlarmManager {

    private final String TAG = "ImaginaryAlarmManager";
    private Context mContext;

    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Guarded by mAlarmBeansLock. Passes over alarms work on copies from copyAlarmBeans, so
     * handling an alarm, which may remove entries, does not walk the list it is changing.
     */
    private ArrayList<AlarmBean> mAlarmBeans = new ArrayList<>();
    private static ImaginaryAlarmManager sInstance = null;
    AlarmBeanDao mAlarmBeanDao;
    /**
     * Repeat interval of the system poll alarm: 30 * 60 * 1000 = 1,800,000 ms, which is 30
     * minutes. It is also the upper bound of the random offset before the first trigger.
     */
    private static final long REAL_ALARM_INTERNAL = 30 * 60 * 1000;
    private static final String POLL_ALARM_ACTION = "com.vivo.assistant.express.poll";
    Handler mPollHandler;
    boolean isDebug = false;

    private final Object mAlarmBeansLock = new Object();

    /**
     * Copies are made while holding the lock, so callers can loop over them and call methods that
     * take the lock again.
     */
    private ArrayList<AlarmBean> copyAlarmBeans() {
        ArrayList<AlarmBean> list = new ArrayList<>();
        synchronized (mAlarmBeansLock) {
            for (AlarmBean bean : mAlarmBeans) {
                list.add(bean.copy());
            }
        }
        return list;
    }

    /**
     * Synchronized so that only one instance is built and init runs once; it keeps the application
     * context rather than the caller's.
     */
    public static synchronized ImaginaryAlarmManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImaginaryAlarmManager();
            sInstance.init(context.getApplicationContext());

        }
        return sInstance;
    }

    private void init(Context context) {
        mContext = context;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        mAlarmBeanDao = new AlarmBeanDao(context);
        initPollAlarmHandler();
    }

    /**
     * Replaces the in-memory list with every stored row. When rows exist, polling starts if it is
     * not already running and one pass runs at once, so alarms that came due while nothing was
     * polling fire now. With no rows, any polling is stopped.
     */
    public void initData() {
        ArrayList<AlarmBean> initBeans = mAlarmBeanDao.queryAll();
        int count = initBeans.size();
        synchronized (mAlarmBeansLock) {
            mAlarmBeans = initBeans;
        }
        if (count != 0) {
            if (!isPolling) {
                setPollAlarm();
            }
            onPollAlarmReached();
        } else {
            cancelPollAlarm();
        }
    }

    /**
     * Set by startPollAlarmHandler and cleared by stopPollAlarmHandler. Callers check it before
     * setPollAlarm, so the receiver is registered and the handler loop started once, and the
     * handler reads it to decide whether to post its next tick.
     */
    boolean isPolling = false;

    private void setPollAlarm() {
        long offset = getRandomTime();
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(POLL_ALARM_ACTION);
        // FLAG_NO_CREATE returns an existing matching PendingIntent or null, so an alarm left from
        // an earlier run is cancelled before a new one is set.
        PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if (null != pi) {
            am.cancel(pi);
        }
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent for this intent and creates a fresh
        // one.
        PendingIntent syncIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The first trigger is delayed by a random 0 to 30 minutes. For example, Math.random()
        // returning 0.5 gives 900,000 ms, so the first poll broadcast comes 15 minutes from now
        // and then every 30 minutes.
        long startTime = System.currentTimeMillis() + offset;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        CommonLogger.i(TAG, "Repeat alarm is set! Action is " + POLL_ALARM_ACTION
                + ", interval millis is " + REAL_ALARM_INTERNAL
                + ", start time is " + calendar.getTime());

        am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, REAL_ALARM_INTERNAL, syncIntent);

        IntentFilter pollFilter = new IntentFilter();
        pollFilter.addAction(POLL_ALARM_ACTION);

        mContext.registerReceiver(mPollAlarmReceiver, pollFilter);

        startPollAlarmHandler();
    }

    /**
     * Undoes setPollAlarm: unregisters the receiver, cancels the system alarm if its PendingIntent
     * still exists, and ends the handler loop.
     */
    public void cancelPollAlarm() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException. It
            // is swallowed here so this method can run even when polling never started.
            mContext.unregisterReceiver(mPollAlarmReceiver);
        } catch (Exception e) {
        }
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(POLL_ALARM_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if (am != null && pendingIntent != null) {
            am.cancel(pendingIntent);
        }
        stopPollAlarmHandler();
    }

    BroadcastReceiver mPollAlarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPollAlarmReached();
        }
    };

    /**
     * Each message runs a full pass on the main thread after normal dispatch. While isPolling is
     * true it then posts the next empty message 60,000 ms later, or 1,000 ms when isDebug is set.
     * stopPollAlarmHandler ends the loop by clearing isPolling and removing pending messages.
     */
    @SuppressLint("HandlerLeak")
    private void initPollAlarmHandler() {
        mPollHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                onPollAlarmReached();
                if (isPolling) {
                    sendEmptyMessageDelayed(0, isDebug ? 1000 : 60000);
                }
            }
        };
    }

    private void startPollAlarmHandler() {
        if (null != mPollHandler) {
            // Posts the first message at once, so the first handler pass does not wait a minute.
            mPollHandler.sendEmptyMessage(0);
        }
        isPolling = true;
    }

    private void stopPollAlarmHandler() {
        isPolling = false;
        if (null != mPollHandler) {
            mPollHandler.removeMessages(0);
        }
    }

    /**
     * Returns a value in [0, REAL_ALARM_INTERNAL), because Math.random() lies in [0, 1).
     */
    private long getRandomTime() {
        double random = Math.random();
        random = random * REAL_ALARM_INTERNAL;
        return (long) random;
    }

    /**
     * Reached from the poll receiver, from each handler tick and from initData.
     */
    final void onPollAlarmReached() {
        CommonLogger.i(TAG, "onPollAlarmReached");
        handleAllAlarm();
    }

    private void sendAlarmBroadcast(final AlarmBean bean) {
        CommonLogger.i(TAG, "sendAlarmBroadcast: " + bean.action);
        Intent i = new Intent(bean.action);
        // LocalBroadcastManager delivers the action only to receivers registered with it in this
        // process.
        mLocalBroadcastManager.sendBroadcast(i);
    }

    private boolean checkAlarmTimeReached(AlarmBean bean) {
        // An alarm is due once the wall clock reaches nextTime; nextTime 1,000 with a current time
        // of 1,000 counts as due.
        if (System.currentTimeMillis() >= bean.nextTime) {
            return true;
        }
        return false;
    }

    /**
     * Matches on action alone, removes every matching entry and queues a database delete for each.
     * If the list is then empty, polling stops, even when nothing matched.
     */
    private void removeAlarmBean(final AlarmBean bean) {
        synchronized (mAlarmBeansLock) {
            for (Iterator<AlarmBean> it = mAlarmBeans.iterator(); it.hasNext(); ) {
                if (bean.action.equals(it.next().action)) {
                    it.remove();
                    TaskScheduler.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mAlarmBeanDao.deleteByAction(bean.action);
                        }
                    }, 1);
                }
            }
            if(mAlarmBeans.size()==0) {
                cancelPollAlarm();
            }

        }
    }

    /**
     * Collects matches from a copy first, then removes each through removeAlarmBean, which takes
     * the lock itself. Beans with a null action are skipped.
     */
    private void removeAlarmBeanByPrefix(String actionPrefix) {
        ArrayList<AlarmBean> deletedBeans = new ArrayList<>();
        ArrayList<AlarmBean> copyAlarmBeans = copyAlarmBeans();
        for (AlarmBean bean : copyAlarmBeans) {
            if (null != bean.action && bean.action.startsWith(actionPrefix)) {
                deletedBeans.add(bean);
            }
        }
        for (AlarmBean bean : deletedBeans) {
            removeAlarmBean(bean);
        }
    }

    /**
     * Keeps actions unique: any entry with the same action is removed from memory and from the
     * database before the new bean is added and inserted. Polling starts if it was off, and a copy
     * of the new bean is handled right away, so an alarm whose time has already passed fires at
     * once.
     */
    private void addAlarmBean(final AlarmBean bean) {
        synchronized (mAlarmBeansLock) {
            for (Iterator<AlarmBean> it = mAlarmBeans.iterator(); it.hasNext(); ) {
                final AlarmBean bean1 = it.next();
                if (null != bean1.action && bean1.action.equals(bean.action)) {
                    it.remove();
                    TaskScheduler.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mAlarmBeanDao.deleteByAction(bean1.action);
                        }
                    }, 1);
                }
            }
            mAlarmBeans.add(bean);
            TaskScheduler.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    mAlarmBeanDao.insert(bean);
                }
            }, 1);
            if(mAlarmBeans.size() > 0 && !isPolling) {
                setPollAlarm();
            }
        }
        handleAlarm(bean.copy());
    }

    private void handleAllAlarm() {
        ArrayList<AlarmBean> copyAlarmBeans = copyAlarmBeans();
        for (AlarmBean bean : copyAlarmBeans) {
            handleAlarm(bean);
        }
    }

    /**
     * 校验内存中的闹钟
     */
    private void checkAlarmBeanLegal(AlarmBean bean) {
        // A setTime later than now means the wall clock moved backwards after the alarm was
        // stored, so the alarm is re-based on the current time. Repeat alarms get now plus their
        // interval. One-shot alarms keep their original span: setTime 10:00 and nextTime 10:30
        // with the clock now at 09:00 gives a nextTime of 09:30. The result is written to the
        // database on the calling thread.
        if (bean.setTime > System.currentTimeMillis()) {
            CommonLogger.i(TAG, "time changed by user!");
            if (bean.tag.isRepeat) {
                bean.tag.nextTime = System.currentTimeMillis() + bean.tag.internal;
            } else {
                bean.tag.nextTime = System.currentTimeMillis() + (bean.tag.nextTime - bean.tag.setTime);
            }
            bean.tag.setTime = System.currentTimeMillis();

            bean.setTime = bean.tag.setTime;
            bean.nextTime = bean.tag.nextTime;
            mAlarmBeanDao.update(bean);
        }

    }

    /**
     * Re-bases the alarm on the clock first, then broadcasts if it is due. A due repeat alarm has
     * bean.tag.nextTime advanced by bean.tag.internal under the lock, and bean.tag is persisted. A
     * due one-shot alarm is removed by action.
     */
    private void handleAlarm(final AlarmBean bean) {

        checkAlarmBeanLegal(bean);
        if (checkAlarmTimeReached(bean)) {
            sendAlarmBroadcast(bean);
            if (bean.isRepeat) {
                synchronized (mAlarmBeansLock) {
                    bean.tag.nextTime += bean.tag.internal;
                    TaskScheduler.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mAlarmBeanDao.update(bean.tag);
                        }
                    }, 1);
                }
            } else {
                removeAlarmBean(bean);
            }
        }
    }

    public void setAlarm(String action, long triggerAtMillis) {
        // Passes the remaining delay, triggerAtMillis minus now, not the absolute time. A trigger
        // 5,000 ms ahead passes 5,000, and a time already past passes a negative value.
        AlarmBean bean = new AlarmBean(action, 0, triggerAtMillis - System.currentTimeMillis(), false);
        addAlarmBean(bean);
    }

    public void setRepeatAlarm(String action, long startAtMillis, long intervalMillis) {
        AlarmBean bean = new AlarmBean(action, startAtMillis, intervalMillis, true);
        addAlarmBean(bean);
    }

    public void cancelAlarm(String action) {
        // Only the action of this temporary bean matters, because removeAlarmBean matches on
        // action alone.
        AlarmBean bean = new AlarmBean(action, 0, 0, false);
        removeAlarmBean(bean);
    }

    public void cancelAlarmPrefix(String actionPrefix) {
        removeAlarmBeanByPrefix(actionPrefix);
    }

    private void dumpAllAlarm() {
        CommonLogger.i(TAG, "dump start");
        ArrayList<AlarmBean> copyAlarmBeans = copyAlarmBeans();
        for (AlarmBean bean : copyAlarmBeans) {
            CommonLogger.i(TAG, "    " + bean.toString());
        }
    }

    public boolean isAlarmSet(String key) {
        // Checks the database, not the in-memory list.
        AlarmBean alarmBean = mAlarmBeanDao.queryByAction(key);
        return alarmBean != null;
    }

    public static synchronized void exit() {
        // Only clears the singleton reference; the next getInstance call builds and initializes a
        // new manager.
        sInstance = null;
    }
}
