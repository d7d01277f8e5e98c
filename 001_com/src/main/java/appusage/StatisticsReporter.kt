package appusage

import app.auth.UiAuthUtils
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.IBuryingPoint
import com.vivo.assistant.baseapp.sdk.ISdkContext

/**
 * Posts car mode usage events (event id + parameter map) through the app's burying-point service.
 * A null parameter value goes out as an empty string; an empty timestamp is replaced by the
 * current time. num is not sent, as with the app's other event posts. Nothing is posted before
 * the user has agreed to the app's terms.
 */
object StatisticsReporter {
    private const val TAG = "StatisticsReporter"

    @JvmStatic
    fun report(eventId: String, timestamp: String?, num: String?, params: Map<String, String?>?) {
        val data = HashMap<String, String>()
        params?.forEach { (key, value) -> data[key] = value ?: "" }
        val time = if (timestamp.isNullOrEmpty()) System.currentTimeMillis().toString() else timestamp
        try {
            val context = SdkServiceRegistry.getService(ISdkContext::class.java)?.appContext
            if (context == null || !UiAuthUtils.isGuideAgreed(context)) {
                JoviLog.debug(TAG, "report $eventId: no permission")
                return
            }
            val service = SdkServiceRegistry.getService(IBuryingPoint::class.java)
            if (service == null) {
                JoviLog.warn(TAG, "report $eventId: no burying point service")
                return
            }
            service.postSingleEvent(eventId, time, data)
            JoviLog.debug(TAG, "report $eventId $data")
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(TAG, "report $eventId failed", e)
        }
    }

    @JvmStatic
    fun reportEvent(eventId: String, timestamp: String?, num: String?, params: Map<String, String?>?) {
        report(eventId, timestamp, num, params)
    }
}
