/*
 * Builds flight-scene notifications and the intents behind them, then sends them through a
 * NotificationUtils instance passed in by the caller. A NotificationInfo is made with
 * BaseNotificationBuilder. notify or notifyBaggageList then checks the status-bar card feature,
 * the main_switch preference and the utils object. If those checks pass, it attaches a content
 * intent and a delete intent keyed by typeKey and id, sends the notification and reports it. If
 * any check fails, nothing is sent or reported.
 */
package tellelor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.flight.R;

import app.calendar2.ComponentUtils;
import app.log3.JoviLog;
import app.notification5.NotificationUtils;
import app.service2.SdkServiceRegistry;
import flight6.FlightNotificationReporter;

import java.util.UUID;

public class FlightNotificationManager {
    private static final String TAG = "FlightNotificationManager";
    /**
     * An unset main_switch preference counts as on.
     */
    public static boolean isMainSwitchOn() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        return preference.getBoolean("main_switch", true);
    }

    public static class BaseNotificationBuilder {
        public static final long[] VIBRATE_PATTERN = {0, 100, 200, 300};

        /**
         * Simple notifications are never badge notifications, and they always get the default
         * sound plus the light and priority settings.
         */
        public static NotificationInfo buildSimpleNotification(String typeName, CharSequence ticker, CharSequence content) {
            return buildNotification(typeName, ticker, content, false, true, true);
        }

        public static NotificationInfo buildNotification(String typeName, CharSequence ticker, CharSequence content,
                                                         boolean isLuckyBadge, boolean bDefault, boolean bPriority) {
            JoviLog.info(TAG, "buildBaseNotificationNew:typeKey=" + typeName);
            NotificationInfo.Builder builder = new NotificationInfo.Builder();
            if (!TextUtils.isEmpty(content)) {
                builder.setContentText(content);
            }
            builder.setTicker(ticker)
                    .setContentTitle(ticker)
                    .setContentText(content)
                    .setVibrate(VIBRATE_PATTERN)
                    .setAutoCancel(true)
                    .build();
            // The badge kind uses the money icons and the lucky_money group. On SDK 26 and above,
            // both kinds also get a summary icon extra and the HIGH channel named after typeName,
            // since notification channels exist only from that level.
            if (isLuckyBadge) {
                if (ComponentUtils.sdkVersion >= 26){
                    builder.setSmallIcon(R.drawable.money_notify_icon_rom40);
                    Bundle bd = new Bundle();
                    bd.putInt("vivo.summaryIconRes", R.drawable.money_notify_large_icon);
                    builder.setExtras(bd);
                    builder.setChannelId("com.vivo.assistant.HIGH");
                    builder.setChannelName(typeName);
                }else{
                    builder.setSmallIcon(R.drawable.ai_money_notify_icon);
                }

                builder.setGroup("lucky_money");
            } else {
                if(ComponentUtils.sdkVersion >= 26) {
                    builder.setSmallIcon(R.drawable.ic_notification_icon_small_dark);
                    Bundle bd = new Bundle();
                    // From SDK 36 a different summary icon resource is used.
                    if (ComponentUtils.sdkVersion >= 36) {
                        bd.putInt("vivo.summaryIconRes", R.drawable.ic_assistant_notification);
                    } else {
                        bd.putInt("vivo.summaryIconRes", R.drawable.app_icon_assistant);
                    }

                    builder.setExtras(bd);
                    builder.setShowWhen(true);
                    builder.setChannelId("com.vivo.assistant.HIGH");
                    builder.setChannelName(typeName);
                }else{
                    builder.setSmallIcon(R.drawable.app_icon_assistant);
                    builder.setShowWhen(true);
                }

            }
            // bPriority sets lights and priority 1. bDefault adds only the default sound, while
            // vibration is always set from VIBRATE_PATTERN in the chain above.
            if (bPriority) {
                builder.setLights(new int[]{0xFF00FF00, 300, 300});
                builder.setPriority(1);
            }
            if (bDefault) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
            return builder.build();
        }
    }
    /**
     * Only the exact string FLIGHT matches. A null businessType throws NullPointerException from
     * the string switch.
     */
    public static boolean isFlightType(String businessType) {
        switch (businessType) {
            case "FLIGHT":
                return true;
        }
        return false;
    }

    public static PendingIntent makePendingIntent(NotificationUtils sdkNotificationUtils,String typeKey,int mNotificationId, String destination,String cardCode) {
        JoviLog.info(TAG, "makePendingIntentNew:reportCode = " + destination + ",typeKey=" + typeKey);

        Intent intent = new Intent();
        // FLIGHT opens the all-schedule action; any other type key opens the main page action.
        if (isFlightType(typeKey)) {
            intent.setAction("com.vivo.assistant.action.enter.allschedule");
        } else {
            intent.setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE");
        }
        intent.putExtra("ai_notification_type_key", typeKey);
        // The key joins typeKey and id with an underscore, so FLIGHT and 7 give FLIGHT_7, the same
        // key the delete intent carries.
        intent.putExtra("ai_notification_key", typeKey + "_" + mNotificationId);
        intent.putExtra("enter_from", "nt");
        intent.putExtra("notify_code", destination);
        intent.putExtra("card_code", cardCode);

        // The second argument is a fresh random value on each call, unlike the key-derived code in
        // makeDeleteIntent.
        PendingIntent pendingIntent = sdkNotificationUtils.getPendingIntent(0, UUID.randomUUID().hashCode(), intent, 218103808);
        return pendingIntent;
    }

    /**
     * Opens the polymeric activity scrolled to the essential section. Its notification key is
     * built from reportCode rather than typeKey, so reportCode B with id 7 gives B_7.
     */
    public static PendingIntent makeBaggagePendingIntent(NotificationUtils sdkNotificationUtils,String typeKey, String reportCode,int mNotificationId, String destination,String destination1,String cardCode) {
        Intent intent = new Intent();

        JoviLog.debug(TAG, "makeBaggagePendingIntent reportCode = " + destination1);
        intent.setAction("com.vivo.assistant.action.POLYMERIC_ACTIVITY");
        intent.putExtra("scrool_to_pos", "scrool_to_essential");
        intent.putExtra("destination",destination);
        intent.putExtra("ai_notification_type_key", typeKey);
        intent.putExtra("ai_notification_key", reportCode+"_"+mNotificationId);
        intent.putExtra("enter_from", "nt");
        intent.putExtra("notify_code",destination1);
        intent.putExtra("card_code", cardCode);


        PendingIntent pendingIntent = sdkNotificationUtils.getPendingIntent(0, UUID.randomUUID().hashCode(), intent, 218103808);
        return pendingIntent;
    }

    public static PendingIntent makeDeleteIntent(NotificationUtils sdkNotificationUtils,String typeKey,int mNotificationId) {
        JoviLog.info(TAG,"makeNotifyDeleteIntentNew:typeKey=" + typeKey);
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setAction("com.vivo.assistant.action.DELETE_NOTIFICATION");
        intent.putExtra("ai_notification_key", typeKey+"_"+mNotificationId);

        // Kind 2 with a code derived from the notification key, carrying only that key.
        pendingIntent = sdkNotificationUtils.getPendingIntent(2, (typeKey+"_"+mNotificationId).hashCode(), intent, 218103808);
        return pendingIntent;
    }

    /**
     * Runs its checks in this order: status-bar card feature, main switch, then a null utils
     * object. Any failed check returns before an intent is made.
     */
    public static void notifyBaggageList(NotificationUtils sdkNotificationUtils, int sceneType, String typeKey, String reportType, int mNotificationId, String destination, NotificationInfo notification,String destination1,String cardCode) {
        JoviLog.info(TAG, "notifyBaggageListNew:typeKey=" + typeKey);

        if (!ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).isStatusBarAICardEnable()) {
            JoviLog.info(TAG,"notify: The function is prohibited!");
            return;
        }

        if (!FlightNotificationManager.isMainSwitchOn()) {
            JoviLog.info(TAG,"notify switch is disable");
            return;
        }

        if(sdkNotificationUtils == null){
            JoviLog.info(TAG,"notifyBaggageListNew:notificationUtils==null");
            return ;
        }

        PendingIntent mContentIntent = makeBaggagePendingIntent(sdkNotificationUtils,typeKey, reportType,mNotificationId,destination,destination1,cardCode);
        PendingIntent mDeleteIntent = makeDeleteIntent(sdkNotificationUtils,typeKey,mNotificationId);
        // The caller's NotificationInfo is changed in place, getting the id, type, scene and both
        // intents before it is sent.
        notification.mNotificationId = mNotificationId;
        notification.mBusinessType = typeKey;
        notification.mSceneType = sceneType;
        notification.mContentIntent = mContentIntent;
        notification.mDeleteIntent = mDeleteIntent;
        sdkNotificationUtils.sendNotification(notification);

        // Reporting uses destination1 as the report code and runs only after sendNotification
        // returns.
        FlightNotificationReporter.reportNotification(destination1,cardCode,typeKey,mNotificationId);
    }

    public static void notify(NotificationUtils sdkNotificationUtils,int sceneType,String typeKey, int mNotificationId, NotificationInfo notification, String reportCode,String cardCode) {
        JoviLog.info(TAG,"notifyNew:typeKey=" + typeKey);

        // Unlike notifyBaggageList, this checks for a null utils object first, so the feature and
        // switch lookups are skipped when it is missing.
        if(sdkNotificationUtils == null){
            JoviLog.info(TAG,"notifyNew:notificationUtils==null");
            return ;
        }

        if (!ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).isStatusBarAICardEnable()) {
            JoviLog.info(TAG,"notify: The function is prohibited!");
            return;
        }

        if (!FlightNotificationManager.isMainSwitchOn()) {
            JoviLog.info(TAG,"notify switch is disable");
            return;
        }

        // reportCode serves as both the notify_code extra on the content intent and the code
        // reported after sending.
        PendingIntent mContentIntent = makePendingIntent(sdkNotificationUtils,typeKey, mNotificationId,reportCode,cardCode);
        notification.mNotificationId = mNotificationId;
        notification.mBusinessType = typeKey;
        notification.mSceneType = sceneType;
        notification.mContentIntent = mContentIntent;
        notification.mDeleteIntent = makeDeleteIntent(sdkNotificationUtils,typeKey,mNotificationId);
        sdkNotificationUtils.sendNotification(notification);

        FlightNotificationReporter.reportNotification(reportCode,cardCode,typeKey,mNotificationId);
    }
}
