/*
 * Stores CloudService objects through the content provider at CloudServiceContract.CONTENT_URI,
 * one row per serviceId with the whole object serialized to JSON in a details column.
 * saveCloudService calls hasCloudService first and then either updates the existing row or inserts
 * a new one, so saving the same serviceId again rewrites its details. queryAllCloudServices reads
 * every row back and turns each details value into a CloudService with CloudServiceParser.
 * Failures are logged through AppLog and not passed to callers.
 */
package cloud.zenvatro

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService
import contract.CloudServiceContract
import log.AppLog
import app.cloud2.CloudServiceParser

object CloudDatabaseHelper {

    private const val TAG = "CloudDatabaseHelper"

    fun saveCloudService(context: Context, cloudService: CloudService) {
        try {
            // The existence query decides the path: a second save of the same serviceId goes to
            // updateCloudService and never reaches insert.
            if (hasCloudService(context, cloudService.serviceId)) {
                updateCloudService(context, cloudService)
                return
            }
            val resolver = context.contentResolver
            val uri = CloudServiceContract.CONTENT_URI
            val contentValues = ContentValues()
            contentValues.put("serviceId", cloudService.serviceId)
            // The serviceId is stored twice, once as the selection column and once inside the
            // serialized JSON.
            contentValues.put("details", GsonTool.toJson(cloudService))
            val insertId = resolver.insert(uri, contentValues)
            AppLog.debug(TAG, "insertOneDate: insertId = $insertId")
        } catch (e: Exception) {
            AppLog.error(TAG, "insert e:" + e.message)
        }
    }

    /**
     * Only the details column is rewritten, for rows whose serviceId column matches the service's
     * id.
     */
    fun updateCloudService(context: Context, cloudService: CloudService) {
        // On success this holds the number of rows the provider updated. On an exception it holds
        // whatever the catch branch yields, so the debug line that follows does not show a count.
        val update = try {
            val resolver = context.contentResolver
            val uri = CloudServiceContract.CONTENT_URI
            val contentValues = ContentValues()
            contentValues.put("details", GsonTool.toJson(cloudService))
            resolver.update(uri, contentValues, "serviceId = ?", arrayOf(cloudService.serviceId))
        } catch (e: Exception) {
            AppLog.error(TAG, "update e:" + e.message)
        }
        AppLog.debug(TAG, "updateOneDate: update = $update")
    }

    /**
     * Returns true only when the query returns a cursor with at least one row. A null cursor gives
     * false.
     */
    private fun hasCloudService(context: Context, serviceId: String): Boolean {
        val cursor: Cursor? = context.contentResolver
                .query(CloudServiceContract.CONTENT_URI, null, "serviceId = ?", arrayOf(serviceId), null)
        var has = false
        if (cursor != null) {
            try {
                AppLog.debug(TAG, "queryAllData: cursor.count = ${cursor.count}")
                if (cursor.count > 0) {
                    has = true
                }
            } catch (e: Exception) {
                AppLog.error(TAG, "queryAllData: exception = ${e.message}")
            } finally {
                // The cursor is closed on every path where the query returned one, even if reading
                // the count throws.
                cursor.close()
            }
            return has
        }
        return false
    }

    fun deleteCloudService(context: Context, cloudService: CloudService) {
        val delete = try {
            context.contentResolver
                    .delete(CloudServiceContract.CONTENT_URI, "serviceId = ?",
                            arrayOf(cloudService.serviceId))
        } catch (e: Exception) {
            AppLog.error(TAG, "delete e:" + e.message)
        }
        AppLog.debug(TAG, "deleteOneDate: delete = $delete")
    }

    /**
     * Returns the services that parsed successfully. Rows with empty or unparsable details are
     * left out, and an exception part-way through returns the services gathered before it.
     */
    fun queryAllCloudServices(context: Context): List<CloudService> {
        val cloudServices = ArrayList<CloudService>()
        val cursor: Cursor = context.contentResolver
                .query(CloudServiceContract.CONTENT_URI, null, null, null, null)
                ?: return cloudServices
        try {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val serviceId = cursor.getStringColumn("serviceId", "")
                    val dataJson = cursor.getStringColumn("details", "")
                    // A missing details column yields "" through getStringColumn, so such rows are
                    // skipped here as well.
                    if (TextUtils.isEmpty(dataJson)) continue
                    val service = CloudServiceParser.parseService(dataJson)
                    if (service == null) {
                        continue
                    }
                    AppLog.debug(TAG, "queryAllData: serviceId = $serviceId")
                    cloudServices.add(service)
                }
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "queryAllData: exception = ${e.message}")
        } finally {
            cursor.close()
        }
        return cloudServices
    }

    /**
     * getColumnIndex gives a negative index when the column is absent, and defVal is returned in
     * that case.
     */
    private fun Cursor.getStringColumn(columnName: String, defVal: String): String {
        val index = getColumnIndex(columnName)
        return if (index >= 0) {
            getString(index)
        } else {
            defVal
        }
    }
}
