/*
 * Keeps suggestion-widget support in step with two secure-settings flags, one per widget host,
 * where a nonzero value means that host shows a widget. init puts one ContentObserver on both keys
 * and calls registerAll. While either flag is set, registerAll subscribes once to skill-change
 * callbacks and package broadcasts; when both flags are zero, the observer calls unRegisterAll.
 * Package, skill, upgrade and cloud-data events all go through handleSkillEnable, which waits on a
 * shared background handler before asking CombWdService to re-send the supported services.
 * refreshCopilotList uses a stored version flag so that a refresh already completed is not
 * repeated.
 */
package com.vivo.assistant.recservice.suggestion.register

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import app.agreement.ErrorBuryingPoint
import app.cloud.CloudServiceManager
import app.log3.CommonUtil
import app.log3.JoviLog
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import app.utils.AppUtils
import com.vivo.ai.skillkit.client.ISkillClient
import com.vivo.ai.skillkit.client.SkillChangedCallback
import com.vivo.assistant.baseapp.sdk.IHandlerThread
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.PackageRecord
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.corewidget.strategy.DispatcherFactory
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.cardtemp.cloud.source.CloudServiceReceiver
import com.vivo.assistant.datachannel.donate.RecvServiceIds
import com.vivo.assistant.datachannel.suggestion.LvData
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils
import com.vivo.assistant.recservice.suggestion.CombWdService
import thread.MainThreadRunner
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Package: com.vivo.assistant.recservice.suggestion.register
 * @Description: 桌面卡服务意图注册逻辑
 */
object IntentRegisterHelper {
    private const val TAG = "IntentRegisterHelper"
    private const val MIRAFEN_LV_WIDGET_KEY = "vivo_suggestion_widget_added_key_mirafen"
    private const val LAUNUCHER2_LV_WIDGET_KEY = "launcher_app_v_suggest"

    /**
     * True from a registerAll that gets past its checks until the next unRegisterAll. Because
     * getAndSet reads and flips the flag in one step, repeated observer callbacks subscribe or
     * unsubscribe only once.
     */
    private val mIsRegister = AtomicBoolean(false)
    /**
     * Set before the register call and reset when the call fails, so a later retry can get past
     * the guard in registerLvSkillChange.
     */
    private val mIsSkillRegisterSucc = AtomicBoolean(false)

    private const val SKILL_CHANGE_URL = "content://com.vivo.ai.gptagent.skillmanager"

    //copilot skill内部刷新列表控制
    private const val COPILOT_SKILL_REGISTER_VERSION = "copilot_skill_has_register"
    /**
     * Compared with the value stored under COPILOT_SKILL_REGISTER_VERSION. Raising this constant
     * makes refreshCopilotList refresh once more on every device.
     */
    private const val COPILOT_SKILL_VERSION = 1

    /**
     * Backed by the shared global handler thread. handleSkillEnable clears every pending message
     * on this handler, so anything posted here, including the uninstall cache check, is dropped by
     * a later handleSkillEnable call.
     */
    private val handler: Handler = Handler(SdkServiceRegistry.getService(IHandlerThread::class.java).globalHandlerThread.looper)

    internal fun isMirafenLvWidgetExist(context: Context): Boolean {
        // A missing setting reads as 0, which counts as no widget; any nonzero value counts as
        // present.
        return Settings.Secure.getInt(context.contentResolver, MIRAFEN_LV_WIDGET_KEY, 0) != 0
    }

    internal fun isLauncher2LvWidgetExist(context: Context): Boolean {
        return Settings.Secure.getInt(context.contentResolver, LAUNUCHER2_LV_WIDGET_KEY, 0) != 0
    }

    /**
     * Called only from init. The version listener removes itself after its first callback, while
     * each cloud data change runs the upgrade check again.
     */
    private fun onAssistantUpgrade(context: Context) {
        JoviLog.debug(TAG, "onAssistantUpgrade")
        PackageUtils.addListener(TAG, mNewVersionListener)
        CloudServiceReceiver.addDataChangeListener(TAG) {
            JoviLog.debug(TAG, "init onDataChange")
            PackageUtils.checkAppUpgrade(context)
        }
    }

