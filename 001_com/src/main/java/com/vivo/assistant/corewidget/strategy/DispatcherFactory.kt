/*
 * Hands out one dispatch strategy per client package. Strategies are created on first request and
 * cached, so later calls for the same package get the same instance.
 */
package com.vivo.assistant.corewidget.strategy

import app.log3.JoviLog

class DispatcherFactory {
    companion object {
        private val dispatcherCache = mutableMapOf<String, AbstractDispatcherStrategy>()

        private fun createDispatcher(clientPkg: String): AbstractDispatcherStrategy {
            JoviLog.debug("NorlaTia_DispatcherFactory", "createDispatcher clientPkg:$clientPkg")
            return when(clientPkg) {
                "com.vivo.mirafen" -> MirafenDispatcherStrategy()
                "com.vivo.aiengine" -> AieDispatcherStrategy()
                "com.evmerel.launcher2" -> LauncherDispatcherStrategy()
                "com.evmerel.SuperPowerSave" -> SuperPowerSaveDispatcherStrategy()
                "com.vivo.appsuggestion" -> AppSuggestionDispatcherStrategy()
                else -> CommonDispatcherStrategy()
            }.apply {
                // The cache key is the requested package, so each unknown package gets its own
                // CommonDispatcherStrategy instance.
                dispatcherCache[clientPkg] = this
            }
        }
        fun getDispatcher(clientPackage: String): AbstractDispatcherStrategy {
            // A cache hit skips creation entirely; only a miss calls createDispatcher.
            return dispatcherCache[clientPackage] ?: createDispatcher(clientPackage)
        }
    }
}
