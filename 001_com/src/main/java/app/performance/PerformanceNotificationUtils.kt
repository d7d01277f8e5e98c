/*
 * Posts and cancels notifications through a NotificationUtils instance built in init.
 * postNotification stamps the caller's NotificationInfo with id, type key and scene type. It
 * attaches a tap intent that carries the notification key and report codes, plus a delete intent
 * keyed by the same "type_id" string. It then sends the notification and records a report.
 * Cancelling uses the type key and the id narrowed to Int.
 */
package app.performance

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.log3.JoviLog
import app.notification5.NotificationUtils
import app.performance.report.PerformanceDataReport
import com.vivo.assistant.datachannel.notification.NotificationInfo
import java.util.UUID

class PerformanceNotificationUtils(private val context: Context) {
    private val notificationManager: NotificationUtils

    companion object {
        private const val TAG = "PerformanceNotificationUtils"
    }

    init {
        notificationManager = NotificationUtils(context)
    }


    fun cancelNotification(typeKey: String?, id: Long) {
        notificationManager.cancelNotification(typeKey,id.toInt())
    }

    /**
     * The request code is the hash of the "type_id" key, so reposting the same notification reuses
     * and updates one delete PendingIntent.
     */
    private fun createDeleteIntent(businessType: String, id: Int): PendingIntent {
        val deleteIntent = Intent().apply {
            action = "com.vivo.assistant.action.DELETE_NOTIFICATION"
            putExtra("ai_notification_key", "${businessType}_$id")
        }
        return notificationManager.getPendingIntent(
            2, "${businessType}_$id".hashCode(), deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
        )
    }

    private fun createEnterIntent(
        businessType: String,
        id: Int,
        reportCode: String,
        cardCode: String
    ): PendingIntent {
        val intent = Intent().apply {
            JoviLog.debug(TAG, "reportCode = $reportCode")
            action = "com.vivo.assistant.action.enter.allschedule"
            putExtra("ai_notification_type_key", businessType)
            putExtra("ai_notification_key", "${businessType}_$id")
            putExtra("enter_from", "nt")
            putExtra("notify_code", reportCode)
            putExtra("card_code", cardCode)
        }
        // The second argument is random on every call, while createDeleteIntent derives it from
        // the notification key.
        return notificationManager.getPendingIntent(
            0, UUID.randomUUID().hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
        )
    }

    // sceneType: 推送场景类型
    fun postNotification(sceneType: Int, typeKey: String, id: Int, notificationInfo: NotificationInfo, reportCode: String, cdTy: String,ignoreNtSwitch:Boolean) {
        JoviLog.info(TAG, "notify:typeKey=$typeKey")
        // Unless ignoreNtSwitch is true, this returns before touching notificationInfo, so nothing
        // is sent or reported.
        if (!ignoreNtSwitch) {
            JoviLog.info(TAG, "notify switch is disable")
            return
        }
        // This mutates the caller's NotificationInfo, and both intents must be attached before
        // sendNotification reads it.
        notificationInfo.apply {
            mNotificationId = id
            mBusinessType = typeKey
            mSceneType = sceneType
            mContentIntent = createEnterIntent(typeKey, id, reportCode, cdTy)
            mDeleteIntent = createDeleteIntent(typeKey, id)
        }
        notificationManager.sendNotification(notificationInfo)
        // The report runs only after sendNotification returns, using the same reportCode and card
        // code that were put into the tap intent.
        PerformanceDataReport.reportNotification(reportCode, cdTy, id)
    }


}
