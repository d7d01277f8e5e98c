package com.vivo.common.utils;

import android.text.TextUtils;

import com.vivo.assistant.express.rx.RxBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the express scene: the time form the courier queries take, and posting events on
 * the app's bus.
 */
public final class CommonUtils {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private CommonUtils() {
    }

    /**
     * A record time in the query form: a time in milliseconds becomes "yyyy-MM-dd HH:mm:ss", a
     * time already written as text is trimmed; empty for none.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String value = time.trim();
        if (TextUtils.isDigitsOnly(value)) {
            try {
                return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(new Date(Long.parseLong(value)));
            } catch (NumberFormatException e) {
                return value;
            }
        }
        return value;
    }

    /** Posts an event to the subscribers of the app's bus. */
    public static void postEvent(Object event) {
        if (event != null) {
            RxBus.getInstance().post(event);
        }
    }
}
