/*
 * Registers the assistant with a cloud intention service so that earphone recommendation results
 * come back as a broadcast to this package, then turns each result into speech on a connected
 * Bluetooth headset. init creates the background Handler, installs a package listener that
 * re-checks registration, and registers when the platform supports the broadcast.
 * onReceiverService parses each result on that Handler, drops repeats by comparing against the
 * item kept in mTempData, checks permission and canPlay, and then asks BluetoothStateManager for
 * connected devices. It speaks the wrapper's text only when the earbud status bits allow it.
 * regState follows register and unregister callbacks, and a failed register schedules retries
 * through registerTask and mRegisterRetryCount.
 */
package com.vivo.assistant.recservice.headset

import android.Manifest
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.telecom.TelecomManager
import android.text.TextUtils
import androidx.annotation.RequiresPermission
import app.agreement.DataReporter
import app.daltetra.BroadcastIntentHolder
import app.auth.UiAuthUtils
import app.calendar2.ComponentUtils
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.IHandlerThread
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.PackageRecord
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper
import com.vivo.assistant.datachannel.donate.IBusinessCallback
import com.vivo.assistant.datachannel.donate.RecIdMappingUtils
import com.vivo.assistant.datachannel.speak.SpeakHelper
import com.vivo.assistant.recservice.headset.factory.HeadSetServiceFactory
import com.vivo.assistant.recservice.headset.inter.IBlueToothListener
import com.vivo.assistant.recservice.headset.inter.IHeadSetWrapper
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker
import zenleria.FfpmReporter
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object HeadSetServer {
    private const val TAG = "HeadSetServer"

    /**
     * register writes this same action text out literally in its Intent, so a change here has to
     * be made there as well.
     */
    const val EARPHONES_PENDING_INTENT_ACTION = "com.vivo.assistant.earphone.rec.action"

    /**
     * registerTask compares with <=, so the count after a failure goes 1, 2, 3 and calls register,
     * then 4 and stops: one first attempt plus three retries.
     */
    private const val RGGISTER_MAX_COUNT = 3

    /**
     * Registration states: NONE at start and after unregister succeeds, SUCCESS after register
     * succeeds, FAILURE after register fails.
     */
    const val REG_STATE_NONE = 0
    const val REG_STATE_SUCCESS = 1
    const val REG_STATE_FAILURE = -1

    /**
     * Holds the last item read by onReceiverService, whose uniqueId and changedTime are compared
     * to spot repeats; it starts empty and is cleared again when canPlay refuses.
     */
    private var mTempData = JSONObject()
    /**
     * Raised on each register failure and read only by registerTask.
     */
    private var mRegisterRetryCount = 0
    /**
     * Null until init runs; every ?.post on it is skipped in that state, including retries and all
     * handling of received results.
     */
    private var mHandler: Handler? = null

    /**
     * Read by registerChange and unregister to decide whether a cloud request is needed.
     */
    private var regState = REG_STATE_NONE

    /**
     * Resolved when the object is first used, so SdkServiceRegistry has to provide ISdkContext
     * before any member here is touched.
     */
    private val mContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
    /**
     * Posted 5 s after each failed register; once the retry limit is passed it only logs.
     */
    private val registerTask = Runnable {
        if(mRegisterRetryCount <= RGGISTER_MAX_COUNT) {
            register()
        } else {
            JoviLog.info(TAG,"registerTask max!!!")
        }
    }

    /**
     * Settings.Global key read in onReceiverService, whose bits are tested with the masks below.
     */
    const val KEY_REMOTE_EARBUD_STATUS_ORIGIN = "key_remote_earbud_status_origin"
    // 耳机盒仓位数据。
    // 1:左耳机在仓，2:右耳机在仓，4:左耳机佩戴，8:右耳机佩戴
    const val LEFT_IN_CASE_MASK = 1
    const val RIGHT_IN_CASE_MASK = 2
    /**
     * When the setting is missing, the default is LEFT_WEARING_MASK or RIGHT_WEARING_MASK = 12,
     * which passes isWear and also isOutCase, because neither in-case bit is set.
     */
    const val LEFT_WEARING_MASK = 4
    const val RIGHT_WEARING_MASK = 8


    /**
     * Returns null both when the factory returns null and when it throws; the exception is only
     * logged.
     */
    private fun getWdBusinessWrapper(context: Context, businessId: String): IHeadSetWrapper? {
        var wrapper: IHeadSetWrapper? = null
        try {
            wrapper = HeadSetServiceFactory.getTempService(context, businessId)
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(TAG, "error is:", e)
        }
        return wrapper
    }

    /**
     * True if at least one earbud lacks its in-case bit: state 3 gives false, state 1 gives true
     * (right out), state 0 gives true.
     */
    internal fun isOutCase(state: Int): Boolean {
        return (state and LEFT_IN_CASE_MASK) == 0 || (state and RIGHT_IN_CASE_MASK) == 0
    }

    /**
     * True if either wearing bit is set: state 5 or 8 gives true, state 3 gives false.
     */
    internal fun isWear(state: Int): Boolean {
        return (state and LEFT_WEARING_MASK) != 0 || (state and RIGHT_WEARING_MASK) != 0
    }

    /**
     * Forwards to DataReporter with two fixed leading codes; the callback in onReceiverService
     * uses it for every result code other than 200.
     */
    internal fun reportFail(failCode: Int, failReason: String?, failApi: String, requestId: String?, reportId: String, src: String, duration: Long, position: Int) {
        DataReporter.reportWidgetFailure(
            mContext,
            11,
            4,
            failCode,
            failReason,
            failApi,
            requestId,
            reportId,
            src,
            duration,
            position
        )
    }

    /**
     * Blocks speech when the screen is on and unlocked, or when a call is active. With the screen
     * off, or on but locked, and no call, it returns true, provided the headset broadcast is
     * supported.
     */
    fun canPlay(): Boolean {
        val isScreenOn = isScreenOn()
        val isLockScreen = isLockScreen()
        val isCalling = isCalling()
        val canPlay = !((isScreenOn && !isLockScreen) || isCalling)
        JoviLog.debug(TAG, "isScreenOn $isScreenOn isLockScreen $isLockScreen isCalling $isCalling canPlay $canPlay")

        return canPlay && VersionSupportUtils.isSupportHeadsetBroadcast(mContext)
    }

    /**
     * The Handler is created first because register failures and received results post to it. The
     * package listener is installed before the support check, so unsupported devices can still
     * register or unregister later through registerChange.
     */
    fun init() {
        JoviLog.debug(TAG, "init")
        mHandler = SdkServiceRegistry.getService(IHandlerThread::class.java)
            .generateBusinessHandlerThread(TAG, TAG)
            .run {
                Handler(looper)
            }

        PackageRecord.addPackageListener(TAG, object :PackageRecord.PackageListener{
            override fun onPackageBroadcastReceived(action: String?, packageName: String?) {
                // Only add, remove and replace actions go on; any other action is logged and
                // ignored.
                if(!TextUtils.equals(action,Intent.ACTION_PACKAGE_ADDED)
                    && !TextUtils.equals(action,Intent.ACTION_PACKAGE_REMOVED)
                    && !TextUtils.equals(action,Intent.ACTION_PACKAGE_REPLACED)) {
                    JoviLog.debug(TAG,"$TAG onPackageBroadcastReceived action:$action packageName:$packageName")
                    return
                }

                // Any change to one of these three packages re-evaluates support and registration.
                if(TextUtils.equals(packageName,"com.vivo.ai.copilot")
                    || TextUtils.equals(packageName,"com.vivo.aiengine")
                    || TextUtils.equals(packageName,"com.android.vivo.tws.vivotws")) {
                    registerChange("onPackageBroadcastReceived")
                }
            }
        })

        // Without broadcast support no first register is attempted; regState stays NONE.
        if(!VersionSupportUtils.isBlueVBroadcastSupported(mContext)) return
        // run here only sequences the log call before register.
        JoviLog.debug(TAG, "register").run { register() }
    }

    /**
     * Reads TelecomManager.isInCall, which needs READ_PHONE_STATE; when canPlay calls it inside
     * onReceiverService, a thrown exception lands in the catch that reports -404.
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    fun isCalling(): Boolean =
        (mContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
            .isInCall

    /**
     * True while the keyguard restricts input, which canPlay treats as a locked screen that may be
     * spoken over.
     */
    fun isLockScreen(): Boolean =
        (mContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
            .inKeyguardRestrictedInputMode()

    /**
     * PowerManager.isInteractive is used as screen on.
     */
    fun isScreenOn(): Boolean =
        (mContext.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .isInteractive

    /**
     * Work is delayed by 10000 ms when debug is enabled and by 0 otherwise; the log line reads the
     * same extras that are parsed later.
     */
    fun onReceiverService(intent: Intent) {
        val delayTime = if(ComponentUtils.debugEnabled) 10000L else 0L
        JoviLog.debug(TAG,"onReceive businessId:" + intent.getStringExtra("businessId") + ", requestId:" +
                intent.getStringExtra("responseId") + ", requestPkg:" +
                intent.getStringExtra("requestPkg") + ", requestTime:" +
                intent.getLongExtra("requestTime",0) + ", responseTime:" +
                intent.getLongExtra("responseTime",0) + ", data:" +
                intent.getStringExtra("data") + ", extra:" +
                intent.getBundleExtra("extra") + "delayTime: " + delayTime)
        // All parsing and checks run on mHandler; if init has not run, the result is dropped
        // without any log.
        mHandler?.postDelayed({
            try {
                val responseId = intent.getStringExtra("responseId")
                val businessId = intent.getStringExtra("businessId")
                val datastr = intent.getStringExtra("data")
                intent.getBundleExtra("extra")
                // A null or malformed data string, or a missing or empty itemInfoList, throws here
                // or at getJSONObject(0). The outer catch only logs this, and no failure is
                // reported.
                val data = JSONObject(datastr)
                val serviceData = data.optJSONArray("itemInfoList")
                val item = serviceData.getJSONObject(0)
                JoviLog.debug(TAG,"onReceive serviceData=$serviceData")
                val uniqueId = item.optString("uniqueId")
                val changedTime = item.optLong("changedTime")
                val cardId = CombWdChecker.getCardId(uniqueId)
                val tempCardId = CombWdChecker.getAieServiceId(uniqueId)
                // The previous item is read before mTempData is overwritten on the next lines;
                // reversing that order would make every item look like a repeat.
                val lastUniqueId =  mTempData.optString("uniqueId")
                val lastChangedTime = mTempData.optLong("changedTime")
                mTempData = item
                // Results equal to 200 are ignored; every other code goes to reportFail with the
                // API name getBusinessTempData.
                val callback = object : IBusinessCallback {
                    override fun businessCallback(code: Int, msg: String?, businessKey: String?) {
                        if (code != 200) {
                            reportFail(code, msg, "getBusinessTempData", responseId, uniqueId, "", 0, 0)
                        }
                    }
                }
                // Example: uniqueId a with changedTime 100 arriving twice is dropped the second
                // time, while changedTime 101 passes. Missing fields read as empty text and 0.
                if(TextUtils.equals(uniqueId,lastUniqueId) && lastChangedTime == changedTime) {
                    JoviLog.error(TAG, "same uniqueId $uniqueId with same changeTime $changedTime")
                    callback.businessCallback(-404, "same changeTime", uniqueId)
                    return@postDelayed
                }
                // Items without a service id are dropped silently, with no failure report.
                if(TextUtils.isEmpty(tempCardId)) return@postDelayed
                val context = SdkServiceRegistry.getService(ISdkContext::class.java)
                    .appContext
                val lvId = RecIdMappingUtils.getBusinessType(CombWdChecker.getAieServiceId(uniqueId), null)
                // The wrapper is chosen by the business type mapped from the service id, not by
                // the intent's businessId.
                val wdBusinessWrapper = getWdBusinessWrapper(context, lvId)
                if (wdBusinessWrapper == null) {
                    callback.businessCallback(-404, "wrapper == null", uniqueId)
                    JoviLog.warn(TAG,"getBusinessTempData businessId:" + businessId + ",wrapper is null!")
                    return@postDelayed
                }
                JoviLog.debug(TAG, "getBusinessTempData businessId:" + businessId + ",cardId:" + cardId + ", service:"+ item)

                try {
                    // A missing AI card permission returns without calling the failure callback.
                    if(!UiAuthUtils.isAiCardEnabled(mContext)){
                        JoviLog.debug(TAG,"initScheduleData failed, no permission")
                        return@postDelayed
                    }

                    // Clearing mTempData means the same item is not treated as a repeat if it is
                    // sent again once playback is allowed.
                    if (!canPlay()) {
                        JoviLog.warn(TAG,"getBusinessTempData businessId:" + businessId + ",shouldIntercept!")
                        mTempData = JSONObject()
                        return@postDelayed
                    }
                    // Device lookup is asynchronous; its result is posted back to mHandler, so the
                    // later checks run on the same thread as the rest.
                    BluetoothStateManager.checkConnectedBlueHeadset(
                        mContext,
                        object : IBlueToothListener {
                            override fun onGetDevice(list: List<BluetoothDevice>) {
                                mHandler?.post {
                                    if (list.isNotEmpty()) {
                                        // Devices that support monitoring must have an earbud
                                        // worn; other devices only need one earbud out of its
                                        // case.
                                        val isSupportMonitor = BluetoothStateManager.isSupportMonitor(mContext, list)
                                        // 为了防止标准蓝牙耳机连上了,但未佩戴或未在仓，不播报
                                        val state = Settings.Global.getInt(
                                            mContext.contentResolver,
                                            KEY_REMOTE_EARBUD_STATUS_ORIGIN,
                                            LEFT_WEARING_MASK or RIGHT_WEARING_MASK)
                                        JoviLog.debug(TAG, Integer.toBinaryString(state))
                                        // Example: state 6 (right in case, left worn) passes both
                                        // rules; state 3 passes neither and is logged.
                                        if(if(isSupportMonitor) { isWear(state) } else { isOutCase(state) }) {
                                            // The bundle tells the speech helper the source
                                            // package, the mapped business type and the item's
                                            // earStatus, or empty text if none.
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "fromPackage",
                                                "com.vivo.assistant"
                                            )
                                            bundle.putString(
                                                "type",
                                                RecIdMappingUtils.getBusinessType(CombWdChecker.getAieServiceId(uniqueId), null)
                                            )
                                            bundle.putString(
                                                "status",
                                                item.optJSONObject("skillParams")?.optString("earStatus") ?: ""
                                            )
                                            // Empty speech text ends this item quietly. Exceptions
                                            // while building or speaking the text are logged but
                                            // not sent to the callback.
                                            try {
                                                val speakContent = wdBusinessWrapper.obtainSpeekContent(
                                                    cardId, item.toString(), callback
                                                )
                                                if (TextUtils.isEmpty(speakContent)) {
                                                    return@post
                                                }
                                                SpeakHelper.getInstance().startSpeaking(speakContent, bundle)
                                            } catch (e: Exception) {
                                                JoviLog.error(TAG,"headSet broadcast fail, ${e.message}")
                                            }
                                        } else {
                                            JoviLog.error(TAG,"TWS can not use state $state " +
                                                    "isWear ${isWear(state)} " +
                                                    "isOutCase ${isOutCase(state)}")
                                        }
                                    } else {
                                        JoviLog.error(TAG, "A2DP device is empty")
                                    }
                                }
                            }
                        })
                } catch (e: Exception) {
                    JoviLog.errorWithThrowable(TAG, "getBusinessTempData e:", e)
                    callback.businessCallback(-404, "WdBusinessManager excp", uniqueId)
                }
            } catch (e: Exception) {
                JoviLog.error(TAG,"onReceive Exception:" + e.message)
            }
        }, delayTime)
    }

    /**
     * Builds a broadcast PendingIntent aimed at this package and sends it with the earphone
     * service-list request. FLAG_MUTABLE lets the holder add extras when it sends the intent, and
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
     */
    fun register() {
        val intent: Intent =
            Intent("com.vivo.assistant.earphone.rec.action").apply {
                flags = 0
                `package` = "com.vivo.assistant"
            }

        val cardHolder = BroadcastIntentHolder().apply {
            setBroadcast(0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        }
        val request = IntentionKitHelper.createAssistantRequest(
            "rec-earphone-updateServiceList",
            null,
            null,
            cardHolder
        )
        IntentionKitHelper.getInstance(mContext)
            .requestCloud(
                request,
                object : IntentionKitHelper.IntentionCallback {
                    // Marks failure, counts it, reports the error and schedules registerTask after
                    // 5 s; with no Handler no retry happens.
                    override fun onFailure(errorMsg: String) {
                        JoviLog.debug(TAG,"register onFailure:$errorMsg")
                        regState = REG_STATE_FAILURE
                        mRegisterRetryCount++
                        FfpmReporter.reportFfpmWithTwoExData(
                            "10004_66",
                            3,
                            0,
                            "10004_66_6",
                            "pid=${android.os.Process.myPid()}",
                            "register headSet error msg=$errorMsg")
                        mHandler?.postDelayed(registerTask, 5000)
                    }

                    // Only success sets SUCCESS, which later lets unregister and registerChange
                    // tell that the cloud side holds the PendingIntent.
                    override fun onSuccess(resp: RecResponseWrapper) {
                        JoviLog.debug(TAG,"register onSuccess:$resp")
                        regState = REG_STATE_SUCCESS
                    }
                })
    }

    /**
     * The two checks are independent. With support and no success, register runs again, including
     * after a FAILURE. Without support but with SUCCESS, unregister runs. In every other case
     * nothing happens.
     */
    fun registerChange(from: String) {
        if(VersionSupportUtils.isBlueVBroadcastSupported(mContext) && regState != REG_STATE_SUCCESS) {
            JoviLog.debug(TAG, "$from register").run { register() }
        }
        if(!VersionSupportUtils.isBlueVBroadcastSupported(mContext) && regState == REG_STATE_SUCCESS) {
            JoviLog.debug(TAG, "$from unregister").run { unregister() }
        }
    }

    /**
     * Sends the same request name with no holder through requestOnline. A failure leaves regState
     * at SUCCESS, so the next registerChange without support tries again.
     */
    fun unregister() {
        if(regState != REG_STATE_SUCCESS) return
        val cardHolder = null
        val request = IntentionKitHelper.createAssistantRequest(
            "rec-earphone-updateServiceList",
            null,
            null,
            cardHolder
        )
        IntentionKitHelper.getInstance(mContext)
            .requestOnline(
                request,
                object : IntentionKitHelper.IntentionCallback {
                    override fun onFailure(errorMsg: String) {
                        JoviLog.info(TAG,"unregisterRecServiceList onFailure")
                        FfpmReporter.reportFfpmWithTwoExData(
                            "10004_66",
                            3,
                            0,
                            "10004_66_6",
                            "pid=${android.os.Process.myPid()}",
                            "unregister headSet error msg=$errorMsg")
                    }

                    override fun onSuccess(resp: RecResponseWrapper) {
                        JoviLog.debug(TAG, "unregister onSuccess:$resp")
                        // Returning to NONE lets registerChange register again once support comes
                        // back.
                        regState = REG_STATE_NONE
                    }
                })
    }
}
