/*
 * Lazily created singleton that listens to the system default network and passes loss events on to
 * registered Callback objects. Only onLost is handled, so listeners receive onStatusChanged(false)
 * and never true from this class.
 */
package com.vivo.ai.gpt.kit.websocket

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import org.brivirel.card.sdk.utils.LogUtils

class NetworkStatusMonitor private constructor(private val context: Context) {
    companion object {
        const val TAG = "NetworkStatusMonitor"

        private var INSTANCE: NetworkStatusMonitor? = null

        fun getInstance(context: Context) : NetworkStatusMonitor {
            return INSTANCE ?: synchronized(this) {
                // Holds the application context so the singleton does not keep an Activity alive.
                NetworkStatusMonitor(context.applicationContext).apply {
                    INSTANCE = this
                }
            }
        }
    }

    private val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val netWorkCallbackList: ArrayList<Callback> = ArrayList()

    private val netWorkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            LogUtils.e(TAG, "NetworkCallback:onLost")
            // Listeners are notified after a 300 ms delay through a Handler tied to the calling
            // thread's Looper, not directly inside the callback.
            Handler().postDelayed({
                netWorkCallbackList.forEach {
                    it.onStatusChanged(false)
                }
            }, 300)
         }
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(netWorkCallback)
    }

    fun registerNetworkCallback(callback: Callback) {
        // Duplicates are ignored, so registering the same callback twice still yields one
        // notification per loss.
        if (!netWorkCallbackList.contains(callback)) {
            netWorkCallbackList.add(callback)
        }
    }

    fun unregisterNetworkNetworkCallback(callback: Callback) {
        if (netWorkCallbackList.contains(callback)) {
            netWorkCallbackList.remove(callback)
        }
    }

    interface Callback {
        fun onStatusChanged(isConnected: Boolean)
    }
}
