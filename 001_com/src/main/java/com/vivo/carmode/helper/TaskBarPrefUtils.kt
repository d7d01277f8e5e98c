/*
 * Reads the system setting pref_task_bar_show_for_others, and only the value 1 counts as shown.
 */
package com.vivo.carmode.helper

import android.provider.Settings
import com.vivo.carmode.CarModeApplication
import app.log3.JoviLog

object TaskBarPrefUtils {

    /**
     * 获取是否在非当前设买你上展示任务管理栏偏好
     */
    fun isTaskBarShownForOthers(): Boolean {
        // getInt without a default throws if the setting is absent. That and any other exception
        // are logged and give false.
        return try {
            Settings.System.getInt(CarModeApplication.getAppContext().contentResolver, "pref_task_bar_show_for_others") ==
                1
        } catch (e: Exception) {
            JoviLog.error(TipsSmartNotiHelper.getTag(), "getPrefTaskBarShowState Exception:${e.message}")
            false
        }
    }
}
