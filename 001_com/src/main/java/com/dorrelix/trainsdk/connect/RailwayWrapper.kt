/*
 * Wraps calls to a rail trip service. Token, bind-status and unbind requests are signed MD5 POSTs
 * built here and sent through OkHttpHelper. The trip queries go through TripSdk, which receives
 * two lambdas: the first POSTs the JSON that TripSdk prepared and passes the response body to
 * emitter, and the second receives a result code and data and relays them to the caller's
 * ResultListener. Every network outcome is also reported to the ASSISTANT business wrapper through
 * a DataReportBean named after the method, with an empty third field on success and the failure
 * code on failure.
 */
package com.dorrelix.trainsdk.connect

import android.app.Application
import android.content.Context
import app.business.BusinessWrapperFactory2 as BusinessWrapperFactory
import train.sdk.api.ResultListener
import train.sdk.api.StatusListener
import com.telsalia.tripsdk.trip.TripSdk
import com.vivo.railwaysdk.business.data.DataReportBean
import com.dorrelix.trainsdk.common.BusinessType
import app.railway.controller.RailwayController
import http.OkHttpHelper
import org.json.JSONObject
import preference.PreferenceStore
import app.util3.Logger
import app.util5.Md5Util

/**
 * Holds no instance state; every entry point lives on the companion object, so callers use the
 * class name directly.
 */
class RailwayWrapper {

