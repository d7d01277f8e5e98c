/*
 * Helpers for the performance-ticket feature: a countdown to the ticket sale start, a 15-minute
 * validity window for cards, and the preference that switches the feature on, which defaults to
 * true.
 */
package app.performance

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.preference.PreferenceManager
import app.log3.JoviLog
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.notification.newsuperx.base.TimerFormat
import com.vivo.assistant.performance.bean.GrabTicketsBean

object PerformanceUtils {

    @SuppressLint("DefaultLocale")
    fun formatCountdown(grabTicketsBean: GrabTicketsBean): String? {
        val startSellTime = grabTicketsBean.startSellTime
        // Once the sale time has passed the result is the fixed text "00:00"; otherwise a
        // TimerFormat anchored at elapsedRealtime plus the remaining milliseconds is returned as
        // JSON.
        val timeDiff = grabTicketsBean.startSellTime - System.currentTimeMillis()
        if (timeDiff <= 0) {
            return String.format("%02d:%02d", 0, 0, 0)
        }
        return TimerFormat().apply {
            base = SystemClock.elapsedRealtime() + timeDiff
            countDown = true
            minUnit = "M"
            elapsedFormatMS = "%1\$02d:%2\$02d"
            elapsedFormatS = "%1\$02d"
            contentFormat = "%s"
        }.let {
            GsonTool.toJson(it)
        }
    }

    fun isCardTimeValid(cardTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: a cardTime of 10:00 stays valid until just before 10:15, because 900,000 ms are
        // added before comparing.
        return cardTime + 1000 * 60 * 15 > currentTime
    }

    fun isPerformanceEnabled(context: Context?): Boolean {
        val enable = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("performance_select", true)
        JoviLog.debug("PerformanceUtils", "isPerformanceOn: $enable")
        return enable
    }

}
