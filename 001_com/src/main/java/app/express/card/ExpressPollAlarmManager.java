/*
 * Schedules named actions and delivers each due one as an in-process local broadcast named by the
 * entry's action. Entries live in a list guarded by lock and are mirrored to AlarmBeanDao, mostly
 * through background tasks. While polling, two sources call pollTick: a repeating 30-minute system
 * alarm caught by pollReceiver, and a main-looper Handler that reposts itself every 30 minutes, or
 * every minute under the express debug property. Each tick fires due entries from a snapshot, and
 * removing the last entry stops polling. init must run first, which getInstance does.
 */
package app.express.card;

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
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.IThread;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import app.sysprop.SystemPropertyUtils;

import express.db.AlarmBeanDao;

import scene.beans.ScheduledAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class ExpressPollAlarmManager {

    public static ExpressPollAlarmManager instance;
    public final String tag = "ImaginaryAlarmManager";
    public LocalBroadcastManager localBroadcastManager;
    public AlarmBeanDao alarmStore;

    /**
     * Holds the live entries; every access to the list itself goes through lock, and
     * restoreEntries swaps in a whole new list.
     */
    public ArrayList<ScheduledAction> entries = new ArrayList<ScheduledAction>();
    public Context appContext;
    /**
     * Read once when the instance is built; it changes only the Handler's repost delay, not the
     * system alarm's interval.
     */
    public boolean fastPoll = SystemPropertyUtils.isExpressDebugEnabled();
    public Handler handler;
    public final Object lock = new Object();
    /**
     * markPolling sets it and clearPolling clears it; callers test it so that startPolling does
     * not register the receiver and alarm twice.
     */
    public boolean polling = false;
    public BroadcastReceiver pollReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pollTick();
        }
    };

    public ExpressPollAlarmManager() {
    }

    public synchronized static void clearInstance() {
        // The old manager's receiver, alarm and handler loop are stopped, so they do not run on
        // beside the next instance.
        if (instance != null) {
            instance.cancelPollAlarm();
        }
        instance = null;
    }

    /**
     * Only builds the instance and binds it to the application context; loading stored entries is
     * left to restoreEntries.
     */
    public synchronized static ExpressPollAlarmManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExpressPollAlarmManager();
            instance.init(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Any entry with the same action is dropped from the list and its stored row deleted before
     * the new one is appended and saved, so each action has at most one entry. Only a repeating
     * add starts polling.
     */
    public final void addEntry(final ScheduledAction entry, boolean isRepeating) {
        synchronized (lock) {
            Iterator<ScheduledAction> scheduledActionsIte = entries.iterator();
            while (scheduledActionsIte.hasNext()) {
                ScheduledAction scheduledAction = scheduledActionsIte.next();
                final ScheduledAction scheduledAction1 = scheduledAction;
                String action = scheduledAction1.action;
                if (action != null) {
                    if (TextUtils.equals(action, entry.action)) {
                        scheduledActionsIte.remove();
                        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                            @Override
                            public void run() {
                                getAlarmStore().deleteByAction(scheduledAction1.action);
                            }
                        });
                    }
                }
            }
            entries.add(entry);
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    getAlarmStore().saveOrUpdate(entry);
                }
            });
            if (isRepeating && entries.size() > 0) {
                if (!polling) {
                    startPolling();
                }
            }
        }
        // Runs outside the lock and on a copy, so a due entry fires at once; fireIfDue writes
        // changes back through the copy's original.
        fireIfDue(entry.copy());
    }

    /**
     * removeEntry matches by action string alone, so the other fields of this probe entry do not
     * matter.
     */
    public void cancelEntry(String action) {
        removeEntry(new ScheduledAction(action, 0, 0, false));
    }
    /**
     * Each step tolerates a missing target: unregistering a receiver that is not registered is
     * swallowed, and FLAG_NO_CREATE yields null when no alarm exists. The entries stay in the
     * list.
     */
    public void cancelPollAlarm() {
        try {
            appContext.unregisterReceiver(pollReceiver);
        } catch (Exception e) {
        }
        AlarmManager alarmManager = (AlarmManager) this.appContext.getSystemService("alarm");
        Intent intent = new Intent("com.vivo.assistant.express.poll");
        PendingIntent cancelPI = PendingIntent.getBroadcast(this.appContext, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
        if (!(alarmManager == null || cancelPI == null)) {
            alarmManager.cancel(cancelPI);
        }
        clearPolling();
    }

    /**
     * A createTime later than now means the wall clock moved back, so the entry is rebased on now.
     * A repeating entry waits one interval; a one-shot keeps its old create-to-next gap, so
     * created 1000 and next 1600, with now at 500, gives next 1100. This store write runs on the
     * calling thread.
     */
    public final void refreshEntryTime(final ScheduledAction entry) {
        if (entry.createTime > System.currentTimeMillis()) {
            JoviLog.info(this.tag, "time changed by user!");
            if (entry.original.repeat) {
                entry.original.nextTime = System.currentTimeMillis() + entry.original.interval;
            } else {
                entry.original.nextTime = System.currentTimeMillis() + (entry.original.nextTime - entry.original.createTime);
            }
            entry.original.createTime = System.currentTimeMillis();
            entry.createTime = entry.original.createTime;
            entry.nextTime = entry.original.nextTime;
            final ScheduledAction scheduledAction = entry;
                alarmStore.update(scheduledAction);
        }
    }

    public final boolean isDue(ScheduledAction entry) {
        return System.currentTimeMillis() >= entry.nextTime;
    }

    /**
     * Firing works from this snapshot because fireIfDue may call removeEntry, which changes
     * entries and would break iteration over the live list.
     */
    public final ArrayList<ScheduledAction> copyEntries() {
        ArrayList<ScheduledAction> copies = new ArrayList<>();
        synchronized (lock) {
            for (ScheduledAction entry : entries) {
                copies.add(entry.copy());
            }
        }
        return copies;
    }


    public final long randomJitter() {
        return (long) (Math.random() * 1800000.0d);
    }


    /**
     * The refresh runs first so that a clock moved back is rebased before the due check. A
     * repeating entry advances one interval per tick even if several were missed: interval 10,
     * next 0 and now 35 leave next at 10, still due on the next tick.
     */
    public final void fireIfDue(final ScheduledAction entry) {
        refreshEntryTime(entry);
        if (isDue(entry)) {
            sendAlarmBroadcast(entry);
            if (!entry.repeat) {
                removeEntry(entry);
            } else {
                synchronized (lock) {
                    entry.original.nextTime += entry.original.interval;
                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                        @Override
                        public void run() {
                            getAlarmStore().update(entry.original);
                        }
                    });
                }
            }
        }
    }

    public final void pollAll() {
        for (ScheduledAction entry : copyEntries()) {
            fireIfDue(entry);
        }
    }

    public final void init(Context context) {
        this.appContext = context;
        this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        this.alarmStore = new AlarmBeanDao(this.appContext);
        createHandler();
    }

    /**
     * Reads the store on the calling thread and replaces the list. With entries it makes sure
     * polling runs and fires due ones right away; with none it tears polling down.
     */
    public void restoreEntries() {
        ArrayList<ScheduledAction> alarmList = this.alarmStore.getAllAlarm();
        int count = alarmList.size();
        synchronized (this.lock) {
            this.entries = alarmList;
        }
        if (count != 0) {
            if (!polling) {
                startPolling();
            }
            onPollAlarmReached();
            return;
        }
        cancelPollAlarm();
    }

    /**
     * Every dispatched message runs one tick and, while polling stays on, posts the next what=0
     * message after 1 or 30 minutes; markPolling sends the first one and clearPolling removes the
     * pending one.
     */
    @SuppressLint({"HandlerLeak"})
    public final void createHandler() {

        this.handler = new Handler(Looper.getMainLooper()) {
                                    @Override
                                    public void dispatchMessage(Message msg) {
                                        super.dispatchMessage(msg);
                                        pollTick();
                                        if (isPolling()) {
                                            sendEmptyMessageDelayed(0, isFastPoll() ? 60 * 1000 : 30 * 60 * 1000);
                                        }
                                    }
                                };
    }

    private boolean isFastPoll() {
        return this.fastPoll;
    }

    private boolean isPolling() {
        return this.polling;
    }

    private AlarmBeanDao getAlarmStore() {
        return this.alarmStore;
    }

    public final void onPollAlarmReached() {
        JoviLog.info(this.tag, "onPollAlarmReached");
        pollAll();
    }

    /**
     * Matches by action only and deletes stored rows on a CPU task; a null action removes nothing.
     * The empty check runs even when nothing matched, so a call on an empty list still cancels
     * polling.
     */
    public final void removeEntry(ScheduledAction entry) {

        synchronized (lock) {
            Iterator<ScheduledAction> ite = entries.iterator();
            while (ite.hasNext()) {
                final ScheduledAction scheduledAction1 = entry;
                String action1 = scheduledAction1.action;
                ScheduledAction next = ite.next();
                if (action1 != null && TextUtils.equals(action1, next.action)) {
                    ite.remove();
                    SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                        @Override
                        public void run() {
                            getAlarmStore().deleteByAction(scheduledAction1.action);
                        }
                    });
                }
            }
            if (entries.size() == 0) {
                cancelPollAlarm();
            }
        }
    }

    public final void sendAlarmBroadcast(ScheduledAction entry) {
        JoviLog.info(this.tag, "sendAlarmBroadcast: " + entry.action);
        LocalBroadcastManager localBroadcastManager2 = localBroadcastManager;
        Intent intent = new Intent(entry.action);
        localBroadcastManager2.sendBroadcast(intent);
    }

    /**
     * Passes the gap from now to when, which is negative if when has passed. A one-shot does not
     * start polling, so it fires now if due, or on a tick of polling that another entry started.
     */
    public void addOneShot(String action1, long when) {
        addEntry(new ScheduledAction(action1, 0, when - System.currentTimeMillis(), false), false);
    }

    /**
     * Cancels any earlier poll alarm, then arms a new one of type 1, AlarmManager.RTC, which uses
     * wall-clock time and does not wake the device. It first fires after the jitter and then
     * repeats every 30 minutes. The receiver is registered non-exported on Android 13 and above,
     * and markPolling starts the Handler loop as well.
     */
    public final void startPolling() {
        long jitter = randomJitter();
        AlarmManager alarmManager = (AlarmManager) this.appContext.getSystemService("alarm");
        Intent intent = new Intent("com.vivo.assistant.express.poll");
        PendingIntent cancelPI = PendingIntent.getBroadcast(this.appContext, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
        if (!(cancelPI == null || alarmManager == null)) {
            alarmManager.cancel(cancelPI);
        }
        PendingIntent pitask = PendingIntent.getBroadcast(this.appContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
        long startTime = System.currentTimeMillis() + jitter;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        JoviLog.info(tag, "Repeat alarm is set! Action is com.vivo.assistant.express.poll, interval millis is 1800000, start time is " + calendar.getTimeInMillis());
        if (alarmManager != null) {
            try {
                alarmManager.setRepeating(1, startTime, 1800000L, pitask);
            } catch (Exception e) {
                JoviLog.error(tag, "setRepeating exception: " + e.getMessage());
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.express.poll");
        if (ComponentUtils.isAboveAndroid13()) {
            appContext.registerReceiver(pollReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(pollReceiver, intentFilter);
        }
        markPolling();
    }

    public void addRepeatingAlarm(String action1, long delay, long interval) {
        addEntry(new ScheduledAction(action1, delay, interval, true), true);
    }

    /**
     * The immediate message makes the Handler run a tick now and then keep rescheduling itself.
     */
    public final void markPolling() {
        this.polling = true;
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.sendEmptyMessage(0);
        }
    }

    /**
     * Clearing the flag also stops a tick already inside dispatchMessage from reposting.
     */
    public final void clearPolling() {
        this.polling = false;
        if (this.handler != null) {
            this.handler.removeMessages(0);
        }
    }

    private void pollTick() {
        onPollAlarmReached();
    }
}
