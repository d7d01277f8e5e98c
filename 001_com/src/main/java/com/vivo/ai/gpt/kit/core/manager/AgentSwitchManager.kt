/*
 * Watches the secure setting setupwizard_gptagent_status and tells one IAgentSwitchObserver the
 * recomputed enable state whenever the setting changes. observeAgentSwitch registers a single
 * ContentObserver proxy the first time and afterwards only swaps the target observer.
 * unobserveAgentSwitch unregisters the proxy and drops the observer. The proxy recomputes the
 * state through isAgentSwitchEnable, using the context cached at registration.
 */
package com.vivo.ai.gpt.kit.core.manager

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.utils.AppInfoUtils
import com.vivo.ai.gpt.kit.websocket.IAgentSwitchObserver

object AgentSwitchManager {

    const val TAG = "AgentSwitchManager"

    /**
     * Set only when the proxy is registered; unobserveAgentSwitch leaves it in place.
     */
    private var cachedAppContext: Context? = null

    private var agentSwitchObserver: IAgentSwitchObserver? = null

    /**
     * Its handler is bound to the main looper, so change callbacks run on the main thread.
     */
    private val agentSwitchObserverProxy = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            if (cachedAppContext == null) {
                KitLogUtils.e(
                    TAG,
                    "agentSwitchEnable changed, however cachedAppContext is null"
                )
            } else {
                val isAgentSwitchEnable = isAgentSwitchEnable(cachedAppContext!!)
                KitLogUtils.i(TAG, "agentSwitchEnable changed, $isAgentSwitchEnable")
                agentSwitchObserver?.onChange(isAgentSwitchEnable)
            }
        }
    }

    /**
     * 注册大模型联动开关
     */
    fun observeAgentSwitch(appContext: Context, observer: IAgentSwitchObserver) {
        // Registration happens only while no observer is held; a second call with a different
        // observer just replaces it, without registering again or updating cachedAppContext.
        if (agentSwitchObserver == null) {
            cachedAppContext = appContext
            if (appContext.applicationContext != null) {
                // Passing false means only changes to this exact setting URI are reported, not
                // changes to descendant URIs.
                appContext.applicationContext
                    .contentResolver.registerContentObserver(
                        Settings.Secure.getUriFor("setupwizard_gptagent_status"),
                        false, agentSwitchObserverProxy
                    )
            }
        }
        agentSwitchObserver = observer
    }

    /**
     * 结束大模型联动开关监听
     */
    fun unobserveAgentSwitch(appContext: Context) {
        // Unregisters only when an observer is held, which matches the condition under which the
        // proxy was registered.
        if (agentSwitchObserver != null) {
            if (appContext.applicationContext != null) {
                appContext.applicationContext
                    .contentResolver.unregisterContentObserver(agentSwitchObserverProxy)
            }
        }
        agentSwitchObserver = null
    }

    fun isAgentSwitchEnable(appContext: Context): Boolean {
        // Stays false when the application context is null.
        var isEngineEnable = false
        if (appContext.applicationContext != null) {
            // Agent是否支持
            val agentSupport = AppInfoUtils.getMetaDataBool(
                appContext.applicationContext,
                "com.vivo.ai.gptagent",
                "com.vivo.ai.gptagent.support.privacy.notice"
            )
            // Engine是否支持
            val engineSupport = AppInfoUtils.getMetaDataBool(
                appContext.applicationContext,
                "com.vivo.aiengine",
                "com.vivo.aiengine.support.switch.gptagent"
            )
            // 大模型联动开关是否关闭
            val switchDisabled = agentSupport && engineSupport &&
                Settings.Secure.getInt(
                    appContext.applicationContext.contentResolver,
                    "setupwizard_gptagent_status",
                    1
                ) == 0

            // The switch counts as enabled unless both packages declare support and the setting is
            // 0, and an unset setting defaults to 1. For example, agent and engine support both
            // true with the setting at 0 gives false, while engine support false gives true
            // whatever the setting.
            isEngineEnable = !agentSupport || !engineSupport || !switchDisabled
        }

        return isEngineEnable
    }
}
