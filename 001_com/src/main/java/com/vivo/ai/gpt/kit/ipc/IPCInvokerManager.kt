package com.vivo.ai.gpt.kit.ipc

import android.content.Context
import android.util.Log

/**
 * Sink of the kit's test tracker (on only while sys.copilot_test is "open"): keeps the latest
 * records per key, up to MAX_RECORDS each, and writes each to the log.
 */
class IPCInvokerManager private constructor(private val context: Context) {
    private val records = HashMap<String, ArrayDeque<String>>()

    @Synchronized
    fun addString(key: String, value: String) {
        val list = records.getOrPut(key) { ArrayDeque() }
        if (list.size >= MAX_RECORDS) {
            list.removeFirst()
        }
        list.addLast(value)
        Log.d(TAG, "${context.packageName} $key: $value")
    }

    /**
     * Keeps only this value under the key, replacing what was there.
     */
    @Synchronized
    fun putString(key: String, value: String) {
        records[key] = ArrayDeque(listOf(value))
        Log.d(TAG, "${context.packageName} $key= $value")
    }

    @Synchronized
    fun getStrings(key: String): List<String> = records[key]?.toList() ?: emptyList()

    companion object {
        private const val TAG = "IPCInvokerManager"
        private const val MAX_RECORDS = 100

        @Volatile
        private var instance: IPCInvokerManager? = null

        @JvmStatic
        fun getInstance(context: Context): IPCInvokerManager {
            return instance ?: synchronized(this) {
                instance ?: IPCInvokerManager(context.applicationContext ?: context).also { instance = it }
            }
        }
    }
}
