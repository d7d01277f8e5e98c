/*
 * Starts or stops the performance context interface's service, passing the application context,
 * whenever the configuration changes. onJoviConfigChange first requires the SuperX V5 check, then
 * starts only when the config is both authorized and open; every other combination stops.
 */
package com.vivo.assistant.performance

import app.util3.Logger
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.baseapp.api.bean.JoviConfig
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication
import com.vivo.assistant.busapi.performance.IPerformanceContextInterface
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.datachannel.notification.newsuperx.receiver.NewObriVikReceiver

class PerformanceApplication : BaseModelApplication() {
    companion object {
    }

    private fun stopJoviServices() {
        Logger.debug("PerformanceApplication", "onJoviClose")
        // The ?. skips stopService entirely when the interface lookup returns null.
        ContextInterfaceManager.getInstance()
            .getContextInterface<IPerformanceContextInterface>(IPerformanceContextInterface::class.java)
            ?.stopService(applicationContext)
        // Stopping also clears notifications posted for these two package names; starting does not
        // restore them.
        NewObriVikReceiver.getInstance().cancelNotificationByCallPkg("cn.damai")
        NewObriVikReceiver.getInstance().cancelNotificationByCallPkg("com.showstartfans.activity")
    }

    private fun startJoviServices() {
        Logger.debug("PerformanceApplication", "onJoviOpen")
        ContextInterfaceManager.getInstance()
            .getContextInterface<IPerformanceContextInterface>(IPerformanceContextInterface::class.java)
            ?.startService(applicationContext)
    }

    override fun onCreate() {
        super.onCreate()
        Logger.debug("PerformanceApplication", "getApplicationContext")
    }

    override fun onJoviConfigChange(joviConfig: JoviConfig) {
        Logger.debug("PerformanceApplication", "onJoviConfigChange")
        // super runs before the version check, so the base class sees every change even on
        // unsupported devices.
        super.onJoviConfigChange(joviConfig)
        // Services only run on devices that support obriVik v5
        if (!VersionSupportUtils.isSuperXV5Supported()) {
            Logger.debug(
                "PerformanceApplication",
                "onJoviConfigChange is not support obriVik v5"
            )
        } else {
            // Example: authorized but not open falls through to the stop branch.
            if (joviConfig.isAuthorized && joviConfig.isJoviOpen) {
                startJoviServices()
            } else {
                stopJoviServices()
            }
        }
    }
}
