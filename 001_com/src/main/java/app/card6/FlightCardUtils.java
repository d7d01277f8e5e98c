/*
 * Helpers for flight card UI: shortening text in a TextView, choosing the day-offset calculation
 * by UI version, and composing a display name from airport, terminal and city. All are static and
 * keep no state beyond string resources.
 */
package app.card6;

import android.text.TextUtils;
import android.widget.TextView;

import com.norsabex.flightsdk.common.LogTool;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import app.travel.util.UiVersionUtils;
import ticket.FlightTicketUtils;
import app.resource.ResourceUtils;

import app.log3.JoviLog;

public class FlightCardUtils {

    public static String TAG = "FlightCardUtils";

    /**
     * tv 设置省略
     *
     * @param textShowLength,显示几个字符
     */
    public static void ellipsizeText(TextView tv, int textShowLength) {
        // Limits below 2 are refused, since at least one character must be kept before the dots.
        if (textShowLength < 2) {
            JoviLog.debugIfEnabled("maxLength is less than 2,return ");
            return;
        }
        if (tv == null || tv.getText() == null) {
            JoviLog.debugIfEnabled("tv == null || tv.getText() == null,return");
            return;
        }
        // Keeps textShowLength - 1 characters and appends three dots, so the result is longer than
        // the limit; with a limit of 5, "abcdefg" becomes "abcd...".
        if (tv.getText().length() > textShowLength) {
            String text = tv.getText().toString().substring(0, textShowLength - 1) + "...";
            tv.setText(text);
        }
    }

    /**
     * 根据UI版本计算航班的偏移天数
     */
    public static int getTicketType(FlightTicket flightTicket) {
        // UI version 0 uses getOffsetDays; any other version uses the departure-based variant.
        int offsetDay;
        if (UiVersionUtils.getInstance().getUiVersion() == 0) {
            offsetDay = FlightTicketUtils.getOffsetDays(flightTicket);
        } else {
            offsetDay = FlightTicketUtils.getOffsetDaysByDeparture(flightTicket);
        }
        return offsetDay;
    }

    public static String buildAirportName(String airportName, String terminalName, String cityName) {
        JoviLog.debug(TAG, "airportName : " + airportName + "terminal : " + terminalName);
        if (TextUtils.isEmpty(airportName)) {
            LogTool.d(TAG, "airportName is empty");
            airportName = "";
        }
        if (TextUtils.isEmpty(terminalName)) {
            LogTool.d(TAG, "terminal is empty");
            terminalName = "";
        }

        if (TextUtils.isEmpty(cityName)) {
            LogTool.d(TAG, "cityName is empty");
            cityName = "";
        }

        // 规则1：航站楼名称不带城市，则需要带城市
        String str = airportName + terminalName;
        // An empty city always passes contains, so it is prefixed only when the combined name is
        // empty. For airport "A", terminal "T1" and city "C", "AT1" lacks "C" and becomes "CAT1".
        if (TextUtils.isEmpty(str) || !str.contains(cityName)) {
            str = cityName + str;
        }
        // 规则2：航站楼名称不带国际机场或机场
        if (str.contains(ResourceUtils.getString(R.string.notranslate_international_airport))) {
            str = str.replaceAll(ResourceUtils.getString(R.string.notranslate_international_airport), "");
        } else if (str.contains(ResourceUtils.getString(R.string.airport))) {
            str = str.replaceAll(ResourceUtils.getString(R.string.airport), "");
        }
        return str;
    }
}
