/*
 * Keeps two JSON arrays of watch cards, one for schedule and one for express, up to date and tells
 * a live-data producer when either one changes. Scene card updates of type 2, changes to
 * suggestion switches ending in "_cp_watch" and initialize() all post MSG_ALL to one shared
 * handler thread. There, WatchHandler runs createWatchJsonArray. That method reads the master
 * switch and the per-suggestion switches from the provider, asks the generators for data, and
 * notifies only when the JSON text differs from the array it holds. The health app's metadata
 * version is passed to the generators and decides whether express data is built at all.
 * refreshHealthAppState re-reads that version and, on a change, forces a rebuild through
 * MSG_RESET.
 */
package com.vivo.assistant.vipc.watch

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.vivo.VivoAssistantApplication
import com.vivo.assistant.R
import com.vivo.assistant.baseapp.sdk.IHandlerThread
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.switchstate.SuggestionSwitchInfo
import com.vivo.ui.SceneCardBean
import com.vivo.vipc.producer.api.ProducerManager

import org.json.JSONArray
import org.json.JSONObject

import app.log3.JoviLog
import app.resource.ResourceUtils
import app.util4.DeviceInfo2
import app.service2.SdkServiceRegistry
import app.watch.data.WatchDataGenerator
import app.watch.data.ScheduleWatchDataGenerator
import app.watch.data.ExpressWatchDataGenerator
import telvavia.CardManagerImpl
import cardlistener.CardDataListener
import scenecard.SceneCardListener

import vivo.app.ffpm.FFPMBuilder

class WatchDataManager private constructor() {

    private val context = VivoAssistantApplication.getAppFrameApplication().applicationContext
    private val scheduleGenerator: WatchDataGenerator = ScheduleWatchDataGenerator()
    private val expressGenerator: WatchDataGenerator = ExpressWatchDataGenerator()
    /**
     * Written only on the handler thread by WatchHandler; the last schedule array that was
     * notified, kept so an unchanged rebuild sends nothing.
     */
    var watchJsonArray = JSONArray()
        private set
    /**
     * Stays at its previous contents whenever the health app reports an express version below 1,
     * because that build returns early.
     */
    var expressJsonArray = JSONArray()
        private set
    /**
     * Health app metadata version: 0 when the app, its metadata or the key is absent.
     */
    private var scheduleVersion = 0
    /**
     * Created lazily by obtainHandler and then reused, so every message and observer callback runs
     * on one "info_process" thread.
     */
    private var handler: WatchHandler? = null

