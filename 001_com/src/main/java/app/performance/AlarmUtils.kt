/*
 * Schedules and cancels exact wake-up alarms that broadcast an intent restricted to the app's own
 * package, carrying a serialised payload and id. setAlarm first replaces any alarm with the same
 * action and id. It then schedules the alarm at targetTime + diffTime, or, when that moment has
 * passed, fires it at once if a later deadline still lies ahead. cancelAlarm rebuilds the matching
 * PendingIntent from the action and id alone.
 */
package app.performance

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.log3.JoviLog
import time.getDateString as formatTime
import java.io.Serializable

class AlarmUtils {
    companion object {
        private const val TAG: String = "AlarmUtils"
        fun setAlarm(
            context: Context,
            alarmManager: AlarmManager,
            content: Serializable,
            id: Long,
            action: String,
            targetTime: Long,
            diffTime: Long,
            nextDiffTime: Long?,
            source: String
        ) {
            JoviLog.debug(
                TAG,
                "setAlarm content：" + content + ",id : " + id + ",targetTime:" + targetTime + ",action:" + action + ",diffTime:" + diffTime + ",nextDiffTime:" + nextDiffTime
            )
            val bundle = Bundle()
            bundle.putSerializable("content", content)
            bundle.putLong("id", id)
            val intent = Intent(action)
            intent.putExtra("extra", bundle)
            intent.putExtra("source", source)
            intent.setPackage(context.packageName)
            // The request code is id.toInt(), the low 32 bits of id, so cancelAlarm must be given
            // the same action and id; extras take no part in PendingIntent matching.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                id.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
            )
            val alarmTime = targetTime + diffTime
            // Cancelling first makes a repeated call for the same action and id replace the alarm
            // rather than add a second one.
            alarmManager.cancel(pendingIntent)
            var isAboutNow = false
            var now = 0L
            // An alarmTime of zero or less schedules nothing and sends nothing, so only the
            // cancellation takes effect.
            if (alarmTime > 0) {
                now = System.currentTimeMillis()
                isAboutNow = alarmTime <= now
                if (!isAboutNow) {
                    JoviLog.debug(TAG, "setAlarm alarmTime：" + alarmTime.formatTime())
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent)
                }
            }
            if (isAboutNow) {
                // Example: targetTime 10:00, diffTime -30 min, nextDiffTime 0, now 9:45. alarmTime
                // 9:30 has passed but 10:00 is still ahead, so the broadcast is sent now; with
                // nextDiffTime null it is dropped.
                if (nextDiffTime != null && nextDiffTime + targetTime > now) {
                    JoviLog.debug(TAG, "setAlarm alarmTime now：" + now.formatTime())
                    try {
                        pendingIntent.send()
                    } catch (e: Exception) {
                        JoviLog.error(TAG, "operation associated with this PendingIntent error " + e.message)
                    }
                }
            }
        }

        fun cancelAlarm(context: Context, alarmManager: AlarmManager, id: Long, action: String) {
            JoviLog.debug(TAG, "removeAlarm id : " + id + ",action:" + action)
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                id.toInt(),
                Intent(action).setPackage(context.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
            )
            alarmManager.cancel(alarmIntent)
        }

    }

}
