/*
 * Context extensions that read the app's own package version and classify the active network. When
 * data is unavailable they return fallback values (-1L, null, -1) instead of throwing.
 */
package com.vivo.ai.gpt.kit.websocket

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresPermission

fun Context.getAppVersionCode(): Long {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // longVersionCode exists only from API 28; older releases only have the int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("getAppVersionCode", "Failed to get app version code.", e)
        -1L
    }
}

fun Context.getAppVersionName(): String? {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("getAppVersionName", "Failed to get app version name.", e)
        null
    }
}

/**
 * The caller needs ACCESS_NETWORK_STATE; the annotation only lets lint check for it.
 */
@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
fun Context.getNetworkType(): Int {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Having no active network and having no capabilities both yield -1, the same as an unknown
    // transport.
    val network = connectivityManager.activeNetwork ?: return -1
    val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return -1
    return when {
        // Wi-Fi is tested first, so a network that reports both transports counts as 1.
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {//wifi
            1
        }
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {//移动网络
            0
        }
        else -> {
            -1
        }
    }
}