    private object InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        val instance = WatchDataManager()
    }

    companion object {
        private const val TAG = "WatchDataManager"
        private const val MSG_ALL = 1
        private const val MSG_RESET = 2
        private const val AUTHORITY = "com.vivo.assistant.switchstateprovider"
        private const val HEALTH_WATCH_SUPPORT_KEY = "vivo_watch_schedule_support_version"
        private const val HEALTH_WATCH_EXPRESS_SUPPORT_KEY = "com.vivo.assistant.device.schedule"
        private const val WATCH_PROVIDE_KEY = "biz_watch"

        /**
         * Keys are the type names the generators ask about; values are suggestion switch keys, and
         * "<value>_cp_watch" is the observed per-watch key.
         */
        val switchMap = mapOf(
            "HOTEL" to "hotel_select", "FLIGHT" to "flight_select",
            "TRAIN" to "train_select", "SCHEDULE" to "schedule_select",
            "FILM" to "film_select", "EXPRESS_MAIN" to "express_select"
        )

        fun getInstance() = InstanceHolder.instance
    }

    private var sceneCardListener: CardDataListener = object : SceneCardListener() {
        override fun onDataChannged(newCard: SceneCardBean) {
            val sceneType = newCard.sceneType
            // Only scene type 2 triggers a rebuild; the removeMessages/delay pair debounces, so
            // two updates 200 ms apart give one rebuild 500 ms after the second.
            if (sceneType == 2) {
                JoviLog.debug(TAG, "updateScheduleJson")
                obtainHandler().removeMessages(MSG_ALL)
                obtainHandler().sendEmptyMessageDelayed(MSG_ALL, 500)
            }
        }
    }

    init {
        val uri =
            Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/suggestion/")
        // Descendant URIs are observed too, and onChange runs on the handler thread because the
        // observer is bound to obtainHandler().
        context.contentResolver.registerContentObserver(uri, true,
            object : ContentObserver(obtainHandler()) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    JoviLog.debug(TAG, "WatchDataManager,suggestion onChange$uri")
                    val suggestion = uri?.getQueryParameter("key")
                    // A key of "schedule_select_cp_watch" matches, but plain "schedule_select" or
                    // a missing key does not, so only per-watch switches cause a rebuild.
                    val isCareSwitch = switchMap.values.any {
                        TextUtils.equals("${it}_cp_watch", suggestion)
                    }
                    if (isCareSwitch) {
                        obtainHandler().removeMessages(MSG_ALL)
                        obtainHandler().sendEmptyMessageDelayed(MSG_ALL, 500)
                    }
                }
            })
        // The package lookup runs on a CPU task instead of the constructing thread.
        SdkServiceRegistry.getService(IThread::class.java).postCpuTask(Runnable {
            initScheduleVersion()
        })
    }

    fun checkAndResetWatchData() {
        JoviLog.debug(TAG, "checkAndResetWatchData")
        // Posted so the version comparison and the MSG_RESET it may send run in order with the
        // other messages on the handler thread.
        obtainHandler().post {
            resetWatchData()
        }
    }

    private fun resetWatchData() {
        val version = getHealthScheduleVersion(context, HEALTH_WATCH_SUPPORT_KEY)
        // An unchanged version does nothing; a change drops any pending MSG_ALL, because MSG_RESET
        // rebuilds anyway.
        if (version != scheduleVersion) {
            scheduleVersion = version
            obtainHandler().removeMessages(MSG_ALL)
            obtainHandler().sendEmptyMessage(MSG_RESET)
            JoviLog.debug(TAG, "MSG_RESET:$scheduleVersion")
        }
    }

    private fun initScheduleVersion() {
        scheduleVersion = getHealthScheduleVersion(context, HEALTH_WATCH_SUPPORT_KEY)
        JoviLog.debug(TAG, "WatchDataManager,init:$scheduleVersion")
    }

    private fun createWatchJsonArray() {
        JoviLog.debug(TAG, "createWatchJsonArray，version：$scheduleVersion")
        // Provider call returning the master switch as JSON text with a "value" field; a null
        // result keeps the default of true.
        val authValue: String? = context.contentResolver?.call(AUTHORITY, "queryAuth", null, null)
            ?.getString("switchState")
        //总开关默认true
        var aiSwitchOpen = true
        if (authValue != null) {
            aiSwitchOpen = JSONObject(authValue).optBoolean("value")
            JoviLog.debugIfEnabled("WatchDataManager,createWatchJsonArray,allSwitch：$aiSwitchOpen")
        }

        val suggestionSwitchInfo = getSuggestionSwitchList()
        // For example, "SCHEDULE" maps to "schedule_select". If no entry has that key the result
        // is true. If the entry's value is "1" but its cp_watch point value is "0", the result is
        // false. If there is no cp_watch point, the null point value does not equal "0", so the
        // result is true.
        fun switchFunc(switch: String): Boolean {
            if (!aiSwitchOpen) {
                return false
            }
            val switchValue = switchMap[switch]
            val suggestionInfo = suggestionSwitchInfo.find { it.key.equals(switchValue) }
            JoviLog.debug(TAG, "WatchDataManager,switchFunc,suggestionInfo：$suggestionInfo")
            if (suggestionInfo == null) {
                return true
            }
            val pointInfo = suggestionInfo.pointSwitchList.find { it.pointKey.contains("cp_watch") }
            val pointValue = pointInfo?.pointValue
            return !TextUtils.equals(suggestionInfo.value, "0") && !TextUtils.equals(
                pointValue,
                "0"
            )
        }

        // The generators receive the current health version plus switchFunc, which decides per
        // type name whether that data is allowed.
        val array = scheduleGenerator.generate(scheduleVersion) {
            switchFunc(it)
        }
        // The comparison is of string form, so a notification fires only when the generated JSON
        // text actually differs.
        if (!TextUtils.equals(array.toString(), watchJsonArray.toString())) {
            JoviLog.debug(TAG, "notifyLiveDataChanged:$array")
            // With the master switch off, the stored array is emptied whatever the generator
            // produced.
            watchJsonArray = if (aiSwitchOpen) array else JSONArray()
            // notifyLiveDataChanged returning false is recorded as a failure report;
            // watchJsonArray has already been updated and is not rolled back.
            if (!ProducerManager.getInstance(context)
                    .notifyLiveDataChanged(
                        WATCH_PROVIDE_KEY,
                        111001
                    )
            ) {
                FFPMBuilder(
                    10004,
                    DeviceInfo2.appVersion,
                    4,
                    1
                ).setSubType("10004_45")
                    .setReason("10004_45_1")
                    .setExData(
                        1,
                        ResourceUtils.getString(R.string.producer_notify_data_changed_failed_all)
                    )
                    .buildAndRecord()
            }
        }
        JoviLog.debug(
            TAG,
            "the health does not support watch express healthScheduleVersion:" +
                    getHealthScheduleVersion(context, HEALTH_WATCH_EXPRESS_SUPPORT_KEY)
        )
        // Express data needs the health app's express metadata key to be at least 1; when the app
        // is missing, the key reads as 0 and the build stops here.
        if (getHealthScheduleVersion(context, HEALTH_WATCH_EXPRESS_SUPPORT_KEY) < 1) {
            JoviLog.debug(TAG, "the health does not support watch express ")
            return
        }
        val expressArray = expressGenerator.generate(scheduleVersion) {
            switchFunc(it)
        }
        // This is the same change check as for schedule data, but expressJsonArray is not emptied
        // when the master switch is off.
        if (!TextUtils.equals(expressArray.toString(), expressJsonArray.toString())) {
            JoviLog.debug(TAG, "notifyLiveDataChanged express data:$expressArray")
            expressJsonArray = expressArray
            if (!ProducerManager.getInstance(context)
                    .notifyLiveDataChanged(
                        WATCH_PROVIDE_KEY,
                        111004
                    )
            ) {
                FFPMBuilder(
                    10004,
                    DeviceInfo2.appVersion,
                    4,
                    1
                ).setSubType("10004_45")
                    .setReason("10004_45_1")
                    .setExData(
                        1,
                        ResourceUtils.getString(R.string.producer_notify_data_changed_failed_express)
                    )
                    .buildAndRecord()
            }
        }
    }

    private class SuggestionListType :
        TypeToken<ArrayList<SuggestionSwitchInfo>>()

    /**
     * Not synchronized: the first caller creates the handler thread and caches the WatchHandler in
     * the field.
     */
    private fun obtainHandler(): Handler {
        return handler
            ?: SdkServiceRegistry.getService(IHandlerThread::class.java)
                .generateBusinessHandlerThread(
                    "info_process",
                    "info_process"
                )
                .let {
                    WatchHandler(it.looper).also { created -> handler = created }
                }
    }

    private fun getHealthScheduleVersion(context: Context, key: String?): Int {
        val metaData = try {
            context.packageManager.getApplicationInfo("com.vivo.health", PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            JoviLog.warn(TAG, "getHealthScheduleVersion:" + e.message)
            null
        }
        // This is 0 if the package is missing, it has no metadata bundle, or the key is absent.
        return metaData?.getInt(key, 0) ?: 0
    }

    private fun getSuggestionSwitchList(): List<SuggestionSwitchInfo> {
        val suggestionAll = context.contentResolver
            ?.call(AUTHORITY, "querySuggestionAll", null, null)
        val result: ArrayList<SuggestionSwitchInfo> = ArrayList()
        val switchStateJson = suggestionAll?.getString("switchState", "")
        // This covers a null provider, a null bundle, or empty text, all of which yield an empty
        // list, so switchFunc then treats every type as on.
        if (TextUtils.isEmpty(switchStateJson)) {
            return result
        }
        val typeToken = SuggestionListType().type

        val pair: List<SuggestionSwitchInfo>? =
            GsonTool.fromJsonType(switchStateJson, typeToken)
        // If Gson parsing yields null, the empty list is returned instead.
        return pair ?: result
    }

    fun registerListener() {
        JoviLog.debug(TAG, "registerListener")
        // Only registers the listener with the card manager for type 1; no rebuild is triggered
        // here.
        CardManagerImpl.getInstance().addListener(1, sceneCardListener)
    }

    /** Follows the scene cards and builds the watch data; a producer calls it when it is created. */
    fun initialize() {
        // The first MSG_ALL is sent without delay, replacing any debounced one already pending.
        registerListener()
        obtainHandler().removeMessages(MSG_ALL)
        obtainHandler().sendEmptyMessage(MSG_ALL)
    }

    /** The health app was installed, replaced or removed: its schedule support is read again. */
    fun refreshHealthAppState() {
        // This only leads to a rebuild if the health app's schedule version actually changed.
        checkAndResetWatchData()
    }

    /**
     * The looper must be non-null; the !! throws otherwise.
     */
    private inner class WatchHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_ALL -> {
                    createWatchJsonArray()
                }
                MSG_RESET -> {
                    // Emptying the array first makes the comparison in createWatchJsonArray differ
                    // for any non-empty result, so the producer is notified after a version change
                    // even if the data is identical.
                    watchJsonArray = JSONArray()
                    createWatchJsonArray()
                }
            }
        }
    }
}
