package com.vivo.assistant.controller.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * Builds system notifications (static methods) and, as an instance, scene cards like the other
 * card builders (see CardBuilder).
 */
public class NotificationBuilder extends CardBuilder<NotificationBuilder> {

    /**
     * Starts a card of the type key.
     */
    public NotificationBuilder create(String typeKey) {
        return setTypeKey(typeKey);
    }

    private static PendingIntent launchIntent(Context context, Intent extras) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A notification on the given channel that opens the given intent and goes when tapped.
     */
    public static Notification buildNotification(Context context, String title, String content, String channelId,
                                                 PendingIntent contentIntent, boolean hasSound) {
        Notification.Builder builder = NotificationBuilderFactory.getInstance(context).getBuilder(channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setAutoCancel(true)
                .setContentIntent(contentIntent != null ? contentIntent : launchIntent(context, null));
        if (!hasSound) {
            builder.setOnlyAlertOnce(true);
        }
        return builder.build();
    }

    /**
     * Shown on the normal channel, so it may pop up.
     */
    public static Notification buildPrimaryNotification(Context context, String title, String content, String channelId,
                                                        PendingIntent contentIntent, boolean hasSound) {
        return buildNotification(context, title, content,
                channelId != null ? channelId : NotificationBuilderFactory.CHANNEL_ID_DEFAULT, contentIntent, hasSound);
    }

    /**
     * Shown quietly on the low channel.
     */
    public static Notification buildSecondaryNotification(Context context, String title, String content,
                                                          String channelId, PendingIntent contentIntent,
                                                          boolean hasSound) {
        return buildNotification(context, title, content, NotificationBuilderFactory.CHANNEL_ID_LOW, contentIntent,
                false);
    }

    public static Notification buildNotification(Context context, String title, String content) {
        return build(context, title, content);
    }

    /**
     * A notification that opens the app.
     */
    public static Notification build(Context context, String title, String content) {
        return buildNotification(context, title, content, NotificationBuilderFactory.CHANNEL_ID_DEFAULT, null, true);
    }

    /**
     * A notification that opens the app, with the priority given (1 is high) and the two actions
     * as its buttons.
     */
    public static Notification build(Context context, String title, String content, int priority,
                                     NotificationCompat.Action first, NotificationCompat.Action second) {
        Notification.Builder builder = NotificationBuilderFactory.getInstance(context)
                .getBuilder(NotificationBuilderFactory.CHANNEL_ID_DEFAULT)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(priority)
                .setContentIntent(launchIntent(context, null));
        for (NotificationCompat.Action action : new NotificationCompat.Action[]{first, second}) {
            if (action != null) {
                builder.addAction(new Notification.Action.Builder(
                        action.getIconCompat() != null ? action.getIconCompat().toIcon(context) : null,
                        action.getTitle(), action.getActionIntent()).build());
            }
        }
        return builder.build();
    }

    /**
     * A notification that opens the app, built as NotificationHelper's base notification: lucky
     * money ones join the "lucky_money" group, lights make it high priority, sound uses the
     * default sound.
     */
    public static Notification createBuilder(Context context, String title, String content, boolean isLuckyMoney,
                                             boolean enableSound, boolean enableLight) {
        Notification.Builder builder = NotificationBuilderFactory.getInstance(context)
                .getBuilder(NotificationBuilderFactory.CHANNEL_ID_DEFAULT)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(content)
                .setVibrate(NotificationHelper.NotificationBuilderHelper.vibratePattern)
                .setAutoCancel(true)
                .setContentIntent(launchIntent(context, null));
        if (isLuckyMoney) {
            builder.setGroup("lucky_money");
        }
        if (enableLight) {
            builder.setLights(-16711936, 300, 300);
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        if (enableSound) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        return builder.build();
    }

    /**
     * A notification that opens the app, whose text keeps its spans (several lines).
     */
    public static Notification createNotification(Context context, String title, CharSequence content) {
        return NotificationBuilderFactory.getInstance(context)
                .getBuilder(NotificationBuilderFactory.CHANNEL_ID_DEFAULT)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setAutoCancel(true)
                .setContentIntent(launchIntent(context, null))
                .build();
    }

    public static Notification create(Context context, String title, String content) {
        return build(context, title, content);
    }

    public static Notification createContent(Context context, String title, String content) {
        return build(context, title, content);
    }

    public static Notification buildContent(Context context, String title, String content) {
        return build(context, title, content);
    }

    /**
     * A notification of a parcel that opens the app at the parcel (its mail number and company).
     */
    public static Notification createContentIntent(Context context, String mailNo, String cpCode) {
        Intent extras = new Intent();
        extras.putExtra("mailno", mailNo);
        extras.putExtra("cpcode", cpCode);
        extras.putExtra("enter_from", "nt");
        return buildNotification(context, null, mailNo, NotificationBuilderFactory.CHANNEL_ID_DEFAULT,
                launchIntent(context, extras), true);
    }
}
