/*
 * Opens the external calendar app from deep links in three ways: the day view for a given Julian
 * day, a blank new-event editor, or one event's detail page. Each method builds an intent for one
 * fixed calendar package and tags it with the caller's package name and the system version. It
 * then starts the intent and finishes the context as an Activity. Any failure, including a context
 * that is not an Activity, is caught and logged, and every method returns true whatever happens.
 */
package app.deeplink;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.time.LocalDate;
import java.time.temporal.JulianFields;
import java.util.Calendar;

import org.json.JSONObject;

import app.deeplink.widget.DeepLinkDispatch;
import app.log3.JoviLog;
import upgrade.VersionUpgradeStateOperator;

public class CalendarDeepLinkHandler extends DeepLinkDispatch {
    /**
     * Example: if today's Julian day is N and param holds the digits of N+3, diff is 3, so the
     * view opens at the start of the day three days ahead.
     */
    public static boolean openCalendarEvents(Context context, String param) {
        try {
            Intent intent = new Intent("com.vivo.action.calendar.VIEW_EVENTS");
            Calendar calendar = Calendar.getInstance();
            long today = LocalDate.now().getLong(JulianFields.JULIAN_DAY);
            long targetDay = 0L;
            // A parse failure is logged but does not stop the method. targetDay stays 0, which is
            // always before today, so the day view falls back to today.
            try {
                targetDay = Long.parseLong(param);
            } catch (Exception e) {
                JoviLog.errorWithThrowable("DeepLinkForCalendar", "CalendarAll error:", e);
            }
            // param is a Julian day number; jump that many days ahead of today, never backwards
            long diff = targetDay - today;
            int day;
            if (diff >= 0L) {
                day = (int) diff;
            } else {
                day = 0;
            }
            // Calendar fields 5 and 11 to 14 are day of month, hour of day, minute, second and
            // millisecond, so beginTime is local midnight of the target day.
            calendar.add(5, day);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            intent.setPackage("com.evmerel.calendar");
            intent.putExtra("beginTime", calendar.getTimeInMillis());
            intent.putExtra("app_package", "com.vivo.assistant");
            intent.putExtra("app_version", VersionUpgradeStateOperator.getSystemVersion(true));
            JoviLog.debug("DeepLinkForCalendar", "CalendarAll jumpDays=" + day);
            // The intent starts before the cast. If context is not an Activity, the calendar still
            // opens and the ClassCastException lands in the outer catch.
            context.startActivity(intent);
            ((Activity) context).finish();
        } catch (Exception e2) {
            JoviLog.error("DeepLinkForCalendar", "CalendarAll Exception:" + e2.getMessage());
        }
        return true;
    }

    /**
     * The editor gets the current time as its begin time, so a new event starts at now by default.
     */
    public static boolean createCalendarEvent(Context context) {
        try {
            Uri parse = CalendarContract.Events.CONTENT_URI;
            Intent intent = new Intent("android.intent.action.EDIT").setData(parse).setType("vnd.android.cursor.item/event").putExtra("beginTime", Calendar.getInstance().getTimeInMillis());
            intent.setPackage("com.evmerel.calendar");
            intent.putExtra("app_package", "com.vivo.assistant");
            intent.putExtra("app_version", VersionUpgradeStateOperator.getSystemVersion(true));
            // setFlags replaces any flags already on the intent, then addFlags adds one more on
            // top.
            intent.setFlags(335544320);
            intent.addFlags(32768);
            context.startActivity(intent);
            ((Activity) context).finish();
        } catch (Exception e) {
            JoviLog.error("DeepLinkForCalendar", "CalendarCreate Exception:" + e.getMessage());
        }
        return true;
    }

    public static boolean openCalendarDetail(Context context, String id, String param) {
        try {
            JoviLog.debug("DeepLinkForCalendar", "CalendarDetail id=" + id + ", parm =" + param);
            // A non-numeric id throws NumberFormatException here, before any intent is built, so
            // nothing opens and the error is only logged.
            Uri withAppendedId = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(id));
            Intent data = new Intent("android.intent.action.VIEW").setData(withAppendedId);
            data.setPackage("com.evmerel.calendar");
            data.putExtra("app_package", "com.vivo.assistant");
            data.putExtra("app version", VersionUpgradeStateOperator.getSystemVersion(true));
            // param is an optional JSON object with begin and end. optLong gives 0 for a missing
            // key, so both must be present and positive before any time extra is added.
            if (!TextUtils.isEmpty(param)) {
                JSONObject jsonObject = new JSONObject(param);
                long beginTime = jsonObject.optLong("begin");
                long endTime = jsonObject.optLong("end");
                if (beginTime > 0 && endTime > 0) {
                    data.putExtra("beginTime", beginTime);
                    // endTime is passed only if it does not come before beginTime: for begin 1000
                    // and end 500, only beginTime is sent. Malformed JSON throws and is caught
                    // below, so the detail page does not open at all.
                    if (endTime >= beginTime) {
                        data.putExtra("endTime", endTime);
                    }
                }
            }
            data.setFlags(335544320);
            data.addFlags(32768);
            context.startActivity(data);
            ((Activity) context).finish();
        } catch (Exception e) {
            JoviLog.error("DeepLinkForCalendar", "CalendarDetail Exception:" + e.getMessage());
        }
        return true;
    }
}