    private fun registerAll(context: Context) {
        // Nothing is subscribed while neither host has a widget. The observer calls this method
        // again once either flag becomes nonzero.
        if (!isMirafenLvWidgetExist(context) && !isLauncher2LvWidgetExist(context)) {
            JoviLog.debug(TAG, "registerAll lv no widget")
            return
        }

        // The flag is flipped before subscribing, so repeated calls subscribe at most once until
        // unRegisterAll resets it.
        if (mIsRegister.getAndSet(true)) {
            JoviLog.debug(TAG, "registerAll lv already register")
            return
        }
        registerLvSkillChange(context)
        registerLvAppChange(context)
    }

    private fun registerLvAppChange(context: Context) {
        JoviLog.debug(TAG, "registerLvAppChange")
        /**
         * 监听应用安装、卸载、更新广播
         */
        PackageRecord.addPackageListener(TAG, object : PackageRecord.PackageListener {
            override fun onPackageBroadcastReceived(action: String?, pkg: String?) {
                // Only install, uninstall and replace broadcasts are acted on; all other actions
                // are just logged.
                if (TextUtils.equals(action, "android.intent.action.PACKAGE_ADDED") || TextUtils.equals(action, "android.intent.action.PACKAGE_REMOVED") || TextUtils.equals(action, "android.intent.action.PACKAGE_REPLACED")) {
                    if (TextUtils.equals(pkg, "com.vivo.suggestion")) {
                        JoviLog.debug(TAG, "registerLvAppChange action:$action packageName:$pkg")
                        if (TextUtils.equals(action, "android.intent.action.PACKAGE_REMOVED")) {
                            // After the suggestion package is uninstalled, this waits 2 seconds,
                            // then clears each host's cached suggestion data only if that host's
                            // flag is now zero, so a host still showing a widget keeps its data.
                            handler.postDelayed({
                                //卸载后延时检查，无对应小组件时清除缓存
                                if (!isMirafenLvWidgetExist(context)) {
                                    JoviLog.debug(TAG, "registerLvAppChange clear mirafen widget cache")
                                    DispatcherFactory.getDispatcher("com.vivo.mirafen").clearSuggestionData("com.vivo.mirafen")
                                }
                                if (!isLauncher2LvWidgetExist(context)) {
                                    JoviLog.debug(TAG, "registerLvAppChange clear widget widget cache")
                                    DispatcherFactory.getDispatcher("com.evmerel.launcher2").clearSuggestionData("com.evmerel.launcher2")
                                }
                            }, 2 * 1000L)
                        } else {
                            handleSkillEnable(context, "appChange")
                        }
                    } else {
                        // For any other package, every service that uses skills or needs a
                        // widget-version check is scanned. Each match calls handleSkillEnable, but
                        // several matches only restart the same 20-second wait.
                        val list = getAllLvSuggestionServices().filter { it.isUseSkill || it.isNeedCheckWidgetVersion() }
                        list.forEach {
                            if (it.pkg == pkg || TextUtils.equals(pkg, "com.vivo.ai.gptagent")) {
                                handleSkillEnable(context, "appChange")
                            }
                        }

                    }
                } else {
                    JoviLog.debug(TAG, "registerLvAppChange action:$action packageName:$pkg")
                }
            }
        })
    }

    private fun unRegisterAll(context: Context) {
        // Returns early unless a registration is active, and clears the flag so that a later
        // registerAll can subscribe again.
        if (!mIsRegister.getAndSet(false)) {
            JoviLog.debug(TAG, "unRegisterAll lv already unRegister")
            return
        }
        unRegisterLvSkillChange(context)
        unRegisterLvAppChange()
    }

    private fun unRegisterLvAppChange() {
        JoviLog.debug(TAG, "unRegisterLvAppChange")
    }

    private fun unRegisterLvSkillChange(context: Context) {
        JoviLog.debug(TAG, "unRegisterLvSkillChange")
        if (!VersionSupportUtils.isSupportSkill(context)) {
            JoviLog.debug(TAG, "registerLvSkillChange provider not exist")
            return
        }
        if (!mIsSkillRegisterSucc.getAndSet(false)) {
            JoviLog.debug(TAG, "registerLvSkillChange skill has unRegister")
            return
        }
        try {
            val skillClient = ISkillClient.getInst(context)
            skillClient.unregisterSkillChangeCallback(skillChangeCallback)
        } catch (e: Exception) {
            JoviLog.error(TAG, "unRegisterLvSkillChange e:${e.message}")
            // The flag is set back to true, so the callback still counts as registered and a later
            // unregister call tries again.
            mIsSkillRegisterSucc.set(true)
        }

    }

