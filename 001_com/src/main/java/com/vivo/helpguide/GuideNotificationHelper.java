/*
 * Posts a guide notification, and cancels one, through the system NotificationManager.
 * showNotification creates the channel when it is missing on Android O and up, builds the text
 * with a big-text style, and adds a tap intent only when the Tips app has a launch intent. It
 * reports the outcome both by return value and by callback, even when it never tried to post.
 * guideId serves as both the notification id and the pending intent request code, so
 * cancelNotification must be given the same id.
 */
package com.vivo.helpguide;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.tipshelper.callback.CallBack;
import com.vivo.tipshelper.util.common.SLog;
import com.vivo.tipshelper.util.common.TipsUtils;

/**
 * Posts and cancels the help guide notifications. The guide id is the notification id, and a tap
 * opens the Tips app at that guide.
 */
final class GuideNotificationHelper {
    private static final String TAG = "GuideNotificationHelper";
    private static final String CHANNEL_ID = "help_guide";
    private static final String EXTRA_GUIDE_ID = "guide_id";

    private GuideNotificationHelper() {
    }

    /**
     * Returns true when the notification was posted; the callback gets the same answer.
     */
    static boolean showNotification(Context context, String title, String content, int guideId,
                                    CallBack<Boolean> callBack) {
        // Stays false for a null context, an empty title, a missing manager, or any exception
        // while building or posting.
        boolean posted = false;
        if (context != null && !TextUtils.isEmpty(title)) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                try {
                    // The channel is created only once, and its name is the title of whichever
                    // notification created it; later titles do not rename it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && manager.getNotificationChannel(CHANNEL_ID) == null) {
                        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                                title, NotificationManager.IMPORTANCE_DEFAULT));
                    }
                    Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new Notification.Builder(context, CHANNEL_ID)
                            : new Notification.Builder(context);
                    builder.setSmallIcon(context.getApplicationInfo().icon)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setStyle(new Notification.BigTextStyle().bigText(content))
                            .setAutoCancel(true);
                    Intent intent = context.getPackageManager()
                            .getLaunchIntentForPackage(TipsUtils.TIPS_PACKAGE);
                    if (intent != null) {
                        intent.putExtra(EXTRA_GUIDE_ID, guideId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Using guideId as the request code keeps one PendingIntent per guide, and
                        // FLAG_UPDATE_CURRENT replaces its extras when the same guide is posted
                        // again.
                        builder.setContentIntent(PendingIntent.getActivity(context, guideId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    }
                    manager.notify(guideId, builder.build());
                    posted = true;
                } catch (Exception e) {
                    SLog.e(TAG, "showNotification error: " + e.getMessage());
                }
            }
        }
        if (callBack != null) {
            callBack.callback(posted);
        }
        return posted;
    }

    static void cancelNotification(Context context, int guideId) {
        // A null context makes the cancel do nothing, and no error is raised.
        if (context == null) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(guideId);
        }
    }
}
