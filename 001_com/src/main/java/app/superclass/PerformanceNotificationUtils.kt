/*
 * Fills a caller's NotificationInfo with id, business type, scene type and two pending intents,
 * then sends it through a NotificationUtils built from the same context. The content intent
 * carries the type key, a combined key, an entry-source marker and the report and card codes. The
 * delete intent carries only the combined key, built the same way, so both intents refer to one
 * notification. Cancelling goes straight to the same sender.
 */
package app.superclass

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.vivo.assistant.datachannel.notification.NotificationInfo
import log.AppLog
import app.notification5.NotificationUtils
import java.util.UUID

class PerformanceNotificationUtils(context: Context) {
    private val context: Context = context
    private val sender: NotificationUtils = NotificationUtils(context)


    fun cancelNotification(typeKey: String?, id: Int) {
        sender.cancelNotification(typeKey, id)
    }

    private fun createDeleteIntent(typeKey: String, id: Int): PendingIntent {
        val deleteIntent = Intent().apply {
            action = "com.vivo.assistant.action.DELETE_NOTIFICATION"
            putExtra("ai_notification_key", typeKey + "_" + id)
        }
        // A random request code keeps each PendingIntent distinct. Intents that differ only in
        // extras would otherwise match, and FLAG_UPDATE_CURRENT would overwrite the extras of an
        // earlier notification's intent.
        return sender.getPendingIntent(2, UUID.randomUUID().hashCode(), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT)
    }

    private fun createContentIntent(typeKey: String, id: Int, reportCode: String, cardCode: String): PendingIntent {
        val contentIntent = Intent().apply {
            AppLog.debug("PerformanceNotificationUtils", "reportCode = $reportCode")
            // The combined key is typeKey, an underscore, then id: "course" and 7 give "course_7".
            // It must match the key put in the delete intent.
            val key = typeKey + "_" + id
            action = "com.vivo.assistant.action.enter.allschedule"
            putExtra("ai_notification_type_key", typeKey)
            putExtra("ai_notification_key", key)
            putExtra("enter_from", "nt")
            putExtra("notify_code", reportCode)
            putExtra("card_code", cardCode)
        }
        return sender.getPendingIntent(0, UUID.randomUUID().hashCode(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT)
    }

    fun fillNotificationInfo(
        sceneType: Int,
        typeKey: String,
        id: Int,
        notificationInfo: NotificationInfo,
        reportCode: String,
        cdTy: String
    ) {
        notificationInfo.mNotificationId = id
        notificationInfo.mBusinessType = typeKey
        notificationInfo.mSceneType = sceneType
        notificationInfo.mContentIntent = createContentIntent(typeKey, id, reportCode, cdTy)
        notificationInfo.mDeleteIntent = createDeleteIntent(typeKey, id)
        sender.sendNotification(notificationInfo)
    }

    companion object
}
