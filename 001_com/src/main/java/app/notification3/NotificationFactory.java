/*
 * Builds NotificationInfo objects through their Builder. Both convenience entry points pass true
 * for vibrate and lights and differ only in whether an extras Bundle is given. On SDK 26 and above
 * the notification also gets a channel, the ongoing flag and a summary icon extra; below that only
 * the small icon differs.
 */
package app.notification3;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.datachannel.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

/**
 * 创建NotificationInfo
 */
public class NotificationFactory {
    public static final long[] vibratePattern = new long[]{0, 100, 200, 300};
    /**
     * Read once when the class loads and compared with 26 below, while the icon choice at 324 uses
     * ComponentUtils.sdkVersion.
     */
    public static int sdkVersion = Build.VERSION.SDK_INT;
    public static NotificationInfo buildNotification(String title, CharSequence ticker, CharSequence text) {
        return buildBaseNotification(title, ticker, text, true, true, null);
    }

    public static NotificationInfo buildNotificationWithExtras(String title, CharSequence ticker, CharSequence text, Bundle bundle) {
        return buildBaseNotification(title, ticker, text, true, true, bundle);
    }

    /**
     * title appears only in the log and as the channel name on SDK 26 and above, because the
     * content title is set from ticker.
     */
    public static NotificationInfo buildBaseNotification(String title, CharSequence ticker, CharSequence text, boolean vibrate, boolean lights, Bundle bundle) {
        JoviLog.info("NotificationFactory", "buildBaseNotification:channelName=" + title);
        NotificationInfo.Builder builder = new NotificationInfo.Builder();
        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
        }
        builder.setTicker(ticker).setContentTitle(ticker).setContentText(text).setVibrate(vibratePattern).setAutoCancel(true)
                .setExtras(bundle).build();
        if (sdkVersion >= 26) {
            builder.setSmallIcon(R.drawable.ic_notification_icon_small_dark);
            // A missing bundle is replaced so that the summary icon can be stored. A bundle
            // supplied by the caller is modified in place. Below SDK 26 the bundle is left as
            // passed.
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (ComponentUtils.sdkVersion >= 36) {
                bundle.putInt("vivo.summaryIconRes", R.drawable.ic_assistant_notification);
            } else {
                bundle.putInt("vivo.summaryIconRes", R.drawable.app_icon_assistant);
            }
            builder.setExtras(bundle);
            builder.setOngoing(true);
            builder.setChannelId("com.vivo.assistant.HIGH");
            builder.setChannelName(title);
        } else {
            builder.setSmallIcon(R.drawable.app_icon_assistant);
        }

        // The lights and vibrate branches always run for the two convenience methods; only direct
        // callers of buildBaseNotification can turn them off.
        if (lights) {
            builder.setLights(new int[]{-16711936, 300, 300});
            builder.setPriority(1);
        }
        if (vibrate) {
            builder.setDefaults(1);
        }
        return builder.build();
    }
}
