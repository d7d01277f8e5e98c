package com.telsalia.tripsdk.trip

import android.app.Application
import android.content.Context
import com.telsalia.secret.TripManager
import network.NetRequester

/**
 * Entry of the railway trip SDK: holds its config (corp id, sign key, debug and develop modes) and
 * the service's endpoints, and runs the trip requests through TripManager. Each request hands its
 * signed body to the caller's net function, which posts it and passes the response text back;
 * the outcome then reaches the result function as (code, data), code "200" on success.
 */
object TripSdk {

    private const val HOST = "https://openapi.ccrgt.com"
    private const val TRIP_PATH = "/crgt/trip-open/facade/trip/"

    /** The application context, null before init. */
    var context: Context? = null
        private set

    object Config {
        private var corpId: String = ""
        private var corpSecret: String = ""
        private var debugMode: Boolean = false
        private var isDevelop: Boolean = false

        fun setCorpId(corpId: String) {
            this.corpId = corpId
        }

        fun setCorpSecret(secret: String) {
            this.corpSecret = secret
        }

        fun setDebugMode(debugMode: Boolean) {
            this.debugMode = debugMode
        }

        fun setIsDevelop(isDevelop: Boolean) {
            this.isDevelop = isDevelop
        }

        /** The corp id is the app id the requests are signed for. */
        fun getAppId(): String = corpId

        /** The corp secret is the last part of every sign input. */
        fun getSignKey(): String = corpSecret

        fun isDebugMode(): Boolean = debugMode

        fun isDevelop(): Boolean = isDevelop
    }

    fun init(application: Application) {
        context = application.applicationContext
        TripManager.setDebugModel(Config.isDebugMode())
    }

    fun getMinuteUrl(): String = HOST + TRIP_PATH + "addMinuteRoundRobin"

    fun getAddTripActiveQueueUrl(): String = HOST + TRIP_PATH + "addTripActiveQueue"

    fun getRealTimeTripUrl(): String = HOST + TRIP_PATH + "getRealTimeTrip"

    fun getQueryAllTrainUrl(): String = HOST + TRIP_PATH + "getTripData"

    private fun requester(net: (String, ((String) -> Unit)?) -> Unit): NetRequester =
        NetRequester { reqInfo, callback -> net(reqInfo, callback) }

    /** Real-time polling of a station (type 1 to 3) for the user. */
    fun addMinuteRoundRobin(
        token: String, openId: String, type: Int, stationName: String?, appName: String?,
        net: (String, ((String) -> Unit)?) -> Unit, result: (String, String) -> Unit
    ) {
        TripManager.addMinuteRoundRobin(token, openId, type, stationName, appName, requester(net)) { code, data ->
            result(code, data)
        }
    }

    /** Puts the user's trips in the service's polling queue. */
    fun addTripActiveQueue(
        token: String, openId: String,
        net: (String, ((String) -> Unit)?) -> Unit, result: (String, String) -> Unit
    ) {
        TripManager.addTripActiveQueue(token, openId, requester(net)) { code, data -> result(code, data) }
    }

    /** The user's trips with their real-time state. */
    fun getRealTimeTrip(
        token: String, openId: String,
        net: (String, ((String) -> Unit)?) -> Unit, result: (String, String) -> Unit
    ) {
        TripManager.getRealTimeTrip(token, openId, requester(net)) { code, data -> result(code, data) }
    }

    /** All the user's train cards; isAddQueue also queues them for polling. */
    fun queryCard(
        token: String, openId: String, isAddQueue: Boolean,
        net: (String, ((String) -> Unit)?) -> Unit, result: (String, String) -> Unit
    ) {
        TripManager.getTripData(token, openId, isAddQueue, requester(net)) { code, data -> result(code, data) }
    }
}
