/*
 * Sends skill commands to the GPT link layer and relays skill-change notifications to registered
 * callbacks. For each call, the JSON command gives the function id, its params object gains the
 * caller's package name and version code, and a request id plus tracking data go into a Bundle;
 * these go to GPTLinkManager either asynchronously, returning a SkillRequest handle, or as a
 * blocking call. Any exception becomes a bundle with "log" and retCode 1. The class is itself a
 * ContentObserver: adding the first callback registers it, removing the last unregisters it, and
 * onChange fans changed ids out to all callbacks.
 */
package com.vivo.ai.skillkit.client

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.ArraySet

import com.vivo.ai.gptlinksdk.FuncAddr
import com.vivo.ai.gptlinksdk.GPTLinkManager
import com.vivo.ai.gptlinksdk.IGptLinkRequest
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.ai.gptlinksdk.tracker.SkillTrackerParamsUtils

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * The Handler built from looper sets the thread onChange runs on; by default that is the main
 * thread.
 */
internal class SkillClientImpl constructor(
    val appContext: Context,
    val looper: Looper = Looper.getMainLooper()
) :  ContentObserver(Handler(looper)), ISkillClient {
    companion object {
        const val TAG = "SkillCallClient"
    }

    /**
     * True while the observer is meant to be registered; compareAndSet lets start and stop run
     * once per transition.
     */
    private val mIsMonitorStarted = AtomicBoolean(false)
    /**
     * Callbacks notified from onChange; also the lock for register and unregister, and ArraySet
     * keeps one copy of a repeated callback.
     */
    internal val mSkillChangedCallbackSet = ArraySet<SkillChangedCallback>()

    /**
     * 构造发送给gptlink大模型侧的指令, gptlink的指令格式是：
     * ```
     * {
     *     "params" : {
     *         ...
     *         skill的实参
     *         ...
     *      },
     *     "cmd" : "skillExecute"
     *     "operationId": xxxxx,
     *     "pkgName": xxxxx,
     *     "serviceId": xxxxx,
     *     "version": xxxxx,
     * }
     * ```
     * 这里会在 params 中加入调用方的包名和版本号
     * @param cmd 发送给大模型的指令
     * @return 补充了调用方信息的指令，cmd 为空时返回 null
     */
    private fun buildCmd(cmd: String?): String? {
        if (cmd.isNullOrEmpty()) {
            return null
        }
        val cmdJsonObj = JSONObject(cmd)
        // optJSONObject gives null when "params" is absent or not an object, and then the command
        // is only re-serialized; {"params":{"a":1}} becomes params with a, __callingPkgName and
        // __callingPkgVersionCode.
        val skillParams = cmdJsonObj.optJSONObject(SkillCmdBuilder.KEY_PARAMS)
        skillParams?.put("__callingPkgName", appContext.packageName)
        skillParams?.put("__callingPkgVersionCode", SdkUtils.getCurrentAppVersionCode(appContext))
        return cmdJsonObj.toString()
    }

    /**
     * 生成发送给skill的参数
     */
    private fun buildParamsBundle(info: Bundle?, requestId: String): Bundle? {
        var finalParams = info
        // Other host packages get tracking params merged into the bundle; for the package compared
        // here, info passes through unchanged and may be null.
        if ("com.vivo.ai.copilot" != appContext.packageName) { // not the copilot app itself
            var params = SkillTrackerParamsUtils.buildParams(appContext, requestId, "", "")
            finalParams = SkillTrackerParamsUtils.buildParamsToBundle(info, params)
        }
        LogUtils.d(TAG, "buildParamsBundle finalBundle=$finalParams")
        return finalParams
    }

    private fun getRequestId(info: Bundle?): String {
        var requestId = info?.getString("request_id", "")
        // A missing or empty "request_id" is replaced by "skl-" followed by a random UUID.
        if (requestId.isNullOrEmpty()) {
            requestId = "skl-" + UUID.randomUUID().toString()
        }
        return requestId
    }

    private fun startMonitor(): Boolean {
        // Registration depends on feature 1 being reported as supported; otherwise false goes back
        // through registerSkillChangeCallback.
        if (SdkUtils.isFeatureSupported(appContext, 1)) {
            LogUtils.d(TAG, "startSkillChangeMonitor..")
            appContext.contentResolver?.registerContentObserver(
                Uri.parse("content://com.vivo.ai.gptagent.skillmanager"), false, this
            )
            return true
        }
        LogUtils.e(
            TAG,
            "Current version of GptAgent is not supported to monitor skill changes."
        )
        return false
    }

    private fun stopMonitor(): Boolean {
        if (SdkUtils.isFeatureSupported(appContext, 1)) {
            LogUtils.d(TAG, "stopSkillChangeMonitor..")
            appContext.contentResolver?.unregisterContentObserver(this)
            return true
        }
        LogUtils.e(
            TAG,
            "Current version of GptAgent is not supported to monitor skill changes."
        )
        return false
    }

    override fun asyncCall(
        cmdJson: String?, info: Bundle?, callback: SkillCallback, isThrowError: Boolean
    ): SkillRequest? {
        var proxy: IGptLinkRequest? = null
        try {
            // The id is stored on the callback first, so the failure report and the returned
            // SkillRequest carry the same id.
            callback.requestId = getRequestId(info)
            val functionId = FuncAddr.getFunctionId(JSONObject(cmdJson))
            proxy = GPTLinkManager.getInstance(appContext).call(
                functionId, buildCmd(cmdJson), buildParamsBundle(info, callback.requestId),
                callback, isThrowError
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "failed to call", e)
            // Failures are reported through the callback with FAILED; proxy is still null if the
            // call threw before assignment.
            callback.onStatusUpdate(
                SkillRequest(proxy, callback.requestId), StatusCode.FAILED, Bundle().apply {
                    putString("log", e.message)
                    putInt("retCode", 1)
                })
        }
        // Returned on failure too, and then its null proxy makes cancel and inform do nothing.
        return SkillRequest(proxy, callback.requestId)
    }

    override fun call(cmdJson: String?, info: Bundle?, isThrowError: Boolean): Bundle? {
        var result: Bundle? = null
        try {
            val requestId = getRequestId(info)
            val functionId = FuncAddr.getFunctionId(JSONObject(cmdJson))
            result = GPTLinkManager.blockingCall(
                GPTLinkManager.getInstance(appContext), functionId, buildCmd(cmdJson),
                buildParamsBundle(info, requestId), isThrowError
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "failed to call", e)
            // Same failure shape as asyncCall, but returned to the caller instead of reported
            // through a callback.
            result = Bundle().apply {
                putString("log", e.message)
                putInt("retCode", 1)
            }
        }
        return result
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        val changedIds = uri?.getQueryParameter("changedIds")
        val synForAll = uri?.getQueryParameter("synForAll")
        // A null list signals a full resync: changedIds is missing or empty, or synForAll parses
        // as true (case-insensitive). "changedIds=a,b" gives ["a","b"], while adding
        // "synForAll=true" gives null.
        val changedIdList = if (changedIds.isNullOrEmpty()
            ||
            synForAll != null && synForAll.isNotEmpty() && synForAll.toBoolean()
        ) null else changedIds.split(
            ","
        )
        // Main.immediate runs inline when already on the main thread; otherwise this thread blocks
        // until every callback returns.
        runBlocking {
            withContext(Dispatchers.Main.immediate) {
                mSkillChangedCallbackSet.forEach { callback ->
                    callback.onSkillsChanged(changedIdList)
                }
            }
        }
        LogUtils.d(
            TAG,
            "onSkillChanged: selfChange = $selfChange, changedIds=$changedIds, synForAll=$synForAll"
        )
    }

    override fun registerSkillChangeCallback(callback: SkillChangedCallback): Boolean {
        synchronized(mSkillChangedCallbackSet) {
            mSkillChangedCallbackSet.add(callback)
            // Only the first registration starts monitoring; later ones return true without
            // registering again.
            return if (mIsMonitorStarted.compareAndSet(false, true)) {
                startMonitor()
            } else true
        }
    }

    override fun unregisterSkillChangeCallback(callback: SkillChangedCallback): Boolean {
        synchronized(mSkillChangedCallbackSet) {
            mSkillChangedCallbackSet.remove(callback)
            // Monitoring stops only when the set becomes empty, and the flag check keeps
            // stopMonitor from running twice.
            return if (mSkillChangedCallbackSet.size == 0) {
                if (mIsMonitorStarted.compareAndSet(true, false)) {
                    stopMonitor()
                } else true
            } else true
        }
    }
}
