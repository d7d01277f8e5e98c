package appusage

import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.IBuryingPoint

/**
 * Posts car mode usage events (event id + parameter map) through the app's burying-point service.
 * A null parameter value goes out as an empty string.
 */
object StatisticsReporter {
    private const val TAG = "StatisticsReporter"

    @JvmStatic
    fun report(eventId: String, timestamp: String?, num: String?, params: Map<String, String?>?) {
        val data = HashMap<String, String>()
        params?.forEach { (key, value) -> data[key] = value ?: "" }
        if (!num.isNullOrEmpty()) {
            data["num"] = num
        }
        val time = if (timestamp.isNullOrEmpty()) System.currentTimeMillis().toString() else timestamp
        try {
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