    companion object {
        private val TAG = "RailwayWrapper"

        /**
         * Together with CORPORATION_SECRET, this signs the direct POSTs in queryToken,
         * queryBindStatus and doUserUnbind; the corpId and secret passed to init go only to
         * TripSdk.Config and do not change these constants.
         */
        private const val CORPORATION_ID = "YOUR_CORP_ID"

        private const val CORPORATION_SECRET = "YOUR_CORP_SECRET"

        /**
         * 添加实时高铁查询
         */
        fun queryRailwayDataByMin(token: String, openId: String, type: Int, stationName: String, appName: String, callBack: ResultListener?) {
            Logger.logDebug(TAG, "addMinuteRoundRobin")
            val okHttpHelper = OkHttpHelper.getInstance()
            try {
                // The first lambda POSTs the TripSdk-built JSON to TripSdk.getMinuteUrl(); the
                // second lambda decides what callBack hears. A POST failure reaches callBack only
                // through onFailed below, never through the second lambda.
                TripSdk.addMinuteRoundRobin(token, openId, type, stationName, appName, { jsonStr, emitter ->
                    Logger.logDebug(TAG, "addMinuteRoundRobin requestByPost jsonStr : $jsonStr")
                    okHttpHelper.postJson(TripSdk.getMinuteUrl(), JSONObject(jsonStr), object : ResultListener {
                        override fun onSuccess(code: Int, content: String?) {
                            Logger.logDebug(TAG, "addMinuteRoundRobin requestByPost success")
                            content?.let {
                                Logger.logDebug(TAG, "addMinuteRoundRobin content : $it")
                                // A null response body skips the emitter entirely, so callBack
                                // hears nothing from this request; the success report below is
                                // still sent.
                                emitter!!.invoke(it)
                            }
                            BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryRailwayDataByMin", "", ""))
                        }

                        // A failed POST never reaches the emitter, so callBack is told of the
                        // failure from this branch.
                        override fun onFailed(code: Int, content: String?) {
                            Logger.logDebug(TAG, "addMinuteRoundRobin requestByPost failed code is $code")
                            callBack?.onFailed(code, content)
                            BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryRailwayDataByMin", "", code.toString()))
                        }
                    })
                }, { resultCode, data ->
                    if (resultCode == "200") {
                        Logger.logDebug(TAG, "addMinuteRoundRobin emitter data success :" + data + ",callBack:" + callBack)
                        callBack?.onSuccess(OkHttpHelper.requestCount, data)
                    } else {
                        Logger.logDebug(TAG, "addMinuteRoundRobin emitter data failed :" + data + ",callBack:" + callBack)
                        callBack?.onFailed(OkHttpHelper.failedCode, data)
                    }
                })
            } catch (e: Exception) {
                // Each public method passes its own distinct number to callbackException (23, 11,
                // 13, 22, 21, 14, 12), which lets the receiver tell the source apart. Only
                // exceptions thrown while the try body runs are caught here; anything thrown later
                // inside the listener callbacks is outside it.
                BusinessWrapperFactory.get(BusinessType.ASSISTANT)?.callbackException(23, e)
                Logger.logError(TAG, "addTripActiveQueue Exception : " + e.message)
            }
        }

        /**
         * 获取token
         */
        fun queryToken(context: Context, tokenCallback: StatusListener) {
            val reqTime = System.currentTimeMillis()
            val okHttpHelper = OkHttpHelper.getInstance()
            // The sign is the MD5 of plain string concatenation: with reqTime 1700000000000 the
            // input is CORPORATION_ID, then "1700000000000", then CORPORATION_SECRET, with no
            // separators. The same reqTime must also be sent as timeStamp.
            val md5Value = Md5Util.md5(CORPORATION_ID + reqTime + CORPORATION_SECRET)
            val requestBody = JSONObject()
            var token = ""
            try {
                requestBody.put("corpId", CORPORATION_ID)
                // Here timeStamp is sent as a string, whereas queryBindStatus and doUserUnbind put
                // the Long directly.
                requestBody.put("timeStamp", reqTime.toString())
                requestBody.put("sign", md5Value)
                okHttpHelper.postJson("https://openapi.ccrgt.com/crgt/user-center/facade/channel/openPartReg", requestBody, object : ResultListener {
                    override fun onFailed(code: Int, content: String) {
                        tokenCallback.onStatusError(code, content)
                        Logger.logDebug(TAG, "getRailwayToken onFailed : $content")
                        BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryToken", "", code.toString()))
                    }

                    override fun onSuccess(code: Int, content: String) {
                        content.let {
                            Logger.logDebug(TAG, "code : $code")
                            // A body that is not a JSON object makes JSONObject throw inside this
                            // callback, so neither onStatusUpdate nor onStatusError is called for
                            // it.
                            val jsonObject = JSONObject(it)
                            val data: JSONObject? = jsonObject.optJSONObject("data")
                            // The caller gets the token only when data holds a non-null token.
                            // Otherwise tokenCallback gets an error, and the success report at 105
                            // still runs.
                            if (data != null && !data.isNull("token")) {
                                // token is the captured local declared above; it is assigned only
                                // on this path and stays "" otherwise.
                                token = data.optString("token")
                                Logger.logDebug(TAG, "token received")
                                tokenCallback.onStatusUpdate(code, token)
                                // RailwayController.removeKey(token) runs after the caller has
                                // been given the token and before the token is written to the
                                // "crgecent_data" store under "trainToken".
                                RailwayController.getInstance(context).removeKey(token)
                                PreferenceStore.get("crgecent_data").putString("trainToken", token)
                                if (!data.isNull("deadline")) {
                                    // deadline arrives in seconds and is stored in milliseconds:
                                    // 1700000000 becomes 1700000000000 in both RailwayController
                                    // and the "trainTokenDeadlineTime" preference. If deadline is
                                    // absent or JSON null, neither deadline store is written.
                                    val deadline = data.optLong("deadline")
                                    RailwayController.getInstance(context).saveTimestamp(deadline * 1000)
                                    PreferenceStore.get("crgecent_data").putLong("trainTokenDeadlineTime", deadline * 1000)
                                }
                            } else {
                                // The whole response body is passed as the error content so the
                                // caller can inspect why no token came back.
                                tokenCallback.onStatusError(code, it)
                            }
                        }
                        BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryToken", "", ""))
                    }
                })
            } catch (e: Exception) {
                BusinessWrapperFactory.get(BusinessType.ASSISTANT)?.callbackException(11, e)
                Logger.logError(TAG, "getRailwayToken Exception : " + e.message)
            }
        }

        /**
         * 添加车次轮询
         */
        fun queryTrainInfoByPoll2(token: String, openId: String, callBack: ResultListener?) {
            Logger.logDebug(TAG, "addTripActiveQueue")
            val okHttpHelper = OkHttpHelper.getInstance()
            try {
                TripSdk.addTripActiveQueue(token, openId, { jsonStr, emitter ->
                    Logger.logDebug(TAG, "addTripActiveQueue requestByPost jsonStr : $jsonStr")
                    okHttpHelper.postJson(TripSdk.getAddTripActiveQueueUrl(), JSONObject(jsonStr), object : ResultListener {
                        override fun onSuccess(code: Int, content: String?) {
                            Logger.logDebug(TAG, "addTripActiveQueue requestByPost success")
                            content?.let {
                                Logger.logDebug(TAG, "addTripActiveQueue content : $it")
                                emitter!!.invoke(it)
                            }
                            BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryTrainInfoByPoll2", "", ""))
                        }

                        override fun onFailed(code: Int, content: String?) {
                            Logger.logDebug(TAG, "addTripActiveQueue requestByPost failed code is $code")
                            callBack?.onFailed(code, content)
                            BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryTrainInfoByPoll2", "", code.toString()))
                        }
                    })
                }, { resultCode, data ->
                    if (resultCode == "200") {
                        Logger.logDebug(TAG, "addTripActiveQueue emitter data success :" + data + ",callBack:" + callBack)
                        callBack?.onSuccess(OkHttpHelper.requestCount, data)
                    } else {
                        Logger.logDebug(TAG, "addTripActiveQueue emitter data failed :" + data + ",callBack:" + callBack)
                        callBack?.onFailed(OkHttpHelper.failedCode, data)
                    }
                })
            } catch (e: Exception) {
                BusinessWrapperFactory.get(BusinessType.ASSISTANT)?.callbackException(13, e)
                Logger.logError(TAG, "addTripActiveQueue Exception : " + e.message)
            }
        }

        /**
         * 查询用户是否已经绑定方案
         */
        fun queryBindStatus(token: String?, id: String, callback: ResultListener) {
            val reqTime = System.currentTimeMillis()
            // The non-null assertion sits before the try, so a null token throws a
            // NullPointerException straight to the caller instead of going to callbackException.
            token!!
            try {
                val jsonParam = JSONObject()
                jsonParam.put("openId", id)
                // The sign input is CORPORATION_ID + token + reqTime + the params JSON text +
                // CORPORATION_SECRET. For openId "abc", the params part is {"openId":"abc"}, so
                // the params sent in the body must match jsonParam exactly as signed.
                val sign = Md5Util.md5(CORPORATION_ID + token + reqTime + jsonParam + CORPORATION_SECRET)
                val requestBody = JSONObject()
                requestBody.put("corpId", CORPORATION_ID)
                // reqTime is put as a Long here, so the JSON carries a number, while the sign
                // above uses its decimal text.
                requestBody.put("timeStamp", reqTime)
                requestBody.put("sign", sign)
                requestBody.put("token", token)
                requestBody.put("params", jsonParam)
                val okHttpHelper = OkHttpHelper.getInstance()
                okHttpHelper.postJson("https://openapi.ccrgt.com/crgt/trip-open/facade/user/getAccountBindStatus", requestBody, object : ResultListener {
                    override fun onFailed(code: Int, content: String) {
                        callback.onFailed(code, content)
                        Logger.logDebug(TAG, "queryBindingStatus onFailed : $content")
                        BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryBindStatus", "", code.toString()))
                    }

                    override fun onSuccess(code: Int, content: String) {
                        Logger.logDebug(TAG, "code : $code" + "content : $content")
                        // The raw response body is forwarded unparsed; deciding the bind state
                        // from it is left to callback.
                        callback.onSuccess(code, content)
                        BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryBindStatus", "", ""))
                    }
                })
            } catch (e: Exception) {
                BusinessWrapperFactory.get(BusinessType.ASSISTANT)?.callbackException(22, e)
                Logger.logError(TAG, "queryBindingStatus Exception : " + e.message)
            }
        }

        /**
         * 用户解绑
         */
        fun doUserUnbind(token: String?, id: String, iRailwayNetCallBack: ResultListener) {
            // Builds the same signed envelope as queryBindStatus, but without a null check on
            // token.
            val reqTime = System.currentTimeMillis()
            try {
                val jsonParam = JSONObject()
                jsonParam.put("openId", id)
                // A null token becomes the four characters "null" in the signed string.
                val sign = Md5Util.md5(CORPORATION_ID + token + reqTime + jsonParam + CORPORATION_SECRET)
                val requestBody = JSONObject()
                requestBody.put("corpId", CORPORATION_ID)
                requestBody.put("timeStamp", reqTime)
                requestBody.put("sign", sign)
                // Putting a null value into an org.json JSONObject removes the key, so a null
                // token leaves "token" out of the body.
                requestBody.put("token", token)
                requestBody.put("params", jsonParam)
                val okHttpHelper = OkHttpHelper.getInstance()
                okHttpHelper.postJson("https://openapi.ccrgt.com/crgt/trip-open/facade/user/unbind", requestBody, object : ResultListener {
                    override fun onFailed(code: Int, content: String) {
                        Logger.logDebug(TAG, "doUserUnbind onFailed : $content")
                        iRailwayNetCallBack.onFailed(code, content)
                        BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("doUserUnbind", "", code.toString()))
                    }

                    override fun onSuccess(code: Int, content: String) {
                        Logger.logDebug(TAG, "doUserUnbind code : $code" + "content : $content")
                        iRailwayNetCallBack.onSuccess(code, content)
                        BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("doUserUnbind", "", ""))
                    }
                })
            } catch (e: Exception) {
                BusinessWrapperFactory.get(BusinessType.ASSISTANT)?.callbackException(21, e)
                Logger.logError(TAG, "doUserUnbind Exception : " + e.message)
            }
        }

        /**
         * 实时查询
         */
        fun queryRailwayDataByRealTime(token: String, openId: String, callBack: ResultListener?) {
            Logger.logDebug(TAG, "getRealTimeTrip")
            val okHttpHelper = OkHttpHelper.getInstance()
            try {
                // Follows the same two-lambda flow as queryRailwayDataByMin, using
                // TripSdk.getRealTimeTrip and getRealTimeTripUrl. Failures are reported with
                // callbackException code 14.
                TripSdk.getRealTimeTrip(token, openId, { jsonStr, emitter ->
                    Logger.logDebug(TAG, "getRealTimeTrip requestByPost jsonStr : $jsonStr")
                    okHttpHelper.postJson(TripSdk.getRealTimeTripUrl(), JSONObject(jsonStr), object : ResultListener {
                        override fun onSuccess(code: Int, content: String?) {
                            Logger.logDebug(TAG, "getRealTimeTrip requestByPost success")
                            content?.let {
                                Logger.logDebug(TAG, "getRealTimeTrip content : $it")
                                emitter!!.invoke(it)
                            }
                            BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryRailwayDataByRealTime", "", ""))
                        }

                        override fun onFailed(code: Int, content: String?) {
                            Logger.logDebug(TAG, "getRealTimeTrip requestByPost failed code is $code")
                            callBack?.onFailed(code, content)
                            BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryRailwayDataByRealTime", "", code.toString()))
                        }
                    })
                }, { resultCode, data ->
                    if (resultCode == "200") {
                        Logger.logDebug(TAG, "getRealTimeTrip emitter data success :" + data + ",callBack:" + callBack)
                        callBack?.onSuccess(OkHttpHelper.requestCount, data)
                    } else {
                        Logger.logDebug(TAG, "getRealTimeTrip emitter data failed :" + data + ",callBack:" + callBack)
                        callBack?.onFailed(OkHttpHelper.failedCode, data)
                    }
                })
            } catch (e: Exception) {
                BusinessWrapperFactory.get(BusinessType.ASSISTANT)?.callbackException(14, e)
                Logger.logError(TAG, "addTripActiveQueue Exception : " + e.message)
            }
        }

        /**
         * Configures TripSdk.Config and then initialises TripSdk. The TripSdk-based methods in
         * this class rely on that SDK state, while the directly signed requests use the class
         * constants instead.
         */
        fun init(application: Application, corpId: String, secret: String, debugModel: Boolean, developMode: Boolean) {
            Logger.logDebug(TAG, "RailwayWrapper init Railway")
            val sdkConfig = TripSdk.Config
            // All four Config setters run before TripSdk.init(application), so the values are
            // already set when init reads the configuration.
            sdkConfig.setCorpId(corpId)
            sdkConfig.setCorpSecret(secret)
            sdkConfig.setDebugMode(debugModel)
            sdkConfig.setIsDevelop(developMode)
            TripSdk.init(application)
        }

        fun queryAllTrainInfo(token: String?, openId: String?, isAddQueue: Boolean, callBack: ResultListener?) {
            Logger.logDebug(TAG, "queryCard")
            val okHttpHelper = OkHttpHelper.getInstance()
            try {
                // Unlike queryBindStatus, these non-null assertions are inside the try, so a null
                // token or openId is caught and reported with code 12 rather than thrown to the
                // caller. isAddQueue is passed through to TripSdk.queryCard unchanged.
                TripSdk.queryCard(token!!, openId!!, isAddQueue, { jsonStr, emitter ->
                    Logger.logDebug(TAG, "requestByPost jsonStr : $jsonStr")
                    // The response body is handed to emitter, and the result arrives in the second
                    // lambda. A POST failure goes to callBack directly, as in the other
                    // TripSdk-based queries.
                    okHttpHelper.postJson(TripSdk.getQueryAllTrainUrl(), JSONObject(jsonStr), object : ResultListener {
                        override fun onSuccess(code: Int, content: String?) {
                            Logger.logDebug(TAG, "requestByPost success")
                            content?.let {
                                Logger.logDebug(TAG, "content : $it")
                                emitter!!.invoke(it)
                            }
                            BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryAllTrainInfo", "", ""))
                        }

                        override fun onFailed(code: Int, content: String?) {
                            Logger.logDebug(TAG, "requestByPost failed code is $code")
                            callBack?.onFailed(code, content)
                            BusinessWrapperFactory.get(BusinessType.ASSISTANT).onDataReported(DataReportBean("queryAllTrainInfo", "", code.toString()))
                        }
                    })
                }, { resultCode, data ->
                    if (resultCode == "200") {
                        Logger.logDebug(TAG, "emitter data success :" + data + ",callBack:" + callBack)
                        callBack?.onSuccess(OkHttpHelper.requestCount, data)
                    } else {
                        Logger.logDebug(TAG, "emitter data failed :" + data + ",callBack:" + callBack)
                        callBack?.onFailed(OkHttpHelper.failedCode, data)
                    }
                })
            } catch (e: Exception) {
                BusinessWrapperFactory.get(BusinessType.ASSISTANT)?.callbackException(12, e)
                Logger.logError(TAG, "queryCard Exception : " + e.message)
            }
        }
    }
}
