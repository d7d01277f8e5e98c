/*
 * Watches the input method's state and passes each new integer state to a listener. On API levels
 * above 29 it observes a system setting through a content observer; on older levels it listens for
 * a custom broadcast instead. registerStateChange and unregisterStateChange pick the same branch.
 * The lazily created observer and receiver are the same instances in both calls, so a matched pair
 * of calls removes what was added.
 */
package com.vivo.carmode.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Build
import android.os.Handler
import android.provider.Settings
import log.AppLog
import app.service2.SdkServiceRegistry
import carmode.util.CarModeTags
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.carmode.CarModeApplication

class InputMethodStateHelper(val context: Context?, val handler: Handler?, inputMethodStateChange: OnInputMethodStateChangeListener?) {
    private val listener: OnInputMethodStateChangeListener? = inputMethodStateChange
    private val TAG: String = CarModeTags.prefixTag("InputMethodStateHelper")

    private val receiver by lazy { InputMethodStateBroadcastReceiver(listener) }

    private val observer by lazy { InputMethodStateObserver(context, handler, listener) }

    fun registerStateChange() {
        AppLog.debug(TAG, "registerInputMethodStateChange")
        if (Build.VERSION.SDK_INT > 29) {
            try {
                // Registration goes through the application context rather than the constructor's
                // context, and changes to descendant URIs of the setting also trigger onChange.
                CarModeApplication.getAppContext().contentResolver
                        .registerContentObserver(Settings.System.getUriFor("input_method_state"), true, observer)
            } catch (e: Exception) {
                AppLog.error(TAG, "registerInputMethodStateObserver e = " + e.message)
            }
        } else {
            try {
                val inputMethodIntent = IntentFilter("android.vivo.inputmethod.status")
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.registerReceiver(receiver, inputMethodIntent)
            } catch (e: Exception) {
                AppLog.error(TAG, "registerReceiver e = " + e.message)
            }
        }
    }

    fun unregisterStateChange() {
        AppLog.debug(TAG, "unregisterInputMethodStateChange")
        if (Build.VERSION.SDK_INT > 29) {
            try {
                CarModeApplication.getAppContext().contentResolver
                        .unregisterContentObserver(observer)
            } catch (e: Exception) {
                AppLog.error(TAG, "unregisterInputMethodStateObserver e = " + e.message)
            }
        } else {
            // Unregistering a receiver that was never registered throws; that exception is caught
            // and only logged.
            try {
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.unregisterReceiver(receiver)
            } catch (e: Exception) {
                AppLog.error(TAG, "unregisterReceiver e = " + e.message)
            }
        }
    }

    /**
     * The handler given to ContentObserver decides the thread onChange runs on; with a null
     * handler, changes arrive on a binder thread.
     */
    class InputMethodStateObserver(private val context: Context?, private val handler: Handler?, private val listener: OnInputMethodStateChangeListener?) : ContentObserver(handler) {
        private val TAG: String = CarModeTags.prefixTag("InputMethodStateObserver")
        /**
         * Returned when the setting is absent or cannot be read; onChange treats this value as no
         * state and does not notify.
         */
        private val defaultState: Int = -3

        private fun getInputMethodState(context: Context): Int {
            try {
                return Settings.System.getInt(context.contentResolver, "input_method_state", defaultState)
            } catch (e: Exception) {
                AppLog.error(TAG, "getInputMethodState Exception:" + e.message)
            }
            return defaultState
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // A null context gives a null state, which also returns without notifying; any other
            // value, such as 1, reaches the listener.
            val state = context?.let { getInputMethodState(it) }
            AppLog.debug(TAG, "onChanged + state: " + state)
            if ((state != null && state == defaultState) || state == null) {
                return
            }
            listener?.onStateChanged(state)
        }
    }

    class InputMethodStateBroadcastReceiver(val listener: OnInputMethodStateChangeListener?) : BroadcastReceiver() {
        private val TAG: String = CarModeTags.prefixTag("InputMethodStateBroadcastReceiver")

        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing status extra yields 0, which is still passed on; only a null intent is
            // dropped.
            val state = intent?.getIntExtra("status", 0)
            AppLog.debug(TAG, "inputmethod state = $state")
            if (state != null) {
                listener?.onStateChanged(state)
            }
        }
    }

    interface OnInputMethodStateChangeListener {
        fun onStateChanged(state: Int)
    }
}
