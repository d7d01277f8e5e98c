package com.vivo.assistant.services.info.card.travel.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times of a trip's airports and stations, given as "yyyy-MM-dd HH:mm:ss" in the local time of
 * the place.
 */
public final class TripTimeHelper {
    private static final String TAG = "TripTimeHelper";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TripTimeHelper() {
    }

    /**
     * The time in milliseconds, read in the place's time zone (the phone's when none is given);
     * 0 when the text is empty or not such a time.
     */
    public static long parseTimeMillis(Context context, String time, TimeZone timeZone) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.US);
        format.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            CommonLogger.e(TAG, "parseTimeMillis bad time " + time);
            return 0;
        }
    }
}
