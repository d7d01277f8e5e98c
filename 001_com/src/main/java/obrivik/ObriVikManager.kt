/*
 * Posts and cancels performance ticket notifications through one lazily created shared instance.
 * The app context is fetched from SdkServiceRegistry once per instance and wrapped in
 * PerformanceNotificationUtils. Posting and cancelling both go through that notifier under the tag
 * VIVO_OBRIVIK_TAG, keyed by an id. Before posting, a ticket whose source is a known ticketing app
 * is dropped when that app is not installed. The notification is then built, converted to a Bundle
 * and wrapped with the project name and description.
 */
package obrivik

import android.annotation.SuppressLint
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.performance.bean.GrabTicketsBean
import com.vivo.assistant.performance.view.NotificationBuilder
import logging.AssistantLog
import notification2.NotificationBundles
import app.notification3.NotificationFactory
import app.performance.PerformanceNotificationUtils
import app.pkg.PackageUtils2
import app.service2.SdkServiceRegistry

class ObriVikManager {

    /**
     * This is looked up once, when the instance is created, and reused for every later
     * notification.
     */
    private val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext

    private val notifier = PerformanceNotificationUtils(context)

    fun cancelPerformance(performanceId: Long) {
        AssistantLog.debug("PerformanceObriVikManager", "cancelPerformanceNewObriVik performanceCardId = $performanceId")
        notifier.cancelNotification("VIVO_OBRIVIK_TAG", performanceId)
    }

    fun sendObriVikNotification(grabTicketsBean: GrabTicketsBean, notificationType: NotificationBuilder.PerformanceNotificationType) {
        val source = grabTicketsBean.source
        // Skip tickets whose source app is not installed
        if ("cn.damai" != source || PackageUtils2.isAppInstalled(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "cn.damai")) {
            // The same install check applies to "com.showstartfans.activity", so a ticket must
            // pass both checks before anything is built.
            if ("com.showstartfans.activity" != source || PackageUtils2.isAppInstalled(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "com.showstartfans.activity")) {
                AssistantLog.debug("PerformanceObriVikManager", "sendObriVikNotification use new obriVik:${GsonTool.toJson(grabTicketsBean)} ")
                // A null bundle skips posting without any log entry.
                val boundle = NotificationBundles.notificationToBundle(NotificationBuilder().buildNotification(context, 0, grabTicketsBean, notificationType))
                if (boundle != null) {
                    val buildNotificationWithExtras = NotificationFactory.buildNotificationWithExtras("PERFORMANCE", grabTicketsBean.projectName, grabTicketsBean.projectDesc, boundle)
                    val obriVik_notificationUtils = notifier
                    // toInt keeps only the low 32 bits of the Long id, so for example 4294967297
                    // becomes 1.
                    val id = grabTicketsBean.id.toInt()
                    // The !! throws if the factory returned null.
                    obriVik_notificationUtils.postNotification(1, "VIVO_OBRIVIK_TAG", id, buildNotificationWithExtras!!, "", "", true)
                }
            }
        }
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance : ObriVikManager? = null

        /**
         * This uses double-checked locking: the lock is taken only while instance is null, and the
         * second read inside it keeps racing threads from creating two managers.
         */
        fun getInstance(): ObriVikManager {
            var sTripManager = instance
            if (sTripManager == null) {
                synchronized(
                    ObriVikManager::class.java
                ) {
                    sTripManager = instance
                    if (sTripManager == null) {
                        sTripManager = ObriVikManager()
                        instance = sTripManager
                    }
                }
            }

            return sTripManager !!
        }
    }

}
