package com.vivo.ai.gptagent.taskmanager.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

/**
 * Protocol versions of the installed GPT agent and of this kit, read from manifest meta-data.
 * The agent's protocol version also tells which functions it supports: a function code n
 * (4 shortcut, 5 local model) needs protocol version n or later.
 */
object Utils {
    private const val TAG = "TaskManagerUtils"
    const val AGENT_PACKAGE = "com.vivo.ai.gptagent"
    const val META_AGENT_PROTOCOL_VERSION = "com.vivo.ai.gptagent.protocol.version"
    const val META_KIT_PROTOCOL_VERSION = "vivo-gptkit-protocol-version"
    const val META_MIN_AGENT_PROTOCOL_VERSION = "vivo-gptkit-min-agent-protocol-version"

    /** Protocol version this kit speaks, unless the app's manifest gives another. */
    const val KIT_PROTOCOL_VERSION = 4

    /** Oldest agent protocol this kit can work with, unless the app's manifest gives another. */
    const val MIN_AGENT_PROTOCOL_VERSION = 1

    /** The agent's protocol version, or -1 when the agent is not installed or declares none. */
    @JvmStatic
    fun getAgentProtocolMetaVersion(context: Context): Int {
        return getIntMetaData(context, AGENT_PACKAGE, META_AGENT_PROTOCOL_VERSION, -1)
    }

    @JvmStatic
    fun getMinGptAgentProtocolVersion(context: Context): Int {
        return getIntMetaData(context, context.packageName, META_MIN_AGENT_PROTOCOL_VERSION, MIN_AGENT_PROTOCOL_VERSION)
    }

    @JvmStatic
    fun getCurGptKitProtocolVersion(context: Context): Int {
        return getIntMetaData(context, context.packageName, META_KIT_PROTOCOL_VERSION, KIT_PROTOCOL_VERSION)
    }

    /** True when the installed agent is older than the oldest protocol this kit works with. */
    @JvmStatic
    fun isLowMinGptAgentProtocolVersion(context: Context): Boolean {
        return getAgentProtocolMetaVersion(context) < getMinGptAgentProtocolVersion(context)
    }

    /** True when the agent speaks protocol 3 or later. */
    @JvmStatic
    fun isAgentProtocolVersionOver3(context: Context): Boolean {
        return getAgentProtocolMetaVersion(context) >= 3
    }

    /** True when the agent's protocol version reaches the given function code. */
    @JvmStatic
    fun isAgentSupport(context: Context, function: Int): Boolean {
        return getAgentProtocolMetaVersion(context) >= function
    }

    @JvmStatic
    fun getStringMetaData(context: Context, packageName: String, key: String, defaultValue: String): String {
        return try {
            val metaData = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
            metaData?.get(key)?.toString() ?: defaultValue
        } catch (e: Exception) {
            Log.e(TAG, "getStringMetaData $packageName:$key error, ${e.message}")
            defaultValue
        }
    }

    private fun getIntMetaData(context: Context, packageName: String, key: String, defaultValue: Int): Int {
        return try {
            val metaData = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
            val value = metaData?.get(key) ?: return defaultValue
            when (value) {
                is Int -> value
                is Number -> value.toInt()
                else -> value.toString().trim().toIntOrNull() ?: defaultValue
            }
        } catch (e: PackageManager.NameNotFoundException) {
            defaultValue
        } catch (e: Exception) {
            Log.e(TAG, "getIntMetaData $packageName:$key error, ${e.message}")
            defaultValue
        }
    }
}
