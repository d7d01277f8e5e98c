/*
 * Answers package queries through the context's PackageManager: whether a package is known to it,
 * and a boolean meta-data flag from an app's manifest, falling back to a default the caller gives.
 */
package com.vivo.ai.gpt.kit.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils

object AppInfoUtils {
    const val TAG = "AppInfoUtils"
    fun isAppInstalled(packageName: String?, context: Context): Boolean {
        val packageManager = context.packageManager
        try {
            // Only a NameNotFoundException turns into false; any other exception from this lookup
            // reaches the caller.
            packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    fun getMetaDataBool(context: Context, pkg: String, metaName: String, defaultValue: Boolean = false): Boolean {
        return try {
            val info: ApplicationInfo = context.packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
            // The default also covers an app with no meta-data bundle, or one without this key.
            info.metaData?.getBoolean(metaName, defaultValue) ?: defaultValue
        } catch (ex: Exception) {
            KitLogUtils.e(TAG, "getMetaDataBool $pkg:$metaName error, ${ex.message}")
            defaultValue
        }
    }
}
