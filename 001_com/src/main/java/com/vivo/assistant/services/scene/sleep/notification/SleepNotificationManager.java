/*
 * Posts sleep-scene notifications on one of two channels and sends their taps back to the app as
 * an in-app broadcast. A lazily created singleton holds the application context, creates the
 * channels on API 26+ and registers itself as the receiver for the click action. notify builds a
 * notification, wraps a copy of the caller's report intent as a broadcast PendingIntent and posts
 * it. A tap reaches onReceive, which reports the click with that intent and opens
 * SleepMainActivity. onDestroy cancels all notifications, unregisters the receiver and clears the
 * singleton, so the next getInstance call builds and registers a fresh one.
 */
package com.vivo.assistant.services.scene.sleep.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.analytics.report.ClickReporter;
import com.vivo.assistant.services.scene.sleep.SleepMainActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SleepNotificationManager extends BroadcastReceiver {

    private static final String TAG = SleepNotificationManager.class.getSimpleName();
    private static final String ACTION_NOTIFY_CLICK = "com.action.sleep.notify.click";
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_SILENT = "silent";

    private static final String CHANNEL_ID = "com.vivo.assistant.sleep.nosound";
    private static final String CHANNEL_ID_LOW = "com.vivo.assistant.sleep.nosound.LOW";
    private static final String CHANNEL_NAME = "睡眠通知";

    /**
     * Cleared by onDestroy, so a getInstance call after onDestroy constructs a new instance and
     * registers another receiver.
     */
    private static SleepNotificationManager sSleepNotificationManager;
    private Context mContext;
    private NotificationManager mNotificationManager;

    /**
     * The first call has side effects: the constructor creates the channels and registers the
     * receiver. Later calls return the stored instance.
     */
    public static SleepNotificationManager getInstance() {
        if (sSleepNotificationManager == null) {
            synchronized (SleepNotificationManager.class) {
                if (sSleepNotificationManager == null) {
                    sSleepNotificationManager = new SleepNotificationManager();
                }
            }
        }
        return sSleepNotificationManager;
    }

    private SleepNotificationManager() {
        mContext = VivoAssistantApplication.sContext;
        mNotificationManager = ((NotificationManager) mContext.getSystemService("notification"));
        // Channels only exist from API 26. Below that, createNotification uses the builder that
        // takes no channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NOTIFY_CLICK);
        registerAppReceiver(intentFilter);
    }

    /**
     * On API 33+, the receiver is registered by reflection with the RECEIVER_NOT_EXPORTED flag. If
     * that reflection throws, the exception is logged and control falls through to the
     * two-argument registerReceiver used on older releases.
     */
    private void registerAppReceiver(IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                int flags = Context.class.getField("RECEIVER_NOT_EXPORTED").getInt(null);
                Method register = Context.class.getMethod("registerReceiver", BroadcastReceiver.class, IntentFilter.class, int.class);
                register.invoke(mContext, this, intentFilter, flags);
                // Returning here skips the fallback below, which would otherwise register the same
                // receiver a second time.
                return;
            } catch (Exception e) {
                CommonLogger.e(TAG, "registerAppReceiver Exception:", e);
            }
        }
        mContext.registerReceiver(this, intentFilter);
    }

    /**
     * Creates two channels with the same display name. CHANNEL_ID uses IMPORTANCE_HIGH, read by
     * reflection, and has its sound removed. CHANNEL_ID_LOW uses importance 2 and keeps default
     * sound settings. Any exception stops at the step where it occurs and is logged, so channels
     * after that step are not created.
     */
    private void createNotificationChannel() {
        try {
            Class<?> cls = Class.forName("android.app.NotificationManager");
            Field field = cls.getDeclaredField("IMPORTANCE_HIGH");
            field.setAccessible(true);
            // The field is static, so the object passed to getInt is ignored.
            int importance = field.getInt(cls);
            Class<?> notificationChannelCls = Class.forName("android.app.NotificationChannel");
            Constructor<?> constructor = notificationChannelCls.getConstructor(String.class, CharSequence.class, int.class);
            Object notificationChannel = constructor.newInstance(CHANNEL_ID, CHANNEL_NAME, importance);
            Object notificationChannel1 = constructor.newInstance(CHANNEL_ID_LOW, CHANNEL_NAME, 2);
            Method createNotificationChannel = cls.getDeclaredMethod("createNotificationChannel", notificationChannelCls);
            Method setSound = notificationChannelCls.getDeclaredMethod("setSound", Uri.class, AudioAttributes.class);
            setSound.setAccessible(true);
            // Sound must be cleared before the channel is registered, because an app cannot change
            // a channel's sound once it has been created.
            setSound.invoke(notificationChannel, null, null);
            createNotificationChannel.setAccessible(true);
            createNotificationChannel.invoke(mNotificationManager, notificationChannel);
            createNotificationChannel.invoke(mNotificationManager, notificationChannel1);
        } catch (Exception e) {
            CommonLogger.e(TAG,"createNotificationChannel Exception:", e);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        CommonLogger.i(TAG, "onReceive action=" + intent.getAction());
        if (ACTION_NOTIFY_CLICK.equals(intent.getAction())) {
            // The click is reported first, using the broadcast intent, which carries the extras
            // copied from the caller's report intent in makePendingIntent.
            reportNotificationClick(intent);
            handleClick(context);
        }
    }

    /**
     * Public, so it can also be called directly. It opens SleepMainActivity with the extra
     * src="nt". A missing activity is caught and logged, so the receiver does not crash.
     */
    public void handleClick(Context context) {
        CommonLogger.i(TAG, "handleClick");
        Intent intent = new Intent(context, SleepMainActivity.class);
        intent.setFlags(268435456);
        intent.putExtra("src", "nt");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonLogger.e(TAG, "handleClick ActivityNotFoundException : " + e);
        }
    }

    /**
     * After this call the instance must not be reused; the next getInstance builds a new one.
     */
    public void onDestroy() {
        mNotificationManager.cancelAll();
        mContext.unregisterReceiver(this);
        sSleepNotificationManager = null;
    }

    /**
     * tag and id together identify the notification, so posting again with the same pair replaces
     * it. id is also the PendingIntent request code, so notifications with different ids keep
     * separate click intents, while the same id matches the existing PendingIntent.
     */
    public void notify(String tag, int id, String title, String content, Intent reportIntent, String type) {
        Notification notification = createNotification(title, content, type);
        // The result is null only when the reflective builder on API 26+ threw; in that case
        // nothing is posted.
        if (notification != null) {
            notification.contentIntent = makePendingIntent(id, reportIntent);
            mNotificationManager.notify(tag, id, notification);
        } else {
            CommonLogger.i(TAG, "notify notification is null.");
        }

    }

    /**
     * On API 26+, type TYPE_SILENT selects CHANNEL_ID_LOW, and any other value, including null,
     * selects the silent-sound high channel. Below API 26, type is ignored.
     */
    private Notification createNotification(String title, String content, String type) {
        if (Build.VERSION.SDK_INT >= 26) {
            Bundle bundle = new Bundle();
            // The large summary icon resource is passed under a vendor extras key, and only on the
            // API 26+ path.
            bundle.putInt("vivo.summaryIconRes",R.drawable.ai_notify_large_icon);
            try {
                Class<?> cls = Class.forName("android.app.Notification$Builder");
                Constructor<?> constructor = cls.getConstructor(Context.class, String.class);
                Object builder = null;
                if (TYPE_SILENT.equals(type)) {
                    builder = constructor.newInstance(mContext, CHANNEL_ID_LOW);
                } else {
                    builder = constructor.newInstance(mContext, CHANNEL_ID);
                }
                Notification.Builder builder1 = (Notification.Builder) builder;
                builder1.setContentTitle(title);
                builder1.setContentText(content);
                builder1.setSmallIcon(R.drawable.ai_notify_small_icon_rom40);
                builder1.setExtras(bundle);
                // Auto-cancel removes the notification once the user taps it.
                builder1.setAutoCancel(true);
                builder1.setWhen(System.currentTimeMillis());
                builder1.setShowWhen(true);
                return builder1.build();
            } catch (Exception e) {
                CommonLogger.e(TAG, "createNotification Exception:" + e);
            }
        } else {
            Notification.Builder builder = new Notification.Builder(mContext);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setSmallIcon(R.drawable.ai_default_notify_icon);
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setShowWhen(true);
            return builder.build();
        }
        return null;
    }

    /**
     * The caller's intent is copied so it is not modified. Overwriting the action and restricting
     * the copy to this package makes the broadcast match the filter registered in the constructor.
     */
    private PendingIntent makePendingIntent(int id, Intent reportIntent) {
        CommonLogger.i(TAG, "makePendingIntent reportIntent=" + reportIntent);
        Intent intent = new Intent(reportIntent);
        intent.setAction(ACTION_NOTIFY_CLICK);
        intent.setPackage(mContext.getPackageName());
        return PendingIntent.getBroadcast(mContext, id, intent, 0x8000000);
    }

    /**
     * Matches on the same tag and id pair that was passed to notify.
     */
    public void cancel(String tag, int id) {
        mNotificationManager.cancel(tag, id);
    }

    public void cancelAll() {
        mNotificationManager.cancelAll();
    }

    private void reportNotificationClick(Intent reportIntent) {
        ClickReporter.reportClick(reportIntent);
    }
}
