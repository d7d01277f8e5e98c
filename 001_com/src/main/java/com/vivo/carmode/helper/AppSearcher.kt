/*
 * Returns the apps whose name contains the target text, ignoring case, in their original order.
 */
package com.vivo.carmode.helper

import com.vivo.carmode.mode.AppInfo

class AppSearcher {
    fun filterApps(target: String, allAppList: List<AppInfo>): List<AppInfo> {
        return allAppList.filter { appInfo ->
            appInfo.appName.contains(target, true)
        }
    }
}
