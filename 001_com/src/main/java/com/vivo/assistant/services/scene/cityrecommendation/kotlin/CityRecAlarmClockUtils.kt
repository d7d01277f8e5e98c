/*
 * Schedules and cancels exact wall-clock alarms that fire a broadcast limited to the assistant's
 * own package and identified by an action and a request code. Both operations build their
 * PendingIntent through getPendingIntent. Cancelling therefore needs the same action and request
 * code that were used when the alarm was set. The AlarmManager is looked up once, on first use.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.log3.JoviLog

class CityRecAlarmClockUtils {


    companion object {
        const val TAG = "CityRecAlarmClockUtils-CityModule"
    }

    /**
     * Resolved on first access; stays null if the system service is not an AlarmManager, which
     * makes both public methods return false.
     */
    private val mAlarmManager: AlarmManager? by lazy {
        val alarmManager = getAssistantContext().getSystemService(Context.ALARM_SERVICE)
        if (alarmManager is AlarmManager) alarmManager else null
    }

    //闹钟触发时发送的广播
    private fun getPendingIntent(alarmAction: String, requestCode: Int, flag: Int): PendingIntent? {
        val intent = Intent()
        intent.action = alarmAction
        intent.setPackage(getAssistantContext().packageName)
        return PendingIntent.getBroadcast(
            getAssistantContext(),
            requestCode,
            intent,
            flag
        )
    }

    /**
     * Returns true whenever the AlarmManager exists, even when no matching alarm was found and
     * nothing was cancelled.
     */
    fun cancelCityRecAlarmClock(action: String, requestCode: Int): Boolean {
        JoviLog.debug(TAG, "cancelAlarmClock")
        // FLAG_NO_CREATE returns null instead of creating an intent, so the cancel below runs only
        // when a matching PendingIntent already exists.
        mAlarmManager?.let {
            (getPendingIntent(
                action,
                requestCode,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE or 0x01000000
            ) != null).trueLet {
                JoviLog.debug(TAG, "cancel()")
                // FLAG_CANCEL_CURRENT invalidates the existing PendingIntent, and passing the new
                // one to cancel removes any alarm registered with the same action and request
                // code.
                getPendingIntent(
                    action,
                    requestCode,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE or 0x01000000
                )?.let {
                    mAlarmManager?.cancel(it)
                }
            }
            return true
        }
        return false
    }

    fun setCityRecAlarmClock(action: String, requestCode: Int, alarmTime: Long): Boolean {
        JoviLog.debug(TAG, "setCityRecAlarmClock")
        mAlarmManager?.also {
            JoviLog.debug(TAG, "alarmTime: $alarmTime alarmTimeStr: ${getDayAndHourTimeString(alarmTime)}")
            // FLAG_CANCEL_CURRENT invalidates any earlier PendingIntent with this action and
            // request code, so setting again with the same pair supersedes the previous alarm.
            getPendingIntent(
                action, requestCode,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE or 0x01000000
            )?.let {
                // RTC takes epoch milliseconds and does not wake a sleeping device; the broadcast
                // is delivered when the device is next awake.
                mAlarmManager?.setExact(AlarmManager.RTC, alarmTime, it)
            }
        } ?: return false
        return true
    }
}
