/*
 * Pulls cloud service definitions from a content provider in increments keyed by update time,
 * merges them into CloudServiceManager, reports the resulting service list and then fires one-shot
 * change listeners. A sync runs on an IO task under a single lock: it snapshots local services,
 * loads provider rows newer than lastSyncTime, merges them by serviceId, reports the result and
 * drains the listener map. Separately, onConfigChanged registers or unregisters a change-push
 * callback through IntentionKitHelper when the Jovi state flips. Failed registrations are retried
 * on the main handler with a bounded count.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.source

import app.agreement.DataReporter
import app.agreement.ErrorBuryingPoint
import app.daltetra.BroadcastIntentHolder
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import app.cloud.CloudServiceManager
import com.vivo.assistant.baseapp.api.bean.JoviConfig
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper.IntentionCallback
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService
import app.log3.JoviLog
import app.cloud2.CloudServiceParser
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object CloudServiceReceiver {
    // 上次同步的时间，需要持久化到本地
    private var lastSyncTime = 0L
    /**
     * Counts failed registration attempts. It is raised in RegisterCallback.onFailure and checked
     * by registerWithRetry, and nothing here resets it.
     */
    private var retryCount = 0
    /**
     * Tracks whether the push callback is currently requested, so register and unregister only run
     * on a real state change.
     */
    private val registered = AtomicBoolean(false)
    /**
     * Serializes whole sync runs so two IO tasks cannot interleave merges or race on lastSyncTime.
     */
    private val lock = ReentrantLock()
    /**
     * One-shot listeners keyed by name; every entry is removed after the next completed sync
     * notifies it.
     */
    private val listeners = mutableMapOf<String, DataChangeListener>()

    /**
     * The steps must stay in this order: merge reads the snapshot taken before loading, and
     * listeners are told only after merge and report finish.
     */
    fun syncCloudServices(from: String, context: Context) {
        // 1、查询本地订阅服务列表
        // 2、获取AIE详情列表
        // 3、进行增量
        lock.withLock {
            // distinctBy keeps the first service per serviceId, so later local duplicates are
            // ignored during merge.
            val localCloudService = CloudServiceManager.getInstance().snapshotCloudServices()
                .distinctBy { it.serviceId }
            JoviLog.debug("CloudServiceReceiver", "localCloudService size:${localCloudService.size}")
            // 同步时间晚于当前时间时重置
            if (TextUtils.equals(from, "update")) {
                JoviLog.debug("CloudServiceReceiver", "onReceiverConfig mLastSyncTime:$lastSyncTime")
                // The provider is queried for updateTime greater than lastSyncTime, so a future
                // value would match no rows. Resetting it to 0 forces a full reload, but only for
                // syncs started with from == "update".
                if (lastSyncTime > System.currentTimeMillis()) {
                    lastSyncTime = 0L
                }
            }
            // associateBy keeps the last row per serviceId; since rows arrive in ascending
            // updateTime, that is the newest one.
            val aieCloudService = loadAieCloudServices(context, from)
                .associateBy { it.serviceId }.values.toList()
            // Merge only adds, updates or removes services named in the provider rows, and local
            // services absent from those rows are left untouched.
            mergeCloudServices(localCloudService, aieCloudService)
            reportServiceParams(from)
            // The iterator is used so each listener can be removed while looping; a listener added
            // again later is notified only on the following sync.
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                val (key, value) = iterator.next()
                value.onDataChange()
                iterator.remove()
            }
        }
    }

    /**
     * Held as one Runnable instance so every delayed retry posts the same task.
     */
    private val registerTask = Runnable { registerWithRetry() }
    /**
     * Trace: the first failure sets retryCount to 1 and the retry runs, the second sets 2 and it
     * still runs (2 <= 2), and the third sets 3 and only logs. That gives at most two retries
     * after the first attempt.
     */
    fun registerWithRetry() {
        if (retryCount <= 2) {
            // Retries use the application context from the SDK registry, because the callback
            // holds no context of its own.
            with(SdkServiceRegistry.getService(ISdkContext::class.java).appContext) {
                registerDetailChangeCallback(this)
            }
        } else {
            JoviLog.info("CloudServiceReceiver", "registerTask max!!!")
        }
    }

    fun onConfigChanged(context: Context, joviConfig: JoviConfig?) {
        // Restores the persisted sync watermark before any later sync reads it, whether or not
        // joviConfig is null.
        lastSyncTime = GenericPrefs.getDefaultPref(context, "CloudServiceReceiver_lastSyncTime", 0L) as Long
        joviConfig?.run {
            if (isJoviOpen && isAuthorized) {
                // 注册变更推送回调
                if (!registered.getAndSet(true)) {
                    registerDetailChangeCallback(context)
                }
            } else {
                // 取消变更推送回调
                if (registered.getAndSet(false)) {
                    unregisterDetailChangeCallback(context)
                }
            }
        }
    }

    fun onReceiverConfig(context: Context, from: String) {
        JoviLog.debug("CloudServiceReceiver", "onReceiverConfig from:$from")
        // Sync does provider IO and takes the lock, so it is posted to an IO task instead of
        // running on the caller's thread.
        SdkServiceRegistry.getService(IThread::class.java).postIoTask {
            syncCloudServices(from, context)
        }
    }

    private fun registerDetailChangeCallback(context: Context) {
        val broadcastHolder = BroadcastIntentHolder().apply {
            // Request code 0 with FLAG_UPDATE_CURRENT means a re-registration updates the existing
            // matching PendingIntent instead of creating another. The explicit package limits
            // delivery of the broadcast to that package.
            setBroadcast(
                0, Intent().apply {
                    this.setPackage("com.vivo.assistant")
                    this.action = "com.vivo.assistant.cloud.update.rec.action"
                }, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // The business id must match the one used in unregisterDetailChangeCallback, because both
        // address the same push subscription.
        val request = IntentionKitHelper.createAssistantRequest(
            "rec-vSuggest-notifyDetailChange",
            null,
            null,
            broadcastHolder
        )

        IntentionKitHelper.getInstance(context).requestCloud(request, RegisterCallback())
    }

    private fun unregisterDetailChangeCallback(context: Context) {
        val helper = IntentionKitHelper.getInstance(context)
        val request = RecRequestWrapper().apply {
            businessId = "rec-vSuggest-notifyDetailChange"
            requestId = UUID.randomUUID().toString()
            requestTime = System.currentTimeMillis()
            requestPkg = "com.vivo.assistant"
        }
        // Unregistering goes through requestOnline with a hand-built request, while registering
        // uses requestCloud. Each request gets a fresh UUID and timestamp.
        helper.requestOnline(request, UnregisterCallback())
    }

    /**
     * The result is only logged; a failed unregister does not restore the registered flag.
     */
    private class UnregisterCallback : IntentionCallback {
        override fun onFailure(errorMsg: String?) {
            JoviLog.debug("CloudServiceReceiver", "unregister onFailure:$errorMsg")
        }

        override fun onSuccess(resp: RecResponseWrapper?) {
            JoviLog.debug("CloudServiceReceiver", "unregister onSuccess:" + resp?.requestId)
        }
    }

    private class RegisterCallback : IntentionCallback {
        override fun onFailure(errorMsg: String?) {
            JoviLog.debug("CloudServiceReceiver", "register onFailure:$errorMsg")
            // Each failure raises the count and schedules registerWithRetry 5000 ms later on the
            // main looper, and the error is reported every time, including the last one.
            retryCount += 1
            Handler.getMain().postDelayed(registerTask, 5000)
            ErrorBuryingPoint.reportError(
                "jalnoRen",
                "register",
                "client",
                "rec-vSuggest-notifyDetailChange"
            )
        }

        override fun onSuccess(resp: RecResponseWrapper?) {
            JoviLog.debug("CloudServiceReceiver", "register onSuccess:" + resp?.requestId)
        }
    }

    /**
     * Returns parsed services for rows newer than lastSyncTime and, as a side effect, advances and
     * persists that watermark.
     */
    private fun loadAieCloudServices(context: Context, from: String): List<CloudService> {
        val configList = mutableListOf<CloudService>()
        val reportUri = Uri.parse("content://com.vivo.awarecontext.awareeventprovider/ServiceDetailEvent")
        try {
            // An unstable client is used so a crash in the provider process surfaces as an
            // exception instead of killing this process; a null client yields an empty list.
            val client = context.contentResolver.acquireUnstableContentProviderClient(reportUri)
            if (client != null) {
                JoviLog.debug(
                    "CloudServiceReceiver",
                    "getCloudConfigFromAie,client isn't null mLastSyncTime:$lastSyncTime"
                )
                var cursor: Cursor? = null
                try {
                    val selection = "updateTime > ?"
                    val selectArgs = arrayOf(lastSyncTime.toString())
                    val sortOrder = "updateTime ASC"
                    // Ascending order lets the loop leave lastSyncTime at the newest row. Example:
                    // with a watermark of 100 and rows at 150 and 200, it ends at 200, and the
                    // next query asks for updateTime > 200.
                    cursor = client.query(reportUri, null, selection, selectArgs, sortOrder)
                    if (cursor != null) {
                        JoviLog.debug(
                            "CloudServiceReceiver",
                            "getCloudConfigFromAie,cursor count:${cursor.count}"
                        )
                        if (cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                val serviceId = cursor.getStringColumn(
                                    "serviceId",
                                    ""
                                )
                                val cloudServiceData = cursor.getStringColumn(
                                    "serviceDetailInfo",
                                    ""
                                )
                                val updateTime = cursor.getLongColumn(
                                    "updateTime",
                                    0L
                                )
                                // The watermark advances even when the row does not parse, so an
                                // unparsable row is skipped on later syncs too.
                                lastSyncTime = updateTime
                                val cloudService =
                                    CloudServiceParser.parseService(cloudServiceData)
                                JoviLog.debug(
                                    "CloudServiceReceiver",
                                    "getCloudConfigFromAie serviceId:$serviceId,updateTime:$updateTime" +
                                            ",cloudServiceData:$cloudServiceData"
                                )
                                if (cloudService != null) {
                                    configList.add(cloudService)
                                }
                            }
                        }
                    }
                } catch (e: RemoteException) {
                    JoviLog.error("CloudServiceReceiver", "getCloudConfigFromAie cursor e:${e.message}")
                } finally {
                    // Both cursor and client are closed in finally, so they are released even when
                    // the query throws.
                    cursor?.close()
                    client.close()
                }
            }
        } catch (e: Exception) {
            // Catches failures outside the cursor block, such as acquiring the client, so a sync
            // never throws out of this method.
            JoviLog.error("CloudServiceReceiver", "getCloudConfigFromAie e:${e.message}")
        }
        JoviLog.debug(
            "CloudServiceReceiver",
            "getCloudConfigFromAie configList:${configList.size}" +
                    ",mLastSyncTime:$lastSyncTime"
        )
        // Persisted on every call, including after errors, so the stored value matches whatever
        // rows were consumed.
        GenericPrefs.putDefaultPref(context, "CloudServiceReceiver_lastSyncTime", lastSyncTime)
        return configList
    }

    /**
     * Returns the default when the column is absent (index -1) instead of throwing.
     */
    private fun Cursor.getLongColumn(columnName: String, default: Long): Long {
        val index = getColumnIndex(columnName)
        return if (index < 0) {
            default
        } else {
            getLong(index)
        }
    }

    private fun Cursor.getStringColumn(columnName: String, default: String): String {
        val index = getColumnIndex(columnName)
        return if (index < 0) {
            default
        } else {
            getString(index)
        }
    }

    /**
     * A service counts as usable only when valid, online and not expired, and local data is
     * replaced only by usable provider data.
     */
    private fun mergeCloudServices(
        localCloudService: List<CloudService>,
        aieCloudService: List<CloudService>
    ) {
        // With no new rows the local list stays as it is.
        if (aieCloudService.isEmpty()) {
            JoviLog.debug(
                "CloudServiceReceiver",
                "mergeCloudService aieCloudService is empty," +
                        "localSize:${localCloudService.size}"
            )
            return
        }
        // With no local services every provider service is dispatched in bulk, without the
        // per-service usability check used below.
        if (localCloudService.isEmpty()) {
            JoviLog.debug(
                "CloudServiceReceiver",
                "mergeCloudService localCloudService is empty," +
                        "cloudSize:${aieCloudService.size}"
            )
            CloudServiceParser.dispatchServices(aieCloudService)
            return
        }
        aieCloudService.forEach { aie ->
            val find = localCloudService.find { it.serviceId == aie.serviceId }
            if (find == null) {
                if (aie.isValid && aie.isOnline && !aie.isExpire) {
                    CloudServiceManager.getInstance().addCloudService(aie)
                } else {
                    JoviLog.debug(
                        "CloudServiceReceiver",
                        "mergeCloudService serviceId:${aie.serviceId}" +
                                " is not valid,find is null"
                    )
                }
            } else {
                // Order matters: a usable provider copy wins first, a usable local copy is kept
                // next, and only when both are unusable is the local one removed.
                when {
                    (aie.isValid && aie.isOnline && !aie.isExpire) -> {
                        CloudServiceManager.getInstance().updateCloudService(aie)
                    }

                    find.isValid && find.isOnline && !find.isExpire -> {
                        // 本地可用、云端数据无效时，本地仍使用当前数据
                        JoviLog.debug(
                            "CloudServiceReceiver",
                            "mergeCloudService serviceId:${aie.serviceId} is not valid"
                        )
                    }

                    else -> {
                        // 本地与云端均不可用，删除本地旧数据
                        JoviLog.debug(
                            "CloudServiceReceiver",
                            "mergeCloudService serviceId:${aie.serviceId} remove old data"
                        )
                        CloudServiceManager.getInstance().removeCloudService(find)
                    }
                }
            }
        }
    }

    /**
     * Reports every current service, not just changed ones, as three '#'-joined strings with
     * matching positions.
     */
    fun reportServiceParams(from: String) {
        val dataList = CloudServiceManager.getInstance().snapshotCloudServices()
        if (dataList.isEmpty()) {
            JoviLog.debug("CloudServiceReceiver", "buildReportParam dataList is empty")
            return
        }
        var serviceIds = ""
        var serviceStatus = ""
        var serviceExpireDate = ""
        dataList.forEach {
            // Example: services a (status 1) and b (status 2) give "a#b#" and "1#2#", and trimming
            // below leaves "a#b" and "1#2".
            serviceIds = "$serviceIds${it.serviceId}#"
            serviceStatus = "$serviceStatus${it.serviceStatus}#"
            serviceExpireDate = "$serviceExpireDate${it.serviceExpireDate}#"
        }
        if (serviceIds == null || serviceStatus == null || serviceExpireDate == null) {
            JoviLog.debug(
                "CloudServiceReceiver",
                "buildReportParam serviceIds:$serviceIds,serviceStatus:$serviceStatus," +
                        "serviceExpireDate:$serviceExpireDate is null"
            )
            return
        }
        // Because the list is non-empty, each string ends with one trailing '#', and this removes
        // it.
        if (serviceIds.contains("#")) {
            serviceIds = serviceIds.substring(0, serviceIds.length - 1)
        }
        if (serviceStatus.contains("#")) {
            serviceStatus = serviceStatus.substring(0, serviceStatus.length - 1)
        }
        if (serviceExpireDate.contains("#")) {
            serviceExpireDate = serviceExpireDate.substring(0, serviceExpireDate.length - 1)
        }
        JoviLog.debug(
            "CloudServiceReceiver",
            "buildReportParam serviceIds:$serviceIds,serviceStatus:$serviceStatus," +
                    "serviceExpireDate:$serviceExpireDate"
        )
        DataReporter.reportServiceStatus(from, serviceIds, serviceStatus, serviceExpireDate)
    }

    /**
     * Null or empty names and null listeners are rejected with a warning.
     */
    fun addDataChangeListener(listenerName: String?, listener: DataChangeListener?) {
        if (listenerName.isNullOrEmpty() || listener == null) {
            JoviLog.warn("CloudServiceReceiver", "setListener listenerName:$listenerName")
            return
        }
        // Adding again under an existing name replaces the earlier listener, which is then never
        // notified.
        listeners[listenerName] = listener
    }

    /**
     * Called once per listener registration, on the sync's IO thread while the sync lock is held.
     */
    fun interface DataChangeListener {
        fun onDataChange()
    }
}
