/*
 * Queries the package manager for installed packages' version codes and metadata.
 * isFeatureSupported uses the version lookup to gate features on the agent package's version.
 * isSkillIpcOptimize reads an integer metadata flag from that same package.
 */
package com.vivo.ai.skillkit.client

import android.content.Context
import android.content.pm.PackageManager

import org.brivirel.card.sdk.utils.LogUtils

object SdkUtils {
    const val TAG = "SdkUtils"

    /**
     * 获取包应用版本号
     *
     */
    fun getAppVersioncode(
        context: Context,
        name: String?,
    ): Int {
        // Any exception, including a null name or a package that is not installed, yields 0, so a
        // missing package reads as version 0.
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                name!!,
                PackageManager.GET_META_DATA,
            )
            packageInfo.versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 获取当前应用版本号
     *
     */
    fun getCurrentAppVersionCode(context: Context): Int {
        return getAppVersioncode(context, context.packageName)
    }

    /**
     * 判断当前agent版本是否支持指定功能
     *
     * @param feature feature编号
     */
    fun isFeatureSupported(appContext: Context, feature: Int): Boolean {
        // Only known feature numbers can pass; any other number returns false.
        when (feature) {
            SdkFeature.FEATURE_SKILL_CHANGE_MONITOR -> {
                val version = getAppVersioncode(appContext, "com.vivo.ai.gptagent")
                // For example, version 31699 fails and 31700 passes; an absent agent reads as 0
                // and fails too.
                if (version < 31700) {
                    LogUtils.w(TAG, "Expected gptAgent's version=31700, actual=$version")
                    return false
                }
            }
            else -> return false
        }
        return true
    }

    fun isSkillIpcOptimize(context: Context): Boolean {
        var result = 0
        try {
            val packageManager = context.packageManager
            val info = packageManager.getApplicationInfo(
                "com.vivo.ai.gptagent",
                PackageManager.GET_META_DATA
            )
            // Missing metadata or a missing key means off; only the value 1 returns true.
            val metaData = info.metaData ?: return false
            result = metaData.getInt("skillIpcOptimize", 0)
            LogUtils.d(TAG, "isSkillIpcOptimize meta data: $result")
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils.e(TAG, "get meta data error $e")
        }
        return result == 1
    }
}
