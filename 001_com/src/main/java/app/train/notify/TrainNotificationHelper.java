/*
 * Builds and posts train baggage-list notifications through a NotificationUtils instance.
 * NotificationBuilder assembles the NotificationInfo, choosing icon, channel, lights, priority and
 * defaults by API level and options. notifyBaggageList then checks the status-bar card setting and
 * the preference switch. It attaches a click intent and a delete intent built by the two make
 * methods, sets id, business type and scene, sends the notification and reports the send.
 */
package app.train.notify;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.train.R;

import app.log3.JoviLog;
import app.calendar2.ComponentUtils;
import app.notification5.NotificationUtils;
import app.service2.SdkServiceRegistry;
import app.train.notify2.TrainNotificationReporter;

import java.util.UUID;

public class TrainNotificationHelper {
    /**
     * Resolved once when the class loads; notifyBaggageList calls it on each send, so a null
     * result from the manager would fail there with NullPointerException.
     */
    public static final ITrainContextInterface trainContext = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);

    /**
     * Reads main_switch from the app's default SharedPreferences; a missing key counts as on, so
     * notifications are shown until the switch is written false.
     */
    public static boolean isNotificationSwitchOn() {
        return PreferenceManager.getDefaultSharedPreferences(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).getBoolean("main_switch", true);
    }

    /**
     * As called from notifyBaggageList, str is the type key, str2 the document code, i the card
     * id, str3 the city, str4 the notify code and str5 the card code. The notification key joins
     * str2 and i with an underscore, e.g. doc code A1 and id 7 give A1_7.
     */
    public static PendingIntent makeBaggagePendingIntent(NotificationUtils notificationUtils, String str, String str2, int i, String str3, String str4, String str5) {
        JoviLog.debug("TrainModule--NotificationManager", "makeBaggagePendingIntent reportCode = " + str4 + ",id = " + i);
        // The request code below is a random UUID's hash rather than the id used by the delete
        // intent, so repeated calls for the same id get different request codes.
        Intent intent = new Intent();
        intent.setAction("com.vivo.assistant.action.CLICK_NOTIFICATION");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("scrool_to_pos", "scrool_to_essential");
        intent.putExtra("ticket_city", str3);
        intent.putExtra("ai_notification_card_id", i);
        intent.putExtra("ai_notification_type_key", str);
        intent.putExtra("ai_notification_key", str2 + "_" + i);
        intent.putExtra("enter_from", "nt");
        intent.putExtra("notify_code", str4);
        intent.putExtra("card_code", str5);
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        return notificationUtils.getPendingIntent(2, UUID.randomUUID().hashCode(), intent, 201326592);
    }

    /**
     * Builds the delete intent for the notification. Its key is typeKey joined to the id with "_",
     * and its request code is the id.
     */
    public static PendingIntent makeNotifyDeletePendingIntent(NotificationUtils notificationUtils, String str, int i) {
        // The same id always yields the same request code here, whereas the click intent's code is
        // random per call.
        JoviLog.info("TrainModule--NotificationManager", "makeNotifyDeleteIntentNew:typeKey=" + str + ",id = " + i);
        Intent intent = new Intent();
        intent.setAction("com.vivo.assistant.action.DELETE_NOTIFICATION");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("ai_notification_card_id", i);
        intent.putExtra("ai_notification_type_key", str);
        intent.putExtra("enter_from", "nt");
        intent.putExtra("ai_notification_key", str + "_" + i);
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        return notificationUtils.getPendingIntent(2, i, intent, 201326592);
    }

    public static class NotificationBuilder {
        public static final long[] vibratePattern = {0, 100, 200, 300};

        /**
         * Shorthand for the general builder with isMoneyIcon false, isImportant true and
         * isCanceled true: standard icon, with defaults, lights and priority all applied.
         */
        public static NotificationInfo buildBaseNotification(String str, CharSequence charSequence, CharSequence charSequence2) {
            return buildBaseNotificationWithOptions(str, charSequence, charSequence2, false, true, true);
        }

        /**
         * str is used only for the log and, on API 26 and above, as the channel name; charSequence
         * supplies both ticker and title, and charSequence2 the content text.
         */
        public static NotificationInfo buildBaseNotificationWithOptions(String str, CharSequence charSequence, CharSequence charSequence2, boolean isMoneyIcon, boolean isImportant, boolean isCanceled) {
            JoviLog.info("TrainModule--NotificationManager", "buildBaseNotificationNew:typeKey=" + str);
            NotificationInfo.Builder exBuilder = new NotificationInfo.Builder();
            if (!TextUtils.isEmpty(charSequence2)) {
                exBuilder.setContentText(charSequence2);
            }
            // Auto-cancel is set here for every notification, whatever isCanceled is; the branches
            // below only add to this builder before the final build.
            exBuilder.setTicker(charSequence).setContentTitle(charSequence).setContentText(charSequence2).setVibrate(vibratePattern).setAutoCancel(true).build();
            // Money on API 26+ gets the money icon, a large summary icon in extras and the HIGH
            // channel id, while money below 26 gets only the older money icon; both join the
            // lucky_money group. Non-money on 26+ uses the standard small icon and HIGH channel,
            // with the summary icon picked by API 36; below 26 it gets only the app icon and a
            // timestamp.
            if (isMoneyIcon) {
                if (ComponentUtils.sdkVersion >= 26) {
                    exBuilder.setSmallIcon(R.drawable.money_notify_icon_rom40);
                    Bundle bundle = new Bundle();
                    bundle.putInt("vivo.summaryIconRes", R.drawable.money_notify_large_icon);
                    exBuilder.setExtras(bundle);
                    exBuilder.setChannelId("com.vivo.assistant.HIGH");
                    exBuilder.setChannelName(str);
                } else {
                    exBuilder.setSmallIcon(R.drawable.ai_money_notify_icon);
                }
                exBuilder.setGroup("lucky_money");
            } else if (ComponentUtils.sdkVersion >= 26) {
                exBuilder.setSmallIcon(R.drawable.ic_notification_icon_small_dark);
                Bundle bundle = new Bundle();
                if (ComponentUtils.sdkVersion >= 36) {
                    bundle.putInt("vivo.summaryIconRes", R.drawable.ic_assistant_notification);
                } else {
                    bundle.putInt("vivo.summaryIconRes", R.drawable.app_icon_assistant);
                }
                exBuilder.setExtras(bundle);
                exBuilder.setShowWhen(true);
                exBuilder.setChannelId("com.vivo.assistant.HIGH");
                exBuilder.setChannelName(str);
            } else {
                exBuilder.setSmallIcon(R.drawable.app_icon_assistant);
                exBuilder.setShowWhen(true);
            }
            // isCanceled controls only the lights and priority 1 here; it has no effect on
            // auto-cancel.
            if (isCanceled) {
                exBuilder.setLights(new int[]{-16711936, 300, 300});
                exBuilder.setPriority(1);
            }
            if (isImportant) {
                exBuilder.setDefaults(1);
            }
            return exBuilder.build();
        }
    }

    /**
     * Each guard returns with only a log line, in this order: the status-bar card setting, the
     * preference switch, then a null notificationUtils. Nothing is sent or reported in those
     * cases. notificationInfo must be non-null, since its fields are written directly.
     */
    public static void notifyBaggageList(NotificationUtils notificationUtils, int sceneType, String typeKey, String docCode, int id, String clickCity, NotificationInfo notificationInfo, String notifyCode, String cardCode) {
        if (!trainContext.isStatusBarAICardEnable()) {
            JoviLog.debug("TrainModule--NotificationManager", "notifyBaggageList The function is prohibited!,id = " + id);
            return;
        }
        boolean isNotifySwitchOn = isNotificationSwitchOn();
        if (!isNotifySwitchOn) {
            JoviLog.debug("TrainModule--NotificationManager", "notifyBaggageList notify switch is disable,id = " + id);
            return;
        }
        if (notificationUtils == null) {
            JoviLog.info("TrainModule--NotificationManager", "notifyBaggageListNew:notificationUtils==null,id = " + id);
            return;
        }
        JoviLog.info("TrainModule--NotificationManager", "notifyBaggageListNew:typeKey=" + typeKey + ",id = " + id + ",city = " + clickCity);
        notificationInfo.mContentIntent = makeBaggagePendingIntent(notificationUtils, typeKey, docCode, id, clickCity, notifyCode, cardCode);
        notificationInfo.mDeleteIntent =makeNotifyDeletePendingIntent(notificationUtils, typeKey, id);
        notificationInfo.mNotificationId = id;
        notificationInfo.mBusinessType = typeKey;
        notificationInfo.mSceneType = sceneType;
        notificationUtils.sendNotification(notificationInfo);
        // Reporting follows the send, so it runs only when all three guards pass.
        TrainNotificationReporter.reportNotificationWithId(notifyCode, cardCode, typeKey, id);
    }
}
