/*
 * Calls a listener whenever the pref_task_bar_show_for_others system setting changes, using a
 * lazily created content observer. registerObserver and unregisterObserver act on that same
 * observer instance through the application context. Failures in either call are logged rather
 * than thrown.
 */
package com.vivo.carmode.helper

import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import log.AppLog
import carmode.util.CarModeTags
import com.vivo.carmode.CarModeApplication

/**
 *  关联任务栏管理
 */
class PrefTaskBarHelper(val handler: Handler?, prefTaskBarShowChaneListener: (() -> Unit)?) {
    private val listener: (() -> Unit)? = prefTaskBarShowChaneListener
    private val TAG: String = CarModeTags.prefixTag("PrefTaskBarHelper")
    private val observer by lazy { PrefTaskBarObserver(listener, handler) }

    fun registerObserver() {
        AppLog.debug(TAG, "registerPrefTaskBarShowObserver")
        try {
            // Passing false means only this exact URI, not its descendants, triggers onChange.
            CarModeApplication.getAppContext().contentResolver.registerContentObserver(
                Settings.System.getUriFor("pref_task_bar_show_for_others"),
                false, observer
            )
        } catch (e: Exception) {
            AppLog.error(TAG, "registerPrefTaskBarShowObserver e = " + e.message)
        }
    }

    fun unregisterObserver() {
        AppLog.debug(TAG, "unRegisterPrefTaskBarShowObserver")
        try {
            CarModeApplication.getAppContext().contentResolver
                .unregisterContentObserver(observer)
        } catch (e: Exception) {
            AppLog.error(TAG, "unRegisterPrefTaskBarShowObserver e = " + e.message)
        }
    }

    class PrefTaskBarObserver(
        private val listener: (() -> Unit)?,
        private val handler: Handler?
    ) : ContentObserver(handler) {

        /**
         * The listener gets no arguments, so it must read the setting itself; the handler passed
         * in decides which thread runs it.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            AppLog.debug(TipsSmartNotiHelper.getTag(), "onChange")
            listener?.invoke()
        }
    }
}
