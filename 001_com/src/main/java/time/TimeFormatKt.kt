package time

/**
 * Epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device time zone, for logs.
 */
fun Long.getDateString(): String = TimeFormat.formatTimestamp(this)
