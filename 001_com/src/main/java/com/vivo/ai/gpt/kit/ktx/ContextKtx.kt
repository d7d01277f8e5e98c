@file:JvmName("ContextKtx")

package com.vivo.ai.gpt.kit.ktx

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils

/** Version code of this app, -1 when the package manager cannot tell. */
fun Context.getAppVersionCode(): Long {
    return try {
        val info = packageManager.getPackageInfo(packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    } catch (e: PackageManager.NameNotFoundException) {
        KitLogUtils.e("getAppVersionCode", "Failed to get app version code.", e)
        -1L
    }
}

/** Version name of this app, null when the package manager cannot tell. */
fun Context.getAppVersionName(): String? {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        KitLogUtils.e("getAppVersionName", "Failed to get app version name.", e)
        null
    }
}

@JvmName("appVersionCodeOf")
fun getAppVersionCode(context: Context): Long = context.getAppVersionCode()

@JvmName("appVersionNameOf")
fun getAppVersionName(context: Context): String? = context.getAppVersionName()
