/*
 * Builds and posts film notifications through NotificationUtils. Each notification gets a content
 * intent that opens the schedule view and a delete intent, both carrying the key "typeKey_id".
 * postNotification checks the "main_switch" preference unless reAlert is set, fills in the
 * NotificationInfo, sends it and then reports it through FilmReporter. cancelNotification passes
 * tag and id straight to the same sender.
 */
package film;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.assistant.datachannel.notification.NotificationInfo;

import java.util.UUID;

import app.log3.JoviLog;

import app.notification5.NotificationUtils;

import alvevik.FilmReporter;

public class FilmNotifier {

    /**
     * Both fields are set once in the constructor; mSender wraps the same context and handles
     * every send, cancel and PendingIntent creation here.
     */
    public Context mContext;
    public NotificationUtils mSender;

    public FilmNotifier(Context context) {
        mContext = context;
        mSender = new NotificationUtils(mContext);
    }

    public void cancelNotification(String notificationTag, int notificationId) {
        mSender.cancelNotification(notificationTag, notificationId);
    }

    /**
     * A missing "main_switch" entry in the default shared preferences counts as enabled.
     */
    public final boolean isNotificationEnabled() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        return sp.getBoolean("main_switch", true);
    }

    /**
     * 创建通知关闭事件PendingIntent
     */
    public final PendingIntent createDeleteIntent(String typeKey, int id) {
        Intent intent = new Intent();
        intent.setAction("com.vivo.assistant.action.DELETE_NOTIFICATION");
        // Type and id are joined, so "film" and 7 give "film_7". Its hashCode is the request code,
        // so repeated calls for the same type and id reuse one request code.
        String key = typeKey + "_" + id;
        intent.putExtra("ai_notification_key", key);
        PendingIntent deletePending = mSender.getPendingIntent(2, key.hashCode(), intent, 218103808);
        return deletePending;
    }

    /**
     * 创建通知主体事件PendingIntent
     */
    public final PendingIntent createScheduleIntent(String typeKey, int id, String notifyCode, String cardCode) {
        Intent intent = new Intent();
        JoviLog.debug("FilmNotificationUtils", "reportCode = " + notifyCode);
        // This is the same typeKey_id key the delete intent carries, so both intents name the same
        // notification.
        String key = typeKey + "_" + id;
        intent.setAction("com.vivo.assistant.action.enter.allschedule");
        intent.putExtra("ai_notification_type_key", typeKey);
        intent.putExtra("ai_notification_key", key);
        intent.putExtra("enter_from", "nt");
        intent.putExtra("notify_code", notifyCode);
        intent.putExtra("card_code", cardCode);
        // A fresh random request code on every call, unlike the key-derived code of the delete
        // intent. Hash collisions are possible but rare.
        int requestCode = UUID.randomUUID().hashCode();
        PendingIntent contentPending = mSender.getPendingIntent(0, requestCode, intent, 218103808);
        return contentPending;
    }

    /**
     * Post通知
     */
    public void postNotification(int scene, String typeKey, int id, NotificationInfo info, String notifyCode, String cardCode, boolean reAlert) {
        JoviLog.info("FilmNotificationUtils", "notify:typeKey=" + typeKey + ",id=" + id);
        // A re-alert ignores the main switch. Otherwise a disabled switch returns before any
        // intent is built, any notification is sent or any report is made.
        if (!reAlert && !isNotificationEnabled()) {
            JoviLog.info("FilmNotificationUtils", "notify switch is disable");
            return;
        }
        // The caller's info object is filled in place, and any id, type, scene or intents already
        // on it are overwritten.
        info.mNotificationId = id;
        info.mBusinessType = typeKey;
        info.mSceneType = scene;
        info.mContentIntent = createScheduleIntent(typeKey, id, notifyCode, cardCode);
        info.mDeleteIntent = createDeleteIntent(typeKey, id);
        mSender.sendNotification(info);
        // Reporting runs only after sendNotification returns and never runs when the switch check
        // returns early.
        FilmReporter.reportNotification(notifyCode, cardCode, typeKey, id);
    }
}
