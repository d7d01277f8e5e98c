package timezone

import java.util.TimeZone

/**
 * The device's time zone, in which times are shown to the user.
 */
fun getDefaultTimeZone(): TimeZone = TimeZone.getDefault()
