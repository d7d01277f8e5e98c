/*
 * Sends a once-a-day system notification about coupons. A wall-clock alarm aimed at 10:00 drives
 * checkAlarm, which reschedules itself. After 10:00, if notifications are permitted and
 * "main_switch" is on, it calls getNextDayNotNotifiedCoupons on CouponManager. That callback
 * reaches sendNotification, which marks the coupons notified, posts one notification and records
 * its id. The instance is the BroadcastReceiver for its own alarm and tap actions and for clock
 * changes, and also an observer of CouponManager. A tap cancels every recorded notification and
 * opens the coupon list.
 */
package com.vivo.assistant.services.scene.coupon;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.analytics.report.IntentUtils;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.assistant.services.scene.coupon.manager.CouponApiCallbackBase;
import com.vivo.assistant.services.scene.coupon.manager.CouponManager;
import com.vivo.assistant.ui.AdHelper;
import app.altatia.DateUtils2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class CouponNotificationManager extends BroadcastReceiver {
    private static final String ACTION_ALARM = "action.alarm";
    private static final String ACTION_NOTIFY = "action.notify";
    private static final String CHANNEL_ID = "coupon_single_time_out";
    private static final String CHANNEL_NAME = "卡券通知";
    private static final String KEY_ID = "id";
    private static final String TAG = "CouponNotificationManager";
    /**
     * onDestroy resets this to null, so a later getInstance builds and registers a fresh instance.
     */
    private static CouponNotificationManager manager;
    private AlarmManager alarmManager;
    /**
     * Kept so the next reschedule can cancel the pending alarm broadcast first.
     */
    private PendingIntent lastIntent;
    private Context mContext;
    /**
     * Wall-clock target of the scheduled alarm; startAlarm skips rescheduling when a newly
     * computed target equals it.
     */
    private long currentAlarmTime = 0;
    private NotificationManager notificationManager;
    /**
     * Ids of notifications posted and not yet cleared by a tap; guarded by the instance lock.
     */
    private ArrayList<Integer> notificationIds;

    /**
     * Grab and list results re-run checkAlarm, while the not-notified list goes straight to
     * sendNotification.
     */
    private CouponApiCallbackBase couponApiCallbackBase = new CouponApiCallbackBase(TAG) {
        @Override
        public void onGrabCouponDone(int accountType, int couponType, int couponCount, @Nullable CouponBean couponBean) {
            super.onGrabCouponDone(accountType, couponType, couponCount, couponBean);
            CouponNotificationManager.this.checkAlarm();
        }

        @Override
        public void onGetCouponsDone(int accountType, int couponType, int merchantCount, int couponCount, int printCount, List<CouponBean> list) {
            super.onGetCouponsDone(accountType, couponType, merchantCount, couponCount, printCount, list);
            CouponNotificationManager.this.checkAlarm();
        }

        @Override
        public void onGetNextDayNotNotifiedCouponsDone(int accountType, ArrayList<CouponBean> couponBeans) {
            super.onGetNextDayNotNotifiedCouponsDone(accountType, couponBeans);
            CouponNotificationManager.this.sendNotification(couponBeans);
        }
    };

    /**
     * Synchronized on the class so concurrent first calls cannot construct and register two
     * receivers.
     */
    public static synchronized CouponNotificationManager getInstance() {
        if (manager == null) {
            manager = new CouponNotificationManager();
        }
        return manager;
    }

    /**
     * Uses the application's static context. On API 26 and above the channel is created before
     * anything can be posted to it. Registering for its private actions and the clock-change
     * broadcasts lets one onReceive handle every trigger.
     */
    private CouponNotificationManager() {
        this.mContext = VivoAssistantApplication.sContext;
        this.notificationManager = (NotificationManager) this.mContext.getSystemService("notification");
        this.notificationIds = new ArrayList();
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFY);
        filter.addAction(ACTION_ALARM);
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        this.mContext.registerReceiver(this, filter);
        this.alarmManager = (AlarmManager) this.mContext.getSystemService("alarm");
        checkAlarm();
        CouponManager.getInstance(this.mContext).registerObserver(this.couponApiCallbackBase);
    }

    /**
     * Builds a high-importance channel through reflection; any failure is only logged and
     * construction continues.
     */
    public void createNotificationChannel() {
        try {
            Class className = Class.forName("android.app.NotificationManager");
            Field field = className.getDeclaredField("IMPORTANCE_HIGH");
            field.setAccessible(true);
            int IMPORTANCE_HIGH = ((Integer) field.get(className)).intValue();
            Class channelClassName = Class.forName("android.app.NotificationChannel");
            Constructor construct = channelClassName.getConstructor(new Class[]{String.class, CharSequence.class, Integer.TYPE});
            Object channel = construct.newInstance(new Object[]{CHANNEL_ID, CHANNEL_NAME, Integer.valueOf(IMPORTANCE_HIGH)});
            Method method = className.getDeclaredMethod("createNotificationChannel", new Class[]{channelClassName});
            method.setAccessible(true);
            method.invoke(this.notificationManager, new Object[]{channel});
        } catch (Exception e) {
            CommonLogger.e(TAG, "e:", e);
        }
    }

    public synchronized void checkAlarm() {
        boolean hasPermission = false;
        // Hour as formatted by DateUtils2 with "HH", parsed in base 10, e.g. "09" gives 9.
        int hourStr = Integer.parseInt(DateUtils2.formatTime(System.currentTimeMillis(), "HH"), 10);
        CommonLogger.i(TAG, "checkAlarm " + hourStr);
        // Before 10:00 the alarm targets today at 10:00 and nothing is fetched. From 10:00 on,
        // tomorrow's 10:00 is scheduled and a fetch may follow. Example: at 09:30 the alarm is set
        // for 10:00 today; when it fires the hour is 10, so tomorrow is scheduled and coupons are
        // requested.
        if (hourStr < 10) {
            startAlarm(false);
            return;
        }
        startAlarm(true);
        // When notifications are supported, the real permission decides; otherwise the local flag
        // stays false, so this branch always logs and skips the fetch.
        if (NotificationController.getInstance().isNotifySupported() ? !AdHelper.hasNotifyPermission(this.mContext) : !hasPermission) {
            CommonLogger.d(TAG, "no permission---> not notify");
        } else if (PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("main_switch", true)) {
            CouponManager.getInstance(VivoAssistantApplication.sContext).getNextDayNotNotifiedCoupons();
        } else {
            CommonLogger.d(TAG, "local notify is close---> not notify");
        }
    }

    /**
     * Target is today's date at 10:00:00, plus 86,400,000 ms (one day) when isAddDay is set.
     */
    private void startAlarm(boolean isAddDay) {
        try {
            long now = System.currentTimeMillis();
            long nexttime = (DateUtils2.parseTime(DateUtils2.formatTime(now, "yyyyMMdd") + "10:00:00", "yyyyMMddHH:mm:ss") + (isAddDay ? 86400000 : 0));
            // Repeated checks that land on the same target, such as several coupon callbacks in
            // one day, leave the existing alarm alone.
            if (nexttime == this.currentAlarmTime) {
                CommonLogger.i(TAG, "nexttime == currentalarmtime");
                return;
            }
            this.currentAlarmTime = nexttime;
            CommonLogger.i(TAG, DateUtils2.formatTime(now, "yyyyMMdd HH:mm:ss") + "=========" + DateUtils2.formatTime(nexttime, "yyyyMMdd HH:mm:ss"));
            if (this.alarmManager != null) {
                if (this.lastIntent != null) {
                    this.alarmManager.cancel(this.lastIntent);
                }
                // The earlier alarm is cancelled before a new PendingIntent is made, so it does
                // not fire alongside the new one.
                this.lastIntent = PendingIntent.getBroadcast(this.mContext, ((int) System.currentTimeMillis()) / 1000, new Intent(ACTION_ALARM), 134217728);
                // The trigger is computed on the elapsedRealtime time base by adding the
                // wall-clock delay. Example: at 14:00 with a target of 10:00 tomorrow, the delay
                // is 20 h, so the trigger is 72,000,000 ms past the current elapsedRealtime. Time
                // and time-zone broadcasts re-run checkAlarm so the target date is computed again.
                this.alarmManager.setExactAndAllowWhileIdle(3, (nexttime + SystemClock.elapsedRealtime()) - now, this.lastIntent);
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "setAlarm error:", e);
        }
    }

    /**
     * Alarm and clock-change broadcasts only reschedule and possibly fetch. The tap action reports
     * the tapped ids, cancels every recorded notification and opens the coupon list with src 4.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        CommonLogger.i(TAG, intent.getAction());
        if (ACTION_ALARM.equals(intent.getAction()) || "android.intent.action.TIME_SET".equals(intent.getAction()) || "android.intent.action.TIMEZONE_CHANGED".equals(intent.getAction())) {
            checkAlarm();
        } else if (ACTION_NOTIFY.equals(intent.getAction())) {
            try {
                IntentUtils.reportNotify(false, intent.getStringExtra(KEY_ID));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Locked because sendNotification adds ids under the same lock.
            synchronized (this) {
                Iterator it = this.notificationIds.iterator();
                while (it.hasNext()) {
                    this.notificationManager.cancel(((Integer) it.next()).intValue());
                }
                this.notificationIds.clear();
            }
            CouponNotificationHelper.getInstance(context).handTagClick(context, 4);
        }
    }

    /**
     * Cancels all of this app's notifications, not only recorded ones, then detaches from
     * broadcasts and the coupon manager.
     */
    public void onDestroy() {
        this.notificationManager.cancelAll();
        this.notificationIds.clear();
        this.mContext.unregisterReceiver(this);
        CouponManager.getInstance(this.mContext).unregisterObserver(this.couponApiCallbackBase);
        manager = null;
    }

    /**
     * Null or empty input posts nothing. Coupon ids are joined with '#', e.g. [a, b, c] gives
     * "a#b#c". That string is reported here and stored as the tap intent's "id" extra, which is
     * reported again on tap.
     */
    private void sendNotification(ArrayList<CouponBean> couponBeans) {
        if (couponBeans == null || couponBeans.size() == 0) {
            CommonLogger.i(TAG, "sendNotification 0");
            return;
        }
        CommonLogger.i(TAG, "sendNotification " + couponBeans.size());
        StringBuffer ids = new StringBuffer();
        int i = 0;
        while (i < couponBeans.size()) {
            ids.append(((CouponBean) couponBeans.get(i)).couponId);
            if (i != couponBeans.size() - 1) {
                ids.append("#");
            }
            i++;
        }
        try {
            IntentUtils.reportNotify(true, ids.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<String> idNotify = new ArrayList();
        Iterator it = couponBeans.iterator();
        while (it.hasNext()) {
            CouponBean bean = (CouponBean) it.next();
            idNotify.add(bean.couponId);
        }
        // All listed coupons are marked notified before the notification is built.
        CouponManager.getInstance(VivoAssistantApplication.sContext).markCouponAsNotified(idNotify);
        // Seconds since the epoch serve as both notification id and PendingIntent request code.
        int id = (int) (System.currentTimeMillis() / 1000);
        Intent intent = new Intent(ACTION_NOTIFY);
        intent.putExtra("id", ids.toString());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.mContext, id, intent, 134217728);
        // One coupon puts its company into the title; more than one puts the count, e.g. 3 gives
        // "3".
        String title = couponBeans.size() == 1 ? String.format(this.mContext.getString(R.string.coupon_layer_single_timeout_title), new Object[]{((CouponBean) couponBeans.get(0)).company}) : String.format(this.mContext.getString(R.string.coupon_layer_more_timeout_title), new Object[]{couponBeans.size() + ""});
        String message = this.mContext.getString(R.string.coupon_layer_timeout_message);
        // On API 26 and above the builder is made reflectively with the channel id and carries an
        // extras bundle with a summary icon. A failure there is only printed, and nothing is
        // posted, though the id is still recorded.
        if (Build.VERSION.SDK_INT >= 26) {
            Bundle bundle = new Bundle();
            bundle.putInt("vivo.summaryIconRes", R.drawable.ai_notify_large_icon);
            try {
                Class classname = Class.forName("android.app.Notification$Builder");
                Constructor construct = classname.getConstructor(new Class[]{Context.class, String.class});
                Notification.Builder builder = (Notification.Builder) construct.newInstance(new Object[]{this.mContext, CHANNEL_ID});
                builder.setContentTitle(title);
                builder.setContentText(message);
                builder.setSmallIcon(R.drawable.ai_notify_small_icon_rom40);
                builder.setExtras(bundle);
                builder.setAutoCancel(true);
                builder.setContentIntent(pendingIntent);
                this.notificationManager.notify(id, builder.build());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            this.notificationManager.notify(id, new Notification.Builder(this.mContext).setContentTitle(title).setContentText(message).setSmallIcon(R.drawable.ai_notify_small_icon_rom40).setAutoCancel(true).setContentIntent(pendingIntent).build());
        }
        // Recorded so a tap on any of them can cancel them all.
        synchronized (this) {
            this.notificationIds.add(Integer.valueOf(id));
        }
    }
}
