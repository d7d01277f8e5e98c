package contract

import android.net.Uri

/**
 * Where the cloud services are stored: one row per serviceId, with the service as JSON in the
 * "details" column.
 */
object CloudServiceContract {
    const val AUTHORITY = "com.vivo.assistant.cloudservice"
    const val TABLE = "cloud_service"
    const val COLUMN_SERVICE_ID = "serviceId"
    const val COLUMN_DETAILS = "details"

    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/$TABLE")
}
