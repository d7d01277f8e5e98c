/*
 * Builds and posts the car-mode notification through NotificationUtils, bound to a Service
 * context. The constructor reads from ICarModeContextInterface whether the new car mode is active,
 * and that flag picks between two sets of title, action and name strings. showNotification builds
 * a NotificationInfo and passes it to postNotification, which displays it and sets the static
 * notificationShown flag. cancelNotification stops the foreground notification and clears that
 * flag. The context must be a Service, since both paths cast it to one.
 */
package com.vivo.carmode.helper;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.carmode.R;

import appusage.CarModeDataReportUtils;
import app.log3.JoviLog;
import app.notification5.NotificationUtils;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;

public class CarModeNotificationController {
    public static final String tag = CarModeTags.prefixTag("CarModeNotificationController");

    public NotificationUtils notifier;
    /**
     * Stays false when the context interface is unavailable, which selects the older string
     * resources.
     */
    public boolean newCarMode;
    public Context context;
    public ICarModeContextInterface carModeInterface;

    public CarModeNotificationController(Context context) {
        notifier = new NotificationUtils(context);
        this.context = context;
        carModeInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
        if (carModeInterface != null) {
            newCarMode = carModeInterface.isNewCarMode();
        }
    }

    public void cancelNotification() {
        JoviLog.debug(tag, "cancelNotification()");
        // notificationShown is static, so the flag is shared by every controller instance.
        notificationShown = false;
        // The cast means a non-Service context throws ClassCastException here; the true argument
        // is passed through to stopForegroundNotification.
        notifier.stopForegroundNotification((Service) context, true);
    }

    public static String priorityKey = "notification_priority_key";
    /**
     * Written into the notification extras under priorityKey by buildNotificationInfo.
     */
    public static int priorityValue = 60;     //优先级值
    public static boolean notificationShown = false;

    public final NotificationInfo buildNotificationInfo(boolean mute) {
        NotificationInfo.Builder builder = new NotificationInfo.Builder();
        builder.setNotificationId(80001)
                .setSceneType(1)
                .setBusinessType("CAR_MODE")
                .setChannelId("cn.vivo.carmode.channelID")
                .setImportance(2);
        Intent contentItent = new Intent();
        contentItent.setAction("vivo.intent.action.ACTION_CAR_MODE_NOTIFICATION_ONCLICK");
        // setPackage limits delivery of the click action to this app's own package.
        contentItent.setPackage(context.getPackageName());
        PendingIntent contentIntent = notifier.getPendingIntent(2, 0, contentItent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent quitIntent = new Intent();
        quitIntent.setAction("vivo.intent.action.CAR_MODE_NOTIFICATION_EXIT");
        // processNotificationExitAction stops car mode only when "state" is 0, which this extra
        // supplies.
        quitIntent.putExtra("state", 0);
        quitIntent.setPackage(context.getPackageName());
        PendingIntent quitPendingIntent = notifier.getPendingIntent(2, 1, quitIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Action quitAction = notifier.getNotificationAction(0,
                context.getString(newCarMode ? R.string.carmode_notification_quit_action_new
                        : R.string.carmode_notification_quit_action), quitPendingIntent);
        builder.setContentTitle(context.getString(newCarMode ? R.string.carmode_notification_content_title_new : R.string.carmode_notification_content_title))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setOngoing(true)
                .setGroup("car_mode")
                .setGroupSummary(true).setAddAction(quitAction);
        builder.setSmallIcon(R.drawable.ic_svg_notification);
        // Content text is set only when the voice manager reports it is available, using the
        // copilot wording where supported. Otherwise the notification carries a title with no
        // text.
        if (JoviVoiceManager.getInstance().isJoviAvailable()) {
            if (ExtendUtils.isSupportCopilot()) {
                builder.setContentText(context.getString(R.string.carmode_notification_content_text_copilot));
            } else {
                builder.setContentText(context.getString(R.string.carmode_notification_content_text_1));
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("vivo.summaryIconRes", R.drawable.ic_svg_carmode_floatball);
        bundle.putInt(priorityKey, priorityValue);
        bundle.putString("android.substName", context.getString(newCarMode ? R.string.settings_service_manager_identify_driving_pattern : R.string.drive_mode));
        builder.setExtras(bundle);
        // When mute is true, no priority, vibration or sound is set, so the notification posts
        // silently with the builder defaults.
        if (!mute) {
            builder.setPriority(4)
                    .setVibrate(new long[]{0, 100, 200, 300})
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        }
        return builder.build();
    }

    public void showNotification(boolean isClose) {
        // The isClose flag is passed as the mute argument, so true produces the silent variant.
        NotificationInfo notificationInfo = buildNotificationInfo(isClose);
        postNotification(notificationInfo);
    }

    public final void postNotification(NotificationInfo notificationInfo) {
        if (notificationInfo == null) {
            return;
        }

        // The flag is set before showing, so it reads true even if the show call then fails.
        notificationShown = true;
        notifier.showNotification(notificationInfo, (Service) context);
        //数据上报
        CarModeDataReportUtils.reportSceneNotice("");
    }
}
