/*
 * Extension helpers on TicketingBean for a card id, expiry and validity checks, a display string
 * for the start time, and a notification-window test. Expiry compares calendar dates in
 * Asia/Shanghai, while formatting uses the zone from getDefaultTimeZone. isValidTicket calls
 * formatStartTime only for its log line.
 */
package app.ticketing

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.text.format.DateFormat
import cache.CacheFileUtils
import com.vivo.assistant.performance.bean.TicketingBean
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import timezone.getDefaultTimeZone
import app.log3.JoviLog
import app.log3.TimeUtils

fun TicketingBean.getCardId(): String {
    return "PERFORMANCE_$id"
}

fun TicketingBean.isExpired(): Boolean {
    // Compares dates, not instants: a show earlier today in Beijing is not expired even if it is
    // over, while one late yesterday is.
    val zoneId = ZoneId.of("Asia/Shanghai")
    val instant = Instant.ofEpochMilli(startShowTime)
    val eventDate = instant.atZone(zoneId).toLocalDate()
    val todayInBeijing = LocalDate.now(zoneId)
    val isExpiredTimeInBeiJin = eventDate.isBefore(todayInBeijing)
    JoviLog.debug("TicketingBean", "isExpiredTimeInBeiJin${isExpiredTimeInBeiJin},System${System.currentTimeMillis()}")

    if (isExpiredTimeInBeiJin) {
        return true
    }
    return false
}

/**
 * Same-day shows give "HH:mm" and other shows a locale-ordered month, day and time; any exception
 * gives null.
 */
fun TicketingBean.formatStartTime(): String? {
    var time: CharSequence? = null
    val startSellTimeStamp = startShowTime
    try {
        val isThisDay =
            TimeUtils.isSameDay(startShowTime, System.currentTimeMillis())
        val ca = Calendar.getInstance(getDefaultTimeZone())
        ca.timeInMillis = startSellTimeStamp

        time = if (isThisDay) {
            DateFormat.format("HH:mm", ca)
        } else {
            android.icu.text.DateFormat.getInstanceForSkeleton("MMMd HH:mm", Locale.getDefault())
                .format(ca.time)

        }
        JoviLog.debug("TicketingBean", "startSellTime is${time}")
    } catch (e: Exception) {
        JoviLog.errorWithThrowable("TicketingBean", "Failed to format start time: ${e.message}", e)
        time = null
    }
    return time?.toString()
}

/**
 * Checks run in order: a future createTime rejects; being past startShowTime + after rejects;
 * being within createDiff of createTime accepts; being within before of startShowTime accepts;
 * anything else rejects. Example: createTime 0, createDiff 1000, startShowTime 100000, before
 * 10000, after 5000, now 95000 gives true through the last branch.
 */
fun TicketingBean.isNotificationValid(createDiff: Long, before: Long, after: Long): Boolean {
    val now = System.currentTimeMillis()

    // A createTime of 0 or less skips this test.
    if (createTime > 0 && now < createTime) {
        JoviLog.debug("TicketingBean", "isNotificationValid overdue ${createTime}")
        return false
    } else if (now > startShowTime + after) {
        JoviLog.debug("TicketingBean", "isNotificationValid after startShowTime ${after}")
        return false
    } else if (now < createTime + createDiff) {
        JoviLog.debug("TicketingBean", "isNotificationValid inner createTime ${createDiff}")
        return true
    } else if (now > startShowTime - before) {
        JoviLog.debug("TicketingBean", "isNotificationValid before startShowTime ${before}")
        return true
    }
    return false
}

/**
 * Unlike isExpired, this compares instants, so a show that has already started today fails. Only
 * poster counts here, with no avatar fallback.
 */
fun TicketingBean.isValidTicket(): Boolean {
    if (startShowTime < System.currentTimeMillis()) {
        JoviLog.debug("TicketingBean", "invalid,startShowTime,${formatStartTime()}")
        return false
    }
    if (TextUtils.isEmpty(projectName)) {
        JoviLog.debug("TicketingBean", "invalid,projectName ,${projectName}")
        return false
    }
    if (TextUtils.isEmpty(poster)) {
        JoviLog.debug("TicketingBean", "invalid,poster,${poster}")
        return false
    }
    val drawable = CacheFileUtils.loadDrawable(
        source,
        localDrawable ?: return false
    )
    // This uses the same 3,145,728-byte limit as the grab-ticket check.
    if (drawable is BitmapDrawable && drawable.bitmap.byteCount > 3 * 1024 * 1024) {
        JoviLog.debug(
            "TicketingBean",
            "invalid,local drawable over size limit:${drawable.bitmap.byteCount}"
        )
        return false
    }
    return true
}
