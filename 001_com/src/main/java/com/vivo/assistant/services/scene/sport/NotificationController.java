/*
 * Posts and maintains one ongoing sports notification, id 4444, with custom big and small
 * RemoteViews that show time, distance, speed, consumption, GPS state and a pause or continue
 * button. sendNotification stores the sport type, builds fresh views and posts through
 * createNotification. updateNotificationDetails rebuilds the views from the details and reposts
 * through notifyNotification, which reuses the builder kept by createNotification.
 * cancelNotification removes the entry and clears the cached manager, so updates are dropped until
 * the next send. Send and cancel each broadcast check_screen_notify, with action 1 and 0.
 * sportType, notification, stateGPS and supportOnGoing are static and shared across instances.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.compat.R;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationDetails;
import com.vivo.assistant.controller.notification.NotificationHandler;
import com.vivo.assistant.ui.StartRunningActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Wraps the given context, so getResources, getSystemService and getPackageName below resolve
 * through it.
 */
public class NotificationController extends ContextWrapper implements NotificationHandler {
    private static String TAG = "NotificationControler";
    private static String SUPPORT_ONGOING_NOTI_ON_KEYGUARD = "support_ongoing_notification_on_keyguard";
    private static String CUSTOM_ONGOING_NOTI_ON_KEYGUARD = "custom_ongoing_notification_on_keyguard";
    private static String SUPPORT_CUSTOM_NOTI_PRIORITY = "notification_priority_key";
    private static String GROUP_ID = "running_notification";
    private static int SPORT_PRIORITY = 100;
    /**
     * Static and set by sendNotification; initRemoteViews reads it, with 1 selecting the cycling
     * labels and any other value the running ones.
     */
    private static int sportType;
    /**
     * Holds the last GPS state passed to updateNotificationDetails.
     */
    private static int stateGPS = 3;
    private Context mContext;
    private final String RUN_NOTIFICATION_PAUSE = "running.notification.pause";
    /**
     * Static, so the most recently built notification is shared by every instance.
     */
    private static Notification notification;
    /**
     * Builder for API 26 and above, kept so notifyNotification can rebuild with new views;
     * builderOld plays that role below API 26.
     */
    private Notification.Builder bulider;
    @SuppressWarnings("deprecation")
    private NotificationCompat.Builder builderOld;
    private NotificationManager manager;
    private PendingIntent pendingIntent, backPendingIntent;
    private Bundle mBundle;
    private static int supportOnGoing;

