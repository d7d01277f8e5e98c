/*
 * Helpers for building a flight card: format departure and arrival text from a FlightTicket,
 * flatten a view tree, and apply a night-mode setting to each view in that tree.
 */
package app.brasavik;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import log.AppLog;
import app.log3.TimeUtils;

import app.util4.FlightTimeUtils;

import java.util.ArrayList;

public class FlightCardUtils {
    /**
     * Pre-order walk: the root comes first, then each child's subtree in child order. A view that
     * is not a ViewGroup gives a one-element list.
     */
    public static ArrayList<View> getAllChildViews(View view) {
        if (!(view instanceof ViewGroup)) {
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            return arrayList;
        }
        ArrayList<View> arrayList2 = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) view;
        arrayList2.add(view);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ArrayList<View> allChildViews = getAllChildViews(viewGroup.getChildAt(i));
            for (int i2 = 0; i2 < allChildViews.size(); i2++) {
                arrayList2.add(allChildViews.get(i2));
            }
        }
        return arrayList2;
    }

    /**
     * Joins airport and terminal, then puts the city in front unless the result already contains
     * it. For example, "Pudong"+"T2" with "Shanghai" gives "ShanghaiPudongT2", "Shanghai
     * Pudong"+"T2" stays as it is, and an empty join gives just the city.
     */
    public static String joinWithPrefix(String str, String str2, String str3) {
        String str4 = str + str2;
        return (TextUtils.isEmpty(str4) || !str4.contains(str3)) ? str3 + str4 : str4;
    }

    public static String formatFlightInfo(Context context, FlightTicket flightTicket, boolean z) {
        // Departure times use the start city's time zone and arrival times the end city's, so each
        // is shown in local time.
        String formatDateTimeMinute = TimeUtils.formatDateTimeMinute(flightTicket.startTime, FlightTimeUtils.parseTimeZone(flightTicket.startCity_time_zone));
        String formatDateTimeMinute2 = TimeUtils.formatDateTimeMinute(flightTicket.endTime, FlightTimeUtils.parseTimeZone(flightTicket.endCity_time_zone));
        String joinWithPrefix = joinWithPrefix(flightTicket.startAirport, flightTicket.startTerminal, flightTicket.startCity);
        String joinWithPrefix2 = joinWithPrefix(flightTicket.endAirport, flightTicket.endTerminal, flightTicket.endCity);
        String formatDateTimeMinute3 = TimeUtils.formatDateTimeMinute(flightTicket.getTicketDepartureTimeMillis(), FlightTimeUtils.parseTimeZone(flightTicket.startCity_time_zone));
        String formatDateTimeMinute4 = TimeUtils.formatDateTimeMinute(flightTicket.getTicketArrivalTimeMillis(), FlightTimeUtils.parseTimeZone(flightTicket.endCity_time_zone));
        // The argument order must match the placeholders in the string resources: six values for
        // the detailed format, four for the simple one.
        return z ? String.format(context.getString(R.string.explore_time_map_text), new Object[]{formatDateTimeMinute, joinWithPrefix, formatDateTimeMinute3, formatDateTimeMinute2, joinWithPrefix2, formatDateTimeMinute4}) : String.format(context.getString(R.string.explore_time_simple_text), new Object[]{formatDateTimeMinute, joinWithPrefix, formatDateTimeMinute2, joinWithPrefix2});
    }

    public static void setNightStyle(ViewGroup viewGroup) {
        if (viewGroup == null) {
            AppLog.debug("LockScreenFlightCardUtils", "setNightStyle viewGroup = " + viewGroup);
            return;
        }
        // The root view is included as well, because getAllChildViews puts it first in the list.
        for (View next : getAllChildViews(viewGroup)) {
            NightModeSettings.setNightMode(next, 0);
        }
    }
}