    fun getAllLvSuggestionServices(): List<LvData> {
        // Joins the local list and the cloud cache without removing duplicates, so a service found
        // in both lists appears twice.
        return RecvServiceIds.getAllLvSuggestionServices() + CloudServiceManager.getInstance().cloudCacheService
    }

    private const val RGGISTER_MAX_COUNT = 2
    /**
     * Raised only in the exception path of registerLvSkillChange. Trace: exception 1 sets it to 1,
     * then the retry runs; exception 2 sets it to 2, then the retry runs; exception 3 sets it to 3
     * and registerTask stops. A false result from the register call leaves it unchanged.
     */
    private var mRegisterRetryCount = 0

    private val registerTask = Runnable {
        if (mRegisterRetryCount <= RGGISTER_MAX_COUNT) {
            registerLvSkillChange(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)
        } else {
            JoviLog.debug(TAG, "skill registerTask max!!!")
        }
    }

    fun handleSkillEnable(context: Context, source: String) {
        // Removing all pending messages makes this a debounce: a burst of events produces one
        // feedback, 20 seconds after the last call, tagged with that call's source.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // The widget flags are read when the delay ends, not when the event arrived, so a
            // widget removed in between leads to the no-widget report.
            if (isMirafenLvWidgetExist(context) || isLauncher2LvWidgetExist(context)) {
                JoviLog.debug(TAG, "handleSkillEnable source:$source")
                CombWdService.getInstance(context).tryFeedBackSupportService(true, true, source)
                ErrorBuryingPoint.reportError("lvWd", "data_check", "client", source)
            } else {
                JoviLog.debug(TAG, "handleSkillEnable lv no widget")
                ErrorBuryingPoint.reportError("lvWd", "data_exception", "client", "no widget")
            }
        }, 20 * 1000L)
    }

    /**
     * Runs on the main looper. Both keys share this one observer, so it reads both flags on every
     * change instead of relying on the uri.
     */
    private val mLvWidgetExistObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?, flags: Int) {
            CommonUtil.versionChecked = false
            val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
            val isMirafenExist = isMirafenLvWidgetExist(context)
            val isLauncher2Exist = isLauncher2LvWidgetExist(context)
            JoviLog.debug(TAG,
                    "mLvWidgetExistObserver onChange: $uri,isMirafenLvWidgetExist:$isMirafenExist,isLauncher2LvWidgetExist:$isLauncher2Exist")
            if (!isMirafenExist && !isLauncher2Exist) {
                JoviLog.debug(TAG, "registerAll lv no widget")
                unRegisterAll(context)
            } else {
                JoviLog.debug(TAG, "registerAll lv has widget")
                registerAll(context)
                // Sent right away rather than through the 20-second debounce. It is also sent when
                // registerAll returned early because registration was already active.
                CombWdService.getInstance(context).tryFeedBackSupportService(true, false, "switchChange")
            }
        }
    }

    fun init(context: Context) {
        JoviLog.debug(TAG, "init")
        // notifyForDescendants is true. Both observers are registered before registerAll, so a
        // flag change right after startup still reaches the observer.
        context.contentResolver.registerContentObserver(
                Settings.Secure.getUriFor(MIRAFEN_LV_WIDGET_KEY),
                true,
                mLvWidgetExistObserver)
        context.contentResolver.registerContentObserver(
                Settings.Secure.getUriFor(LAUNUCHER2_LV_WIDGET_KEY),
                true,
                mLvWidgetExistObserver)
        registerAll(context)
        // The upgrade listeners are added whatever the widget state is.
        onAssistantUpgrade(context)
    }

    /**
     * Refreshes when the "100302" check disagrees with the installed suggestion version, or when
     * the stored flag differs from COPILOT_SKILL_VERSION (for example 0 on first run). Example: on
     * an older version whose stored list contains it, a refresh is needed. If no refresh is
     * needed, the callback gets (true, false) and nothing is sent.
     */
    fun refreshCopilotList(context: Context, callback: IntentionKitHelper.FeedBackServiceCallback?) {
        //判断本地缓存列表+copilot skill内部刷新列表标志位，确保完成刷新操作
        val isOldVersion = AppUtils.getTargetAssistantVersion(context, "com.vivo.suggestion") < COPILOT_SKILL_VERSION
        // These casts need the two keys to hold a String and an Int.
        val spResult: String = GenericPrefs.getDefaultPref(context, "intent_register_services", "") as String
        val hasRefresh: Int = GenericPrefs.getDefaultPref(context, COPILOT_SKILL_REGISTER_VERSION, 0) as Int
        val needRefresh = if (isOldVersion) spResult.contains("100302") else !spResult.contains("100302")
        JoviLog.debug(TAG, "isOldVersion $isOldVersion, hasRefresh $hasRefresh, needRefresh $needRefresh, spResult $spResult")
        val callbackInternal = IntentionKitHelper.FeedBackServiceCallback { isSkillOk, isServiceOk ->
            if (isSkillOk && isServiceOk) {
                // The flag is stored only when both results succeed, so a partial failure triggers
                // another refresh on the next call.
                GenericPrefs.putDefaultPref(context, COPILOT_SKILL_REGISTER_VERSION, COPILOT_SKILL_VERSION)
            }
            // On both paths, the caller's callback is delivered on the main thread.
            MainThreadRunner.runOnMainThread { callback?.onSuccess(isSkillOk, isServiceOk) }
        }
        if (needRefresh || hasRefresh != COPILOT_SKILL_VERSION) {
            CombWdService.getInstance(context).tryFeedBackSupportService(true, true, "refreshCopilotList", callbackInternal)
            ErrorBuryingPoint.reportError("lvWd", "data_check", "client", "refreshCopilotList")
        } else {
            callbackInternal.onSuccess(true, false)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun registerLvSkillChange(context: Context) {
        JoviLog.debug(TAG, "registerLvSkillChange")
        if (!VersionSupportUtils.isSupportSkill(context)) {
            JoviLog.debug(TAG, "registerLvSkillChange provider not exist")
            return
        }
        // The flag is set before the call, so other callers return early while a registration is
        // in progress.
        if (mIsSkillRegisterSucc.getAndSet(true)) {
            JoviLog.debug(TAG, "registerLvSkillChange skill has register")
            return
        }
        try {
            val skillClient = ISkillClient.getInst(context)
            val isSucc = skillClient.registerSkillChangeCallback(skillChangeCallback)
            JoviLog.debug(TAG, "registerLvSkillChange isSucc:$isSucc")
            // A false result releases the flag and schedules registerTask after 5 seconds on the
            // main looper, without adding to the retry count.
            if (!isSucc) {
                mIsSkillRegisterSucc.set(false)
                Handler.getMain().postDelayed(registerTask, 5 * 1000)
                ErrorBuryingPoint.reportError("lvWd", "data_exception", "client", "registerSkillFail")
            }
        } catch (e: Exception) {
            JoviLog.error(TAG, "registerLvSkillChange e:${e.message}")
            mIsSkillRegisterSucc.set(false)
            mRegisterRetryCount++
            Handler.getMain().postDelayed(registerTask, 5 * 1000)
            ErrorBuryingPoint.reportError("lvWd", "data_exception", "client", "registerSkillExcp")
        }
    }

    private val skillChangeCallback = object : SkillChangedCallback {
        override fun onSkillsChanged(changedIds: List<String>?) {
            JoviLog.debug(TAG, "onSkillsChanged : changedIds=$changedIds")
            changedIds?.let {
                // Ids with fewer than three "/"-separated parts are ignored. The first part is
                // matched to checkServiceId and the second to checkOperationId; for example,
                // "a/b/c" matches a service with ids "a" and "b".
                val skills = changedIds.filter { it.isNotEmpty() && it.split("/").size >= 3 }
                for (skill in skills) {
                    val skillList = skill.split("/")
                    getAllLvSuggestionServices().filter { it.isUseSkill || it.isNeedCheckWidgetVersion() }.forEach {
                        if (TextUtils.equals(skillList[0], it.checkServiceId) && TextUtils.equals(skillList[1], it.checkOperationId)) {
                            JoviLog.debug(TAG, "mSkillObserver skill:$skillList")
                            handleSkillEnable(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "skillChange")
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes itself by TAG on its first callback, so each registration of this listener triggers
     * handleSkillEnable for only one upgrade.
     */
    private val mNewVersionListener = PackageUtils.AssistantNewVersionListener {
        lastVersionCode: Int, currentVersionCode: Int ->
        JoviLog.debug(TAG, "init lastVersionCode:$lastVersionCode,currentVersionCode:$currentVersionCode")
        PackageUtils.removeListener(TAG)
        handleSkillEnable(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "upgrade")
    }
}