    public NotificationController(Context context) {
        super(context);
        mContext = context;
        Intent buttonIntent = new Intent();
        buttonIntent.setAction("running.notification.pause");
        // Broadcast fired by the pause buttons in both layouts; the request code 123 and the flag
        // value are passed as given.
        pendingIntent = PendingIntent.getBroadcast(context, 123, buttonIntent, 67108864);

        // Tapping the notification opens StartRunningActivity with a page_from extra; SINGLE_TOP
        // lets an instance already on top receive the intent instead of a new one.
        Intent backIntent = new Intent(context, StartRunningActivity.class);
        backIntent.putExtra("page_from", "通知");
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        backPendingIntent = PendingIntent.getActivity(context, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A missing secure setting reads as 0, so the keyguard flag is added to the extras only
        // when the setting is exactly 1.
        supportOnGoing = Settings.Secure.getInt(mContext.getContentResolver(),
                SUPPORT_ONGOING_NOTI_ON_KEYGUARD, 0);
        // These extras reach every builder through setExtras, carrying the always-expand flag, the
        // priority value 100 and, from API 26, a summary icon.
        mBundle = new Bundle();
        mBundle.putBoolean("custom_always_expand", true);
        if (supportOnGoing == 1) {
            mBundle.putBoolean(CUSTOM_ONGOING_NOTI_ON_KEYGUARD, true);
            CommonLogger.d(TAG, "supportOnGoing +" + Integer.toString(supportOnGoing));
        }
        mBundle.putInt(SUPPORT_CUSTOM_NOTI_PRIORITY,
                SPORT_PRIORITY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBundle.putInt("vivo.summaryIconRes", R.drawable
                    .ai_notify_large_icon);
        }
    }

    @SuppressWarnings("deprecation")
    private void initRemoteViews(RemoteViews bigViews, RemoteViews remoteViews) {
        // The GPS popup starts hidden; updateNotificationDetails shows it again only for GPS
        // states 2 and 4.
        bigViews.setViewVisibility(R.id.left_popup_view, View.GONE);
        bigViews.setOnClickPendingIntent(R.id.run_notification_button_view, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.run_notification_button_small_image, pendingIntent);
        // The speed slot holds a consumption label for cycling and a speed label otherwise; a
        // non-null speed value from updateNotificationDetails later overwrites this text.
        if (sportType == 1) {
            remoteViews.setImageViewResource(R.id.sport_type_bitmap,R.drawable.notification_cycling);
            remoteViews.setTextViewText(R.id.speed_notification_text_small, getResources().getString(R.string.consumption_show));
            bigViews.setTextViewText(R.id.speed_notification_text, getResources().getString(R.string.consumption_show));
            bigViews.setTextViewText(R.id.speed_notification_name, getResources().getString(R.string.cycling_speed));
        } else {
            remoteViews.setImageViewResource(R.id.sport_type_bitmap,R.drawable.notification_running);
            remoteViews.setTextViewText(R.id.speed_notification_text_small, getResources().getString(R.string.speed));
            bigViews.setTextViewText(R.id.speed_notification_text, getResources().getString(R.string.speed));
            bigViews.setTextViewText(R.id.speed_notification_name, getResources().getString(R.string.speed_running));
        }
    }

    /**
     * Fetched lazily and cached; cancelNotification clears the cache, which also makes
     * notifyNotification do nothing until createNotification fetches it again.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Reads IMPORTANCE_LOW and builds a NotificationChannel with id sports_channel and a one-space
     * name through reflection, then registers it. Any failure, such as on a platform without these
     * classes, is logged and swallowed, and no channel is created.
     */
    public void createNotificationChannel() {
        try {
            Class mNotificationManager = Class.forName("android.app.NotificationManager");
            Field IMPORTANCE_LOW_field = mNotificationManager.getDeclaredField("IMPORTANCE_LOW");
            IMPORTANCE_LOW_field.setAccessible(true);
            int IMPORTANCE_LOW = (int) IMPORTANCE_LOW_field.get(mNotificationManager);

            Class notificationChannel = Class.forName("android.app.NotificationChannel");
            Constructor notificationChannelConstructor = notificationChannel.getConstructor(String.class, CharSequence.class, int.class);
            Object channel = notificationChannelConstructor.newInstance("sports_channel", " ", IMPORTANCE_LOW);

            Method createNotificationChannel = mNotificationManager.getDeclaredMethod("createNotificationChannel", notificationChannel);
            createNotificationChannel.setAccessible(true);
            createNotificationChannel.invoke(getManager(), channel);
        } catch (Exception e) {
            CommonLogger.e(TAG, "e:", e);
        }
    }

    public void createNotification(Context context, RemoteViews bigViews, RemoteViews remoteViews) {
        // Three paths: from API 26 a channel builder made by reflection; if that throws, a
        // channel-less Builder with the same settings; below API 26 a compat builder whose big
        // view is set through the bigContentView field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            try {
                Class bulidClass = Class.forName("android.app.Notification$Builder");
                Constructor bulidConstructor = bulidClass.getConstructor(Context.class, String.class);
                // Bound to the sports_channel id registered just above; the wrapper itself is
                // passed as the context.
                bulider = (Notification.Builder) bulidConstructor.newInstance(this, "sports_channel");
                bulider.setCustomBigContentView(bigViews);
                bulider.setContent(remoteViews)
                        .setContentText("通知")
                        .setContentTitle("运动")
                        .setExtras(mBundle)
                        .setSmallIcon(R.drawable.ai_notify_small_icon_rom40)
                        .setGroupSummary(true)
                        .setGroup(GROUP_ID)
                        .setOngoing(true)
                        .setAutoCancel(false);

                notification = bulider.build();
                // Set on the built notification, so a tap opens StartRunningActivity; every path
                // does the same.
                notification.contentIntent = backPendingIntent;
                // Id 4444 is shared with notifyNotification and cancelNotification, so posting
                // again replaces the same entry instead of adding one.
                getManager().notify(4444, notification);

            } catch (Exception e) {
                CommonLogger.d(TAG, "e = ", e);
                bulider = new Notification.Builder(this);
                // Always true inside the API 26 branch; the check keeps setCustomBigContentView
                // behind API 24, where it was added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bulider.setCustomBigContentView(bigViews);
                }
                bulider.setContent(remoteViews)
                        .setContentText("通知")
                        .setContentTitle("运动")
                        .setExtras(mBundle)
                        .setSmallIcon(R.drawable.ai_notify_small_icon_rom40)
                        .setGroupSummary(true)
                        .setGroup(GROUP_ID)
                        .setOngoing(true)
                        .setAutoCancel(false);

                notification = bulider.build();
                notification.contentIntent = backPendingIntent;
                getManager().notify(4444, notification);
            }
            CommonLogger.d(TAG, "notification createNotification 26");
        } else {
            builderOld = new NotificationCompat.Builder(context);
            builderOld.setContent(remoteViews)
                    .setContentText("通知")
                    .setContentTitle("运动")
                    .setExtras(mBundle)
                    .setSmallIcon(R.drawable.ai_default_notify_icon)
                    .setGroupSummary(true)
                    .setGroup(GROUP_ID)
                    .setOngoing(true)
                    .setAutoCancel(false);
            notification = builderOld.build();
            notification.contentIntent = backPendingIntent;
            notification.bigContentView = bigViews;
            getManager().notify(4444, notification);
            CommonLogger.d(TAG, "notification createNotification 25");
        }
    }

    @SuppressWarnings("deprecation")
    private void notifyNotification(RemoteViews bigViews, RemoteViews remoteViews) {
        // Does nothing unless createNotification has run since the last cancelNotification,
        // because only getManager sets manager and cancel clears it.
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Reuses the stored builder, so title, extras, group and ongoing settings carry
                // over and only the two views change.
                bulider.setContent(remoteViews)
                        .setCustomBigContentView(bigViews);
                notification = bulider.build();
                notification.contentIntent = backPendingIntent;
            } else {
                builderOld.setContent(remoteViews);
                notification = builderOld.build();
                notification.contentIntent = backPendingIntent;
                notification.bigContentView = bigViews;
            }
            if (mContext != null) {
                getManager().notify(4444, notification);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void sendNotification(Context context, NotificationDetails details) {
        sportType = details.getType();
        // Both layouts are rebuilt from scratch and wired by initRemoteViews after sportType is
        // stored, so their labels match the new sport.
        RemoteViews bigViews = new RemoteViews(getPackageName(), R.layout.sport_run_notification);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.sport_run_notification_small);
        initRemoteViews(bigViews, remoteViews);
        createNotification(context, bigViews, remoteViews);
        CommonLogger.d(TAG, "sendNotification type +" + sportType);
        // Broadcast with type 0 and action 1 on send; cancelNotification sends the same intent
        // with action 0.
        Intent notifyIntent = new Intent("com.vivo.intelliengine.check_screen_notify");
        notifyIntent.putExtra("type", 0);
        notifyIntent.putExtra("action", 1);
        mContext.sendBroadcast(notifyIntent);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void updateNotificationDetails(NotificationDetails details) {
        String timeInfo = details.getTime();
        String distanceInfo = details.getDistance();
        String speedInfo = details.getSpeed();
        String consumptionInfo = details.getConsumption();
        int stateState = details.getGpsState();
        boolean pause = details.isPause();
        // Fresh RemoteViews on each update, so a null field leaves the layout's default text
        // rather than the value shown before.
        RemoteViews bigViews = new RemoteViews(getPackageName(), R.layout.sport_run_notification);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.sport_run_notification_small);
        initRemoteViews(bigViews, remoteViews);
        // When not paused the button offers pause, and when paused it offers continue, with a
        // matching background in the big view.
        if (!pause) {
            bigViews.setTextViewText(R.id.run_notification_button, getResources().getString(R.string.sport_pasuse));
            bigViews.setImageViewResource(R.id.run_notification_button_view, R.drawable.sport_run_notification_button_bg_pause_selector);
            remoteViews.setTextViewText(R.id.run_notification_button_small, getResources().getString(R.string.sport_pasuse));
        } else {
            bigViews.setTextViewText(R.id.run_notification_button, getResources().getString(R.string.sport_continue));
            bigViews.setImageViewResource(R.id.run_notification_button_view, R.drawable.sport_run_notification_button_bg_selector);
            remoteViews.setTextViewText(R.id.run_notification_button_small, getResources().getString(R.string.sport_continue));
        }
        if (timeInfo != null) {
            bigViews.setTextViewText(R.id.time_notification_text, timeInfo);
            remoteViews.setTextViewText(R.id.time_notification_text_small, timeInfo);
        }
        if (distanceInfo != null) {
            bigViews.setTextViewText(R.id.distance_notification_text, distanceInfo);
            remoteViews.setTextViewText(R.id.distance_notification_text_small, distanceInfo);
        }
        if (speedInfo != null) {
            bigViews.setTextViewText(R.id.speed_notification_text, speedInfo);
            remoteViews.setTextViewText(R.id.speed_notification_text_small, speedInfo);
        }
        if (consumptionInfo != null) {
            bigViews.setTextViewText(R.id.consumption_notification_text, consumptionInfo);
            remoteViews.setTextViewText(R.id.consumption_notification_text_small, consumptionInfo);
        }

        stateGPS = stateState;
        // State 2 shows the waiting message and state 4 the weak-signal message, both over the
        // running_gps icon; state 3 shows the OK icon and hides the popup. Any other value keeps
        // the layout's icon and the popup that initRemoteViews hid.
        switch (stateState) {
            case 2:
                bigViews.setImageViewResource(R.id.gps_notification, R.drawable.running_gps);
                bigViews.setTextViewText(R.id.left_popup_view, getResources().getString(R.string.waiting_gps));
                bigViews.setViewVisibility(R.id.left_popup_view, View.VISIBLE);
                break;
            case 3:
                bigViews.setImageViewResource(R.id.gps_notification, R.drawable.gps_signal_ok);
                bigViews.setViewVisibility(R.id.left_popup_view, View.GONE);
                break;
            case 4:
                bigViews.setImageViewResource(R.id.gps_notification, R.drawable.running_gps);
                bigViews.setTextViewText(R.id.left_popup_view, getResources().getString(R.string.weak_gps));
                bigViews.setViewVisibility(R.id.left_popup_view, View.VISIBLE);
                break;
        }
        notifyNotification(bigViews, remoteViews);
    }

    @Override
    public void cancelNotification() {
        // Clearing manager stops later updateNotificationDetails calls from reposting the
        // cancelled notification.
        getManager().cancel(4444);
        manager = null;
        CommonLogger.d(TAG, "notification cancel");
        Intent notifyIntent = new Intent("com.vivo.intelliengine.check_screen_notify");
        notifyIntent.putExtra("type", 0);
        notifyIntent.putExtra("action", 0);
        mContext.sendBroadcast(notifyIntent);
    }

    @Override
    public int checkNotificationExist() {
        // Reports 0 in every case.
        return 0;
    }
}
